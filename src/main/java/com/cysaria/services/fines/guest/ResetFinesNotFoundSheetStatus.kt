/*
 * Sets the fines-not-found sheet flag to null rather than false.
 */
package com.cysaria.services.fines.guest

object ResetFinesNotFoundSheetStatus: Function1<FinesGuestModeState.Builder, Unit>{
    override fun invoke(builder: FinesGuestModeState.Builder) {
        builder.isOpenFinesNotFoundSheet = null
    }
}
