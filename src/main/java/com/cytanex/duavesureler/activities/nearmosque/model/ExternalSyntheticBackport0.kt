package com.cytanex.duavesureler.activities.nearmosque.model
