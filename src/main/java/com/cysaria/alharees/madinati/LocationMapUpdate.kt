/*
 * Suspending map callback that stores the received GoogleMap in shared mutable Compose state, so
 * code that reads that state gets the current map instance.
 */
package com.cysaria.alharees.madinati

import androidx.compose.runtime.MutableState
import com.google.android.gms.maps.GoogleMap
import kotlinx.coroutines.CoroutineScope

class LocationMapUpdate(private val mapInstanceDelegate: MutableState<GoogleMap?>) :
    suspend (CoroutineScope, GoogleMap) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, map: GoogleMap) {
        mapInstanceDelegate.value = map
    }
}
