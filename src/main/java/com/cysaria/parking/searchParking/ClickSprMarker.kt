/*
 * Marker-click callback that first sets the shared payment-sheet flag to true, then passes the
 * marker string to the view model's onClickSprMarker.
 */
package com.cysaria.parking.searchParking

import androidx.compose.runtime.MutableState

private class ClickSprMarker(
    private val viewModel: ParkingMainViewModel,
    private val isShowSmartParkingPaymentSheet: MutableState<Boolean>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        isShowSmartParkingPaymentSheet.value = true
        viewModel.onClickSprMarker(it)
    }
}
