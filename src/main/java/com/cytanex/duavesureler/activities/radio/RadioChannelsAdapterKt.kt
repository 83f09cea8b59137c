package com.cytanex.duavesureler.activities.radio
