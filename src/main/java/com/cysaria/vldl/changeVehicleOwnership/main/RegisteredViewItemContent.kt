/*
 * Renders one row of the registered-vehicles lazy list from the index the list passes in. It reads
 * that entry from the shared items list and shows a selectable radio box only for licensed
 * vehicles. A tap goes to the view model's setSelectedVehicle, while the checked look comes from
 * viewState's selectedVehicle. So a row appears selected only once the state holds an equal
 * vehicle.
 */
package com.cysaria.vldl.changeVehicleOwnership.main

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cysaria.common.R
import com.cysaria.common.dao.vldl.changeVehicleOwnership.VehicleDataResponseVehicleOwnershipResponse
import com.cysaria.common.radioButtons.RadioButtonBoxWithTextDescriptionAndPlate
import com.cysaria.common.ui.theme.pure_black_color

class RegisteredViewItemContent(
    private val items: List<Any?>,
    private val viewState: VehicleListForTransferOwnerShipState,
    private val viewModel: VehicleListForTransferOwnerShipVM,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        p1: LazyItemScope,
        p2: Int,
    ) {
        // p2 must be a valid index into items, and the entry must be a
        // VehicleDataResponseVehicleOwnershipResponse; any other entry, null included, makes this
        // cast throw.
        val data = items[p2] as VehicleDataResponseVehicleOwnershipResponse
        // Only licensed vehicles are listed in the registered tab
        if (data.statusDetails?.value == "LICENSED") {
            // Entries that are not licensed, or that have a null status, emit no UI for their
            // index.
            Column(modifier = Modifier.padding(bottom = 10.dp)) {
                // Selection uses equality with the state's selected vehicle. A missing plate shows
                // empty; other null spec fields show as the text "null", because Kotlin's toString
                // and string templates render null that way.
                RadioButtonBoxWithTextDescriptionAndPlate(
                    isSelected = data == viewState.selectedVehicle,
                    onClick = { viewModel.setSelectedVehicle(data) },
                    title = "${data.vehicleSpecs?.manufacturer} ${data.vehicleSpecs?.model}",
                    description = String.format(
                        stringResource(
                            R.string.spr_expiry_date_add_value,
                        ),
                        data.vehicleSpecs?.expiryDate.toString(),
                    ),
                    plateNumber = data.vehicleSpecs?.plateInfo?.plateNumberDetails?.plateNumber.orEmpty(),
                    plateSource = data.vehicleSpecs?.plateInfo?.plateNumberDetails?.plateCategory?.plateCode?.code.orEmpty(),
                    plateTextColor = pure_black_color,
                )
            }
        }
    }
}
