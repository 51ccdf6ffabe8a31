package com.cysaria.common.location

import android.content.Context
import android.content.pm.PackageManager
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

private const val HMS_CORE_PACKAGE = "com.huawei.hwid"

/**
 * True on a device that has Huawei Mobile Services but no usable Google Play services: maps and
 * location then go through the Huawei clients.
 */
fun isOnlyHms(context: Context): Boolean {
    val hasGms = GoogleApiAvailability.getInstance()
        .isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
    if (hasGms) return false
    return try {
        context.packageManager.getPackageInfo(HMS_CORE_PACKAGE, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}

/** The same check, called on the context. */
@JvmName("isOnlyHmsOf")
fun Context.isOnlyHms(): Boolean = isOnlyHms(this)
