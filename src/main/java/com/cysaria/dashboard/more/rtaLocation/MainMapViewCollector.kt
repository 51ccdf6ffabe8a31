/*
 * Suspending callback that receives the ready GoogleMap and stores it in shared MutableState, so
 * composables reading mapInstance recompose with it; the scope is unused.
 */
package com.cysaria.dashboard.more.rtaLocation

import androidx.compose.runtime.MutableState
import com.google.android.gms.maps.GoogleMap
import kotlinx.coroutines.CoroutineScope

internal class MainMapViewCollector(
    private val mapInstance: MutableState<GoogleMap?>
) : suspend (CoroutineScope, GoogleMap) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, map: GoogleMap) {
        mapInstance.value = map
    }
}
