/*
 * When its select field is tapped, opens an item picker sheet over the shared plate-number
 * descriptions, tagged with the first-number change key so the chosen value updates the first
 * plate part.
 */
package com.cysaria.parking.addVehicle.permit

import com.cysaria.common.bottomsheet.CommonBottomSheetScreen
import com.cysaria.common.events.PermitAddNewVehicleKeys

internal class PermitAddVehicleFirstNumberPicker(
    private val viewState: PermitAddVehicleState,
    private val openSheet: (PermitAddVehicleSheets) -> Unit,
    private val listValue: ArrayList<String>,
) : (CommonBottomSheetScreen) -> Unit {

    override fun invoke(it: CommonBottomSheetScreen) {
        // Taps while the state reports loading are ignored, so no sheet opens.
        if (!(viewState.isLoading)) {
            openSheet(
                PermitAddVehicleSheets.ItemPickerSheet(
                    listValue, PermitAddNewVehicleKeys.KSAFirstNumberChanged.name
                )
            )
        }
    }
}
