// Stand-in for the Logan logging library (com.elterix.logan), which no registry serves: writes to android.util.Log.
package com.elterix.logan

import android.util.Log

object Logan {
    private const val TAG = "Logan"

    @JvmStatic
    fun debug(message: String?) {
        Log.d(TAG, message ?: "null")
    }

    @JvmStatic
    fun error(message: String?) {
        Log.e(TAG, message ?: "null")
    }

    @JvmStatic
    fun error(throwable: Throwable?) {
        Log.e(TAG, throwable?.message ?: "null", throwable)
    }

    @JvmStatic
    fun error(message: String?, throwable: Throwable?) {
        Log.e(TAG, message ?: "null", throwable)
    }
}
