package com.cytanex.duavesureler.activities.habit
