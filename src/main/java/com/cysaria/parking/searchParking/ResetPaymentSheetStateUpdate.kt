/*
 * Shared builder update that resets dismissPaymentSheet to null, the flag the holiday re-purchase
 * path sets true.
 */
package com.cysaria.parking.searchParking

import kotlin.jvm.internal.Lambda

internal object ResetPaymentSheetStateUpdate : Lambda<Unit>(1), Function1<SearchParkingState.Builder, Unit> {
    override fun invoke(builder: SearchParkingState.Builder) {
        builder.dismissPaymentSheet = null
    }
}
