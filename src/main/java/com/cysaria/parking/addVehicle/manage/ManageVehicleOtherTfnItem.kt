/*
 * Renders one other-TFN vehicle row of a lazy list, with an auto-pay toggle and a delete option.
 * The toggle forwards to the view model's toggleAutoPayOtherTFN, and delete opens a confirmation
 * sheet through the supplied opener. A 4 dp gap follows the row.
 */
package com.cysaria.parking.addVehicle.manage

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cysaria.common.dao.vehicle.VehiclesAssignedToMyTFNResponse
import com.cysaria.parking.addVehicle.manage.components.VehicleItemWithDelete

class ManageVehicleOtherTfnItem(
    private val items: List<Any?>,
    private val viewModel: ManageVehicleViewModel,
    private val openSheet: (ManageVehicleSheets) -> Unit
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(p1: LazyItemScope, p2: Int) {
        // Throws if the index is out of range or the entry there is not a vehicle response.
        val item = items[p2] as VehiclesAssignedToMyTFNResponse
        VehicleItemWithDelete(
            onCheckChecked =
            ToggleAutoPayOtherTfnAction(viewModel, item),
            item = item,
            deleteConfirm = DeleteConfirmationAction(openSheet, item)
        )
        Spacer(modifier = Modifier.height(4.dp))
    }
}
