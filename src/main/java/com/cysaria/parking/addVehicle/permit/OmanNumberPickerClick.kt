/*
 * Opens an item picker over the given Oman number options on tap, tagged so the choice is keyed as
 * an Oman number change.
 */
package com.cysaria.parking.addVehicle.permit

import com.cysaria.common.bottomsheet.CommonBottomSheetScreen
import com.cysaria.common.events.PermitAddNewVehicleKeys

class OmanNumberPickerClick(
    private val viewState: PermitAddVehicleState,
    private val openSheet: (PermitAddVehicleSheets) -> Unit,
    private val listValue : ArrayList<String>
) : (CommonBottomSheetScreen) -> Unit {
    override fun invoke(screen: CommonBottomSheetScreen) {
        // Nothing opens while the state is loading, so taps during a request are dropped.
        if (viewState.isLoading.not()) openSheet(
            PermitAddVehicleSheets.ItemPickerSheet(
                listValue,
                PermitAddNewVehicleKeys.OmanNumberChanged.name
            )
        )
    }
}
