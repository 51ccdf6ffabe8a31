package com.cysaria.parking.searchParking

import kotlin.jvm.internal.Lambda

/**
 * Clears both flags together so the denied sheet and the permanent-denial state stay in step.
 */
internal object ResetPermissionNotGrantedSheetStateUpdate :
    Lambda<Unit>(1), Function1<SearchParkingState.Builder, Unit> {
    override fun invoke(p1: SearchParkingState.Builder) {
        p1.isShowLocationDeniedBottomSheet = null
        p1.isPermissionPermanentlyDenied = null
    }
}
