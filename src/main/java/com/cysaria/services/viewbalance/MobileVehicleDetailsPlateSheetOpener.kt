/*
 * Opens the vehicle plate sheet through the given callback whenever invoked, whatever screen is
 * passed, but only while the view balance state is not loading.
 */
package com.cysaria.services.viewbalance

import androidx.compose.runtime.State

import com.cysaria.common.bottomsheet.CommonBottomSheetScreen

class MobileVehicleDetailsPlateSheetOpener(
    private val openSheet: (CommonBottomSheetScreen) -> Unit,
    private val state: State<ViewBalanceState>
) : (CommonBottomSheetScreen) -> Unit {
    override fun invoke(screen: CommonBottomSheetScreen) {
        // The state is read on each call, so a load that starts after construction still blocks
        // the sheet.
        if (!state.value.loading) {
            openSheet(CommonBottomSheetScreen.VehiclePlate)
        }
    }
}
