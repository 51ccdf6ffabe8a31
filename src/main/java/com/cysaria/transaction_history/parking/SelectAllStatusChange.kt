/*
 * Callback that forwards the new select-all Boolean to the view model's onSelectAllStatus.
 */
package com.cysaria.transaction_history.parking

internal class SelectAllStatusChange(private val viewModel: ParkingHistoryViewModel) :
        Function1<Boolean, Unit> {
    override fun invoke(i: Boolean): Unit {
    this.viewModel.onSelectAllStatus(i)
}
}
