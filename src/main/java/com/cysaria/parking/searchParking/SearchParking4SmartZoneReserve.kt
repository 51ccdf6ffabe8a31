/*
 * Reserves a ticket for the given smart parking zone by passing only its zone code to the view
 * model, then opens the smart parking payment sheet.
 */
package com.cysaria.parking.searchParking

import androidx.compose.runtime.MutableState
import com.cysaria.parking.dao.parking.GetSmartParkingZonesResponse

internal class SearchParking4SmartZoneReserve(
    private val viewModel: ParkingMainViewModel,
    private val isShowSmartParkingPaymentSheet: MutableState<Boolean>,
) : (GetSmartParkingZonesResponse) -> Unit {
    override fun invoke(zone: GetSmartParkingZonesResponse) {
        viewModel.reserveSprTicketFromList(zone.zoneCode)
        isShowSmartParkingPaymentSheet.value = true
    }
}
