package com.cysaria.parking.searchParking

import kotlin.jvm.internal.Lambda

/**
 * Opens the smart parking payment sheet for the zone picked from the list; zoneCode may be null.
 */
internal class ReserveSprTicketFromListUpdate(private val zoneCode: String) :
    Lambda<Unit>(1), Function1<SearchParkingState.Builder, Unit> {
    override fun invoke(p1: SearchParkingState.Builder) {
        p1.showSmartParkingPaymentSheet = true
        p1.selectedZoneCodeOfSpr = zoneCode
    }
}
