/*
 * Wraps a bottom-sheet opener so that it opens the vehicle category sheet only while the filter
 * state's loader flag is false.
 */
package com.cysaria.transaction_history.parking.filter

import androidx.compose.runtime.State

import com.cysaria.common.bottomsheet.CommonBottomSheetScreen

private class OpenVehicleCategoryIfNotLoading(
    private val openSheet: (CommonBottomSheetScreen) -> Unit,
    private val viewState: State<ParkingHistoryFilterState>
) : (CommonBottomSheetScreen) -> Unit {
    override fun invoke(screen: CommonBottomSheetScreen) {
        if (!viewState.value.loader) {
            // The screen argument is ignored, so a non-loading call always opens the vehicle
            // category sheet.
            openSheet(CommonBottomSheetScreen.VehicleCategory)
        }
    }
}
