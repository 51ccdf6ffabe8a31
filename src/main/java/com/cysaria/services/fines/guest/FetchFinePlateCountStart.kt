/*
 * Builder action whose only effect is setting isLoading to true.
 */
package com.cysaria.services.fines.guest

object FetchFinePlateCountStart : Function1<FinesGuestModeState.Builder, Unit> {
    override fun invoke(builder: FinesGuestModeState.Builder) {
        builder.isLoading = true
    }

}
