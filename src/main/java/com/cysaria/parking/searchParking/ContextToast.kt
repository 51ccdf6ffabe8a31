package com.cysaria.parking.searchParking

import android.content.Context
import android.widget.Toast

/**
 * Shows the message as a short toast, as the SMS purchase does when no SMS app is installed.
 */
internal fun Context.toast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}
