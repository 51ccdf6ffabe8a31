/*
 * When the Compose effect is disposed, clears the MapView reference held by the camera state, so
 * the state no longer points at the view.
 */
package com.cysaria.common.maps

import androidx.compose.runtime.DisposableEffectResult

class MapViewDisposer(
    private val cameraPositionState: CameraPositionStateCompat
) : DisposableEffectResult {

    override fun dispose() {
        cameraPositionState.mapView = null
    }
}
