/*
 * Shared builder update that nulls the remote error flag but sets the zone format error flag to
 * false.
 */
package com.cysaria.parking.searchParking

import kotlin.jvm.internal.Lambda

internal object ResetRemoteErrorStateUpdate :
    Lambda<Unit>(1), Function1<SearchParkingState.Builder, Unit> {
    override fun invoke(builder: SearchParkingState.Builder) {
        builder.isRemoteErrorSheetVisible = null
        builder.isZoneFormatErrorSheetVisible = false
    }
}
