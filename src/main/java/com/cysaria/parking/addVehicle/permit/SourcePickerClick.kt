/*
 * Opens an item picker over the state's source options on tap, keyed as a source change.
 */
package com.cysaria.parking.addVehicle.permit

import com.cysaria.common.bottomsheet.CommonBottomSheetScreen
import com.cysaria.common.events.PermitAddNewVehicleKeys

class SourcePickerClick(
    private val viewState: PermitAddVehicleState,
    private val openSheet: (PermitAddVehicleSheets) -> Unit
) : (CommonBottomSheetScreen) -> Unit {
    override fun invoke(screen: CommonBottomSheetScreen) {
        // Taps are ignored while loading, and the screen argument is never consulted.
        if (viewState.isLoading.not()) openSheet(
            PermitAddVehicleSheets.ItemPickerSheet(
                viewState.listOfSource,
                PermitAddNewVehicleKeys.OnChangeSource.name
            )
        )
    }
}
