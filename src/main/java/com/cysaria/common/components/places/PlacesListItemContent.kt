/*
 * Renders one lazy-list row from the held places, reporting that row's place through
 * onItemSelected when clicked.
 */
package com.cysaria.common.components.places

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.cysaria.common.dao.place.CommonPlaceModel

internal class PlacesListItemContent(
    private val items: List<CommonPlaceModel>,
    private val onItemSelected: (CommonPlaceModel) -> Unit,
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // index must lie within items, otherwise the lookup throws.
        val item = items[index]
        PlaceItem(
            place = item,
            onClick = { onItemSelected(item) },
        )
    }
}
