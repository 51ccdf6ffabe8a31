/*
 * Click action that reports a null date selection to the view model and then opens the date range
 * picker bottom sheet.
 */
package com.cysaria.transaction_history.parking.filter

import androidx.compose.material3.DateRangePickerState

import com.cysaria.common.bottomsheet.CommonBottomSheetScreen

internal class OpenDateRangePickerAction(
    private val viewModel: ParkingHistoryFilterViewModel,
    private val openSheet: (CommonBottomSheetScreen) -> Unit,
    private val state: DateRangePickerState,
) : () -> Unit {
    override fun invoke() {
        viewModel.onChangedDate(null)
        // The same picker state object is handed to every sheet this action opens.
        openSheet(
            CommonBottomSheetScreen.DateRangePickerBottomSheet(
                state = state
            )
        )
    }
}
