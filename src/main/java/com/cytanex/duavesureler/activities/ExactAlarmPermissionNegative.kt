/*
 * A callback whose only effect is one debug log line under the tag TAG.
 */
package com.cytanex.duavesureler.activities

import android.util.Log

object ExactAlarmPermissionNegative : () -> Unit {
    override fun invoke() {
        Log.d("TAG", "negative ")
    }
}
