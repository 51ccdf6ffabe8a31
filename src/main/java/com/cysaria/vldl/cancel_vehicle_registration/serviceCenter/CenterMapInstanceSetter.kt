/*
 * A suspend callback that stores the GoogleMap it receives in shared Compose state, so code
 * reading that state can use the map.
 */
package com.cysaria.vldl.cancel_vehicle_registration.serviceCenter

import androidx.compose.runtime.MutableState
import com.google.android.gms.maps.GoogleMap
import kotlinx.coroutines.CoroutineScope

internal class CenterMapInstanceSetter(
    private val mapInstance: MutableState<GoogleMap?>,
) : suspend (CoroutineScope, GoogleMap) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, map: GoogleMap) {
        // Only the map is kept, and each call replaces any instance stored before.
        mapInstance.value = map
    }
}
