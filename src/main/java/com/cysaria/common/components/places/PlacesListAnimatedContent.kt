/*
 * Captures the places state and two callbacks, then renders PlacesListView with them when invoked
 * inside an AnimatedVisibilityScope, which the body itself does not use.
 */
package com.cysaria.common.components.places

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import com.cysaria.common.dao.place.CommonPlaceModel

internal class PlacesListAnimatedContent(
    private val state: CommonPlacesUiState,
    private val onSearchQueryChanged: (String) -> Unit,
    private val onItemSelected: (CommonPlaceModel) -> Unit,
) {
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        PlacesListView(state, onSearchQueryChanged, onItemSelected)
    }
}
