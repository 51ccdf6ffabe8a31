/*
 * List-item callback that sends only the zone's zoneCode to reserveSprTicketFromList, and sets the
 * shared payment-sheet flag to true only after that call returns.
 */
package com.cysaria.parking.searchParking

import androidx.compose.runtime.MutableState
import com.cysaria.parking.dao.parking.GetSmartParkingZonesResponse

private class ReserveSprTicketFromList(
    private val viewModel: ParkingMainViewModel,
    private val isShowSmartParkingPaymentSheet: MutableState<Boolean>,
) : (GetSmartParkingZonesResponse) -> Unit {
    override fun invoke(it: GetSmartParkingZonesResponse) {
        viewModel.reserveSprTicketFromList(it.zoneCode)
        isShowSmartParkingPaymentSheet.value = true
    }
}
