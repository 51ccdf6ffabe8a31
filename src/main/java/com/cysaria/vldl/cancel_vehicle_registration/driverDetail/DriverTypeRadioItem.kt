/*
 * Draws one radio button for the driver type at a list index and wires its selection to a
 * DriverTypeSelectedCallback built from the view model and that type.
 */
package com.cysaria.vldl.cancel_vehicle_registration.driverDetail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.cysaria.vldl.cancel_vehicle_registration.common.DriverTypeModel

class DriverTypeRadioItem(
    private val items: List<DriverTypeModel>,
    private val viewState: DriverDetailForVehicleState,
    private val viewModel: DriverDetailForVehicleVM,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, or the lookup throws.
        val item = items[index]
        RadioSelectionButton(
            text = item.value,
            isSelected = (item == viewState.selectedDriverType),
            onItemSelect = DriverTypeSelectedCallback(
                viewModel = viewModel,
                driverType = item,
            )

        )
    }
}
