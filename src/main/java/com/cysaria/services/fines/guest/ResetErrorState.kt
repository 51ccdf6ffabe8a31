/*
 * Sets errorApi to null, whereas ParseErrorMessageReset leaves an empty string.
 */
package com.cysaria.services.fines.guest

object ResetErrorState: Function1<FinesGuestModeState.Builder, Unit>{
    override fun invoke(builder: FinesGuestModeState.Builder) {
        builder.errorApi = null
    }
}
