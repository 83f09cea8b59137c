/*
 * Thin wrappers over the default greenrobot EventBus. The plain methods let exceptions propagate
 * to the caller, while the safe variants log them with Timber and return normally.
 */
package com.cytanex.duavesureler.util

import org.greenrobot.eventbus.EventBus
import timber.log.Timber

object EventBusUtils {
    fun installIndex() {
    }

    fun register(obj: Any) {
        EventBus.getDefault().register(obj)
    }

    fun safeRegister(obj: Any) {
        try {
            register(obj)
        } catch (exception: Exception) {
            Timber.e(exception)
        }
    }

    fun unregister(obj: Any) {
        EventBus.getDefault().unregister(obj)
    }

    fun safeUnregister(obj: Any) {
        try {
            unregister(obj)
        } catch (exception: Exception) {
            Timber.e(exception)
        }
    }

    fun post(obj: Any) {
        EventBus.getDefault().post(obj)
    }

    /**
     * The bus keeps the last sticky event of each class and delivers it to subscribers registered
     * later, until removeStickyEventsOfType clears it.
     */
    fun postSticky(obj: Any) {
        EventBus.getDefault().postSticky(obj)
    }

    fun safePost(obj: Any) {
        try {
            post(obj)
        } catch (exception: Exception) {
            Timber.e(exception)
        }
    }

    fun safePostStikcy(obj: Any) {
        try {
            postSticky(obj)
        } catch (exception: Exception) {
            Timber.e(exception)
        }
    }

    fun <T> removeStickyEventsOfType(classType: Class<T>) {
        try {
            EventBus.getDefault().removeStickyEvent(classType)
        } catch (exception: Exception) {
            Timber.e(exception)
        }
    }
}
