/*
 * Map-ready callback that stores the delivered GoogleMap in shared Compose state. It replaces any
 * earlier instance, so readers of that state see the current map.
 */
package com.cysaria.parking.seasonalParking.locationDetails

import androidx.compose.runtime.MutableState
import com.google.android.gms.maps.GoogleMap
import kotlinx.coroutines.CoroutineScope

internal class MapInstanceUpdater(
    private val mapInstance: MutableState<GoogleMap?>,
) : suspend (CoroutineScope, GoogleMap) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, map: GoogleMap) {
        mapInstance.value = map
    }
}
