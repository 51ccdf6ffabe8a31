/*
 * Handles the map-loaded callback by storing the loaded GoogleMap in shared Compose state, where
 * other code can read it.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.centerMethod

import androidx.compose.runtime.MutableState
import com.google.android.gms.maps.GoogleMap
import kotlinx.coroutines.CoroutineScope

internal class MainMapViewMapLoaded(
    private val mapInstance: MutableState<GoogleMap?>
) : suspend (CoroutineScope, GoogleMap) -> Unit {
    /**
     * The coroutine scope is not used here; only the map is stored.
     */
    override suspend fun invoke(coroutineScope: CoroutineScope, googleMap: GoogleMap) {
        mapInstance.value = googleMap
    }
}
