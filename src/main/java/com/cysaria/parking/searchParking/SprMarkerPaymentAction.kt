/*
 * Sends a marker identifier to the view model's onClickSprMarker and then shows the smart-parking
 * payment sheet.
 */
package com.cysaria.parking.searchParking

import androidx.compose.runtime.MutableState

internal class SprMarkerPaymentAction(
    private val viewModel: ParkingMainViewModel,
    private val isShowSmartParkingPaymentSheet: MutableState<Boolean>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        // Here the view model handles the marker before the sheet flag changes.
        viewModel.onClickSprMarker(it)
        isShowSmartParkingPaymentSheet.value = true
    }
}
