/*
 * Forwards a nullable date-filter selection, unchanged, to the view model's onChangedDate as a
 * function object.
 */
package com.cysaria.transaction_history.parking.filter

internal class DateChangeHandler(private val viewModel: ParkingHistoryFilterViewModel) :
    (Boolean?) -> Unit {
    override fun invoke(selected: Boolean?) {
        viewModel.onChangedDate(selected)
    }
}
