package com.cysaria.common.location

import android.location.Location

/**
 * Gives the device's current location through Google Play services; null when the permission is
 * not granted, location is switched off, or no fix is known.
 */
interface LocationTracker {
    suspend fun getCurrentLocation(): Location?
}
