package com.cytanex.duavesureler.activities.dua_istekleri
