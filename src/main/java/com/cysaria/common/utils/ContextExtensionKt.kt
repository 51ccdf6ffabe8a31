package com.cysaria.common.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.os.Build

/**
 * Unwraps ContextWrapper layers recursively until an Activity is found. Returns null when the
 * chain ends in a context that is neither.
 */
fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}

/**
 * startActivity throws ActivityNotFoundException when no installed app can view the URL.
 */
fun Context.loadWebPage(url: String) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
    startActivity(intent)
}

val isAndroid13: Boolean
    get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

val isAndroid11: Boolean
    get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

val isAndroid8: Boolean
    get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

val isAndroid7: Boolean
    get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
