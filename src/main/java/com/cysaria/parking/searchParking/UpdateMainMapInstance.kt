/*
 * Stores a ready GoogleMap in Compose state so any code reading that state sees the new map.
 */
package com.cysaria.parking.searchParking

import androidx.compose.runtime.MutableState
import com.google.android.gms.maps.GoogleMap
import kotlinx.coroutines.CoroutineScope

internal suspend fun updateMainMapInstance(
    scope: CoroutineScope,
    mapInstance: MutableState<GoogleMap?>,
    map: GoogleMap,
) {
    mapInstance.value = map
}
