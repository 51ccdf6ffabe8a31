/*
 * Handles a marker click by passing the marker's id to the view model first and then opening the
 * smart parking payment sheet.
 */
package com.cysaria.parking.searchParking

import androidx.compose.runtime.MutableState

internal class SearchParking4SmartParkingMarkerClick(
    private val viewModel: ParkingMainViewModel,
    private val isShowSmartParkingPaymentSheet: MutableState<Boolean>,
) : (String) -> Unit {
    override fun invoke(markerId: String) {
        viewModel.onClickSprMarker(markerId)
        isShowSmartParkingPaymentSheet.value = true
    }
}
