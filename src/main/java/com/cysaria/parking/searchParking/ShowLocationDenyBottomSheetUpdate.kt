/*
 * Builder update that always shows the location-denied sheet and records from its flag whether the
 * denial is permanent.
 */
package com.cysaria.parking.searchParking

import kotlin.jvm.internal.Lambda

internal class ShowLocationDenyBottomSheetUpdate(private val isPermanentlyDeny: Boolean) :
    Lambda<Unit>(1), Function1<SearchParkingState.Builder, Unit> {
    override fun invoke(builder: SearchParkingState.Builder) {
        builder.isShowLocationDeniedBottomSheet = true
        builder.isPermissionPermanentlyDenied = isPermanentlyDeny
    }
}
