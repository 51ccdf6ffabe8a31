/*
 * Callback that passes a new Boolean selection for the ParkingActivity fixed at construction to
 * onSelectedParkingActivity.
 */
package com.cysaria.transaction_history.parking

import com.cysaria.transaction_history.dao.ParkingActivity

internal class ParkingActivitySelectionChange(private val viewModel: ParkingHistoryViewModel,
        private val item: ParkingActivity) : Function1<Boolean, Unit> {
    override fun invoke(i: Boolean): Unit {
    this.viewModel.onSelectedParkingActivity(this.item, i)
}
}
