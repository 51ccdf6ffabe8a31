package com.cysaria.common.components.places

import androidx.compose.runtime.MutableState
import com.google.android.gms.maps.GoogleMap
import kotlinx.coroutines.CoroutineScope

// Keeps the loaded map instance in the view's state.
private suspend fun PlaceMapViewMapReady(
	scope: CoroutineScope, map: GoogleMap, mapInstance: MutableState<GoogleMap?>
) {
	// Writing the state triggers recomposition of readers; scope is not used here.
	mapInstance.value = map
}
