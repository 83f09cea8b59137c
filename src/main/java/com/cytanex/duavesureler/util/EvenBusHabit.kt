/*
 * Data class with one mutable nullable Boolean; null is a third state beside true and false.
 */
package com.cytanex.duavesureler.util

data class EvenBusHabit(var habitOnMainScreenState: Boolean?)
