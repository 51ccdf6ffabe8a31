/*
 * Handles a smart-parking marker click by handing the zone code to the view model, then showing
 * the payment sheet through shared Compose state.
 */
package com.cysaria.parking.searchParking

import androidx.compose.runtime.MutableState

internal class SmartParkingMarkerClickHandler(
    private val viewModel: ParkingMainViewModel,
    private val isShowSmartParkingPaymentSheet: MutableState<Boolean>
) : (String) -> Unit {
    override fun invoke(clickedMarkerZoneCode: String) {
        viewModel.onClickSprMarker(clickedMarkerZoneCode)
        isShowSmartParkingPaymentSheet.value = true
    }
}
