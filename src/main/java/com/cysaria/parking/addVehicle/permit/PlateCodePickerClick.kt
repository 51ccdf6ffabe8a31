/*
 * Opens an item picker over the state's plate codes on tap, keyed as a plate code change.
 */
package com.cysaria.parking.addVehicle.permit

import com.cysaria.common.bottomsheet.CommonBottomSheetScreen
import com.cysaria.common.events.PermitAddNewVehicleKeys

class PlateCodePickerClick(
    private val viewState: PermitAddVehicleState,
    private val openSheet: (PermitAddVehicleSheets) -> Unit
) : (CommonBottomSheetScreen) -> Unit {
    override fun invoke(screen: CommonBottomSheetScreen) {
        // Taps are skipped while loading, and the list is passed exactly as held in state, so an
        // empty list gives an empty picker.
        if (viewState.isLoading.not()) openSheet(
            PermitAddVehicleSheets.ItemPickerSheet(
                viewState.listOfPlateCode,
                PermitAddNewVehicleKeys.OnChangePlateCode.name
            )
        )
    }
}
