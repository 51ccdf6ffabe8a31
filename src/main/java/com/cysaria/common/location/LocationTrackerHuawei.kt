package com.cysaria.common.location

import android.location.Location

/**
 * Same as [LocationTracker], through Huawei Mobile Services (devices without Google Play services).
 */
interface LocationTrackerHuawei {
    suspend fun getCurrentLocation(): Location?
}
