/*
 * Shared builder update that resets isVisiblePublicHolidaySheet to null, undoing the re-purchase
 * holiday branch.
 */
package com.cysaria.parking.searchParking

import kotlin.jvm.internal.Lambda

internal object ResetPublicHolidaySheetStateUpdate :
    Lambda<Unit>(1), Function1<SearchParkingState.Builder, Unit> {
    override fun invoke(builder: SearchParkingState.Builder) {
        builder.isVisiblePublicHolidaySheet = null
    }
}
