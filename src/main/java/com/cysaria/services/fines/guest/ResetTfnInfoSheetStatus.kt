/*
 * Sets showTfnInfoSheet to the supplied status, which may be true or false.
 */
package com.cysaria.services.fines.guest

class ResetTfnInfoSheetStatus(private val status: Boolean): Function1<FinesGuestModeState.Builder, Unit>{
    override fun invoke(builder: FinesGuestModeState.Builder) {
        builder.showTfnInfoSheet = status
    }
}
