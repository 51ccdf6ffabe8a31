/*
 * Publishes a loaded GoogleMap into mutable state, so readers of mapInstance recompose with it.
 */
package com.cysaria.vldl.common.centerdetails

import androidx.compose.runtime.MutableState
import com.google.android.gms.maps.GoogleMap

private suspend fun onMainMapLoaded(
    mapInstance: MutableState<GoogleMap?>,
    map: GoogleMap
) {
    mapInstance.value = map
}
