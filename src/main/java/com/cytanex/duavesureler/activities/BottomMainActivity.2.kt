package com.cytanex.duavesureler.activities

/**
 * Top-level, so one value is shared across this file; starts at zero.
 */
private var mLastClickTime: Long = 0
