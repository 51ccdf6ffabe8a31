/*
 * Looks up the address for a picked map point, stores it with the coordinates in UI state, and
 * moves the Huawei map camera when isOnlyHms returns true.
 */
package com.cysaria.alharees.madinati.madinati_main

import android.content.Context
import com.cysaria.common.location.isOnlyHms
import com.cysaria.common.maps.GetLocationInfoFromLatLng
import kotlinx.coroutines.flow.update

internal suspend fun MadinatiMainScreenViewModel.applySelectedLocation(
    context: Context,
    selectedLatitude: Double,
    selectedLongitude: Double,
) {
    // The coordinates are passed as strings, and UI state changes only after this suspending
    // lookup returns.
    val locationInfo =
        GetLocationInfoFromLatLng.getLocationInfo(
            context = context,
            latitude = selectedLatitude.toString(),
            longitude = selectedLongitude.toString()
        )
    _uiState.update {
        it.copy(
            selectedLocationAddress = locationInfo.address,
            selectedLongitude = selectedLongitude,
            selectedLatitude = selectedLatitude
        )
    }

    if (isOnlyHms(context)) {
        moveHuaweiCamera(selectedLatitude, selectedLongitude)
    }
}
