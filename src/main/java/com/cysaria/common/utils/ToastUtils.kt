package com.cysaria.common.utils

import android.content.Context
import android.view.Gravity
import android.widget.Toast
import androidx.annotation.StringRes
import com.cysaria.common.R

object ToastUtils {
    /**
     * Holds the last toast shown so the next call can cancel it, and it is shared across all
     * contexts.
     */
    private var mToast: Toast? = null

    fun Context.showFileSavedToast() {
        showToast(R.string.label_file_saved)
    }

    /**
     * Shows the given message text as an Android toast.
     * @receiver Context to use for resources and showing the toast
     */
    fun Context.showToast(
        @StringRes message: Int,
        duration: Int = Toast.LENGTH_SHORT,
        center: Boolean = false,
        supportMultipleInstances: Boolean = false
    ) {
        showToast(
            getString(message), duration, center,
            supportMultipleInstances
        )
    }

    /**
     * Shows the given message text as an Android toast.
     * @receiver Context to use for showing the toast
     * @param message CharSequence text to show
     * @param duration Duration constant from Toast class
     * @param center If true, centers the toast on screen
     * @param supportMultipleInstances If true, the previous toast is not cancelled. Default is false,
     * meaning that when showToast is called, any ongoing toast display is aborted
     */
    fun Context.showToast(
        message: CharSequence?,
        duration: Int = Toast.LENGTH_SHORT,
        center: Boolean = false,
        supportMultipleInstances: Boolean = false
    ) {
        // A null message is ignored and shows no toast at all.
        if (message == null) {
            return
        }
        // Cancelling first stops toasts from queueing up, so only the newest message stays
        // visible.
        if (!supportMultipleInstances) {
            mToast?.cancel()
        }
        // The reference is replaced even when multiple instances are allowed, so only the latest
        // toast can be cancelled later.
        mToast = Toast.makeText(this, message, duration).apply {
            if (center) {
                setGravity(Gravity.CENTER, 0, 0)
            }
            show()
        }
    }
}
