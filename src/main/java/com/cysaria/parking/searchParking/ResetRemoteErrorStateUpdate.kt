package com.cysaria.parking.searchParking

import kotlin.jvm.internal.Lambda

/**
 * Clears the remote error sheet and also hides the zone format error sheet.
 */
internal object ResetRemoteErrorStateUpdate :
    Lambda<Unit>(1), Function1<SearchParkingState.Builder, Unit> {
    override fun invoke(p1: SearchParkingState.Builder) {
        p1.isRemoteErrorSheetVisible = null
        p1.isZoneFormatErrorSheetVisible = false
    }
}
