/*
 * Forwards a status option and whether it is now selected to the view model's onStatusUpdated.
 */
package com.cysaria.transaction_history.parking.filter

internal class StatusUpdateHandler(private val viewModel: ParkingHistoryFilterViewModel) :
    (String, Boolean) -> Unit {
    override fun invoke(selectedOption: String, isSelected: Boolean) {
        viewModel.onStatusUpdated(selectedOption, isSelected)
    }
}
