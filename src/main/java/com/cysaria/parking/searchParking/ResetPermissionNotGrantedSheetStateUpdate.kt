/*
 * Shared builder update that nulls both location sheet flags, the same pair
 * ShowLocationDenyBottomSheetUpdate sets together.
 */
package com.cysaria.parking.searchParking

import kotlin.jvm.internal.Lambda

internal object ResetPermissionNotGrantedSheetStateUpdate :
    Lambda<Unit>(1), Function1<SearchParkingState.Builder, Unit> {
    override fun invoke(builder: SearchParkingState.Builder) {
        builder.isShowLocationDeniedBottomSheet = null
        builder.isPermissionPermanentlyDenied = null
    }
}
