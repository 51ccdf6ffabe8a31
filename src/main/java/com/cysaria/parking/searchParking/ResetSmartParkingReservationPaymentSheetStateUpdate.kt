/*
 * Shared builder update that resets showSmartParkingPaymentSheet to null, undoing what
 * ReserveSprTicketFromListUpdate sets true.
 */
package com.cysaria.parking.searchParking

import kotlin.jvm.internal.Lambda

internal object ResetSmartParkingReservationPaymentSheetStateUpdate :
    Lambda<Unit>(1), Function1<SearchParkingState.Builder, Unit> {
    override fun invoke(builder: SearchParkingState.Builder) {
        builder.showSmartParkingPaymentSheet = null
    }
}
