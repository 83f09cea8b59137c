package com.cytanex.duavesureler.util

import android.os.Handler
import android.os.Looper

/**
 * Some extensions to make multi-threading easier
 */

fun doAfter(milliSeconds: Long, func: () -> Unit) {
    // func always runs on the main thread after the delay, whichever thread calls doAfter. The
    // Handler is not kept, so the post cannot be cancelled.
    Handler(Looper.getMainLooper()).postDelayed({
        func.invoke()
    }, milliSeconds)
}
