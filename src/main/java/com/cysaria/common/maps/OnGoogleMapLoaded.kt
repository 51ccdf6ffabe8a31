/*
 * Publishes the loaded GoogleMap through the given MutableState and replaces any value it held
 * before.
 */
package com.cysaria.common.maps

import androidx.compose.runtime.MutableState
import com.google.android.gms.maps.GoogleMap

internal suspend fun onGoogleMapLoaded(
    googleMapView: MutableState<GoogleMap?>,
    map: GoogleMap
) {
    googleMapView.value = map
}
