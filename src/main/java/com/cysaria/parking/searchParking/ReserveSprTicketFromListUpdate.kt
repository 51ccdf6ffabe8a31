/*
 * Builder update that raises the smart parking payment sheet flag and records the constructor's
 * zone code as the selected SPR zone.
 */
package com.cysaria.parking.searchParking

import kotlin.jvm.internal.Lambda

internal class ReserveSprTicketFromListUpdate(private val zoneCode: String) :
    Lambda<Unit>(1), Function1<SearchParkingState.Builder, Unit> {
    override fun invoke(builder: SearchParkingState.Builder) {
        builder.showSmartParkingPaymentSheet = true
        builder.selectedZoneCodeOfSpr = zoneCode
    }
}
