/*
 * Immutable value type holding one index, defaulting to 0; equality compares the index.
 */
package com.cytanex.duavesureler.util

data class EBChangeFragment(val index: Int = 0)
