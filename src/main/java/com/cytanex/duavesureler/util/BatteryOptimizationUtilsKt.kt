package com.cytanex.duavesureler.util
