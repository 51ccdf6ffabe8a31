/*
 * Holds the map screen's state, camera position state and callbacks so one object can render
 * PlaceMapView; each stored value is passed along unchanged.
 */
package com.cysaria.common.components.places

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import com.google.maps.android.compose.CameraPositionState
import com.cysaria.common.dao.place.CommonPlaceModel

internal class PlaceMapAnimatedContent(
    private val state: CommonPlacesUiState,
    private val selectMapPlaceButtonTitle: String,
    private val cameraPositionState: CameraPositionState,
    private val onMarkerClicked: (String) -> Unit,
    private val onSelectPlaceClicked: (CommonPlaceModel) -> Unit,
    private val onGetCurrentLocation: () -> Unit,
) {
    /**
     * Extension operator: callable only with an AnimatedVisibilityScope receiver, which the body
     * never reads.
     */
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        PlaceMapView(
            state,
            selectMapPlaceButtonTitle,
            cameraPositionState,
            onMarkerClicked,
            onSelectPlaceClicked,
            onGetCurrentLocation,
        )
    }
}
