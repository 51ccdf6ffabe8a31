/*
 * Handles a click on a smart-parking marker identified by a string: it shows the payment sheet and
 * then notifies the view model.
 */
package com.cysaria.parking.searchParking

import androidx.compose.runtime.MutableState

internal class SprMarkerClickAction(
    private val viewModel: ParkingMainViewModel,
    private val isShowSmartParkingPaymentSheet: MutableState<Boolean>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        // The sheet flag is set before onClickSprMarker runs, which is the reverse of the order in
        // SprMarkerPaymentAction.
        isShowSmartParkingPaymentSheet.value = true
        viewModel.onClickSprMarker(it)
    }
}
