/*
 * Renders the row at an index: the entry from items is cast to Vehicle and shown by
 * VehicleDetailsRow with both callbacks.
 */
package com.cysaria.services.salik.activeTag.manageVehicle

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.cysaria.services.dao.salik.activateTag.Vehicle

@Suppress("UNCHECKED_CAST")
internal class VehicleListItemContent(
    private val items: List<Any>,
    private val onDeleteClicked: (Vehicle) -> Unit,
    private val onClickedItem: (entity: Vehicle) -> Unit,
) {
    @Composable
    operator fun invoke(p1: LazyItemScope, p2: Int) {
        // A non-Vehicle entry throws ClassCastException here.
        val item = items[p2] as Vehicle?
        VehicleDetailsRow(onDeleteClicked, onClickedItem, item)
    }
}
