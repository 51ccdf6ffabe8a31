/*
 * Binds one ParkingTopup to the view model, so a selection toggle only supplies the Boolean,
 * reported through onOptionSelected.
 */
package com.cysaria.transaction_history.parking

import com.cysaria.transaction_history.dao.ParkingTopup

internal class ParkingTopupOptionHandler(
    private val viewModel: ParkingHistoryViewModel,
    private val item: ParkingTopup
): (Boolean) -> Unit {
    override fun invoke(selected: Boolean) {
        viewModel.onOptionSelected(item, selected)
    }
}
