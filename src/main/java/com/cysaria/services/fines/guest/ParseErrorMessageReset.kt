/*
 * Clears errorApi to an empty string, unlike ResetErrorState, which sets null.
 */
package com.cysaria.services.fines.guest

object ParseErrorMessageReset: Function1<FinesGuestModeState.Builder, Unit>{
    override fun invoke(builder: FinesGuestModeState.Builder) {
        builder.errorApi = ""
    }
}
