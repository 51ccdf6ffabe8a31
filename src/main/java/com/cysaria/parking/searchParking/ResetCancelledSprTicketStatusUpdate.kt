/*
 * Shared builder update that resets isVisibleCancelledSprSheet to null, not false, touching
 * nothing else.
 */
package com.cysaria.parking.searchParking

import kotlin.jvm.internal.Lambda

internal object ResetCancelledSprTicketStatusUpdate : Lambda<Unit>(1), Function1<SearchParkingState.Builder, Unit> {
    override fun invoke(builder: SearchParkingState.Builder) {
        builder.isVisibleCancelledSprSheet = null
    }
}
