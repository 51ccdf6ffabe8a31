/*
 * Opens an item picker over the state's vehicle categories on tap, keyed as a vehicle category
 * change.
 */
package com.cysaria.parking.addVehicle.permit

import com.cysaria.common.bottomsheet.CommonBottomSheetScreen
import com.cysaria.common.events.PermitAddNewVehicleKeys

class VehicleCategoryPickerClick(
    private val viewState: PermitAddVehicleState,
    private val openSheet: (PermitAddVehicleSheets) -> Unit
) : (CommonBottomSheetScreen) -> Unit {
    override fun invoke(screen: CommonBottomSheetScreen) {
        // The loading flag gates the sheet, so taps made during a request never open it.
        if (viewState.isLoading.not()) openSheet(
            PermitAddVehicleSheets.ItemPickerSheet(
                viewState.listOfVehicleCategory,
                PermitAddNewVehicleKeys.OnChangeVehicleCategory.name
            )
        )
    }
}
