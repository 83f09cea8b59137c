/*
 * Holds the last accepted tap time for EzanFragment's shared click throttle.
 */
@file:JvmName("EzanFragmentKt")

package com.cytanex.duavesureler.activities.ezan

var mLastClickTime: Long = 0
