/*
 * Stores the GoogleMap passed to this suspend effect in the caller's Compose state, replacing any
 * earlier value, so readers of that state see the latest map.
 */
package com.cysaria.vldl.changeVehicleOwnership.select_plate_center

import androidx.compose.runtime.MutableState
import com.google.android.gms.maps.GoogleMap
import kotlinx.coroutines.CoroutineScope

class CenterMapViewMapEffect(private val mapInstance: MutableState<GoogleMap?>) :
  suspend CoroutineScope.(GoogleMap) -> Unit {
  override suspend fun invoke(scope: CoroutineScope, map: GoogleMap) {
    mapInstance.value = map
  }
}
