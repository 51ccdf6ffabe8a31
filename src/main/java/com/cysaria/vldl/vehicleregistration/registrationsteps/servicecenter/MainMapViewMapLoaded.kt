/*
 * Suspend callback that writes the GoogleMap it receives into the shared mutable state, replacing
 * any earlier value such as null.
 */
package com.cysaria.vldl.vehicleregistration.registrationsteps.servicecenter

import androidx.compose.runtime.MutableState
import com.google.android.gms.maps.GoogleMap
import kotlinx.coroutines.CoroutineScope

class MainMapViewMapLoaded(
    private val mapInstance: MutableState<GoogleMap?>,
) : suspend (CoroutineScope, GoogleMap) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope, map: GoogleMap) {
        mapInstance.value = map
    }
}
