/*
 * Builds the per-index row for a lazy list of vehicles, drawing a selectable radio box with title,
 * chassis and plate only for vehicles whose status value is UNLICENSED. Selection comes from the
 * view state, and each row's click action is built from the view model and its item.
 */
package com.cysaria.vldl.changeVehicleOwnership.main

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.cysaria.common.R
import com.cysaria.common.dao.vldl.changeVehicleOwnership.VehicleDataResponseVehicleOwnershipResponse
import com.cysaria.common.radioButtons.RadioButtonBoxWithTextDescriptionAndPlate

/**
 * The index must lie within items, and every entry must be a
 * VehicleDataResponseVehicleOwnershipResponse, or the cast throws.
 */
fun unRegisteredItemContent(
    items: List<Any>,
    viewState: VehicleListForTransferOwnerShipState,
    viewModel: VehicleListForTransferOwnerShipVM
): @Composable LazyItemScope.(Int) -> Unit =
    { index: Int ->
        val item = items[index]
        item as VehicleDataResponseVehicleOwnershipResponse

        // Process only UNLICENSED vehicles
        if (item.statusDetails?.value == "UNLICENSED") {
            // Reached only for UNLICENSED items, so other items render nothing and take no space.
            Column(
                modifier = Modifier
                    .padding(bottom = 10.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Uses equals, so a selectedVehicle with equal data also counts as selected.
                val isSelected = item == viewState.selectedVehicle

                // Null specs show as "null null" in the title and "null" in the chassis text,
                // while plate number and plate code fall back to empty strings.
                RadioButtonBoxWithTextDescriptionAndPlate(
                    isSelected = isSelected,
                    title = item.vehicleSpecs?.manufacturer + " " + item.vehicleSpecs?.model,
                    description = String.format(
                        stringResource(R.string.spr_chassis_s),
                        item.vehicleSpecs?.chassisNumber.toString()
                    ),
                    onClick = UnRegisteredViewVehicleSelectAction(viewModel, item),
                    plateNumber = item.vehicleSpecs?.plateInfo?.plateNumberDetails?.plateNumber.orEmpty(),
                    plateSource = item.vehicleSpecs?.plateInfo?.plateNumberDetails?.plateCategory?.plateCode?.code.orEmpty()
                )
            }
        }
    }
