package com.cysaria.common.maps

import android.content.Context
import com.cysaria.common.location.isOnlyHms
import com.huawei.hms.maps.MapsInitializer

/**
 * On a device with Huawei Mobile Services and no Google Play services the maps are Huawei's: their Map Kit gets the
 * app's API key before any map shows. The AppGallery app id (appIdKey) is read by HMS Core from the app's own
 * configuration; Map Kit needs only the key.
 */
fun Context.initializeHuaweiMapsIfRequired(mapApiKey: String, appIdKey: String) {
    if (isOnlyHms()) {
        MapsInitializer.setApiKey(mapApiKey)
    }
}
