/*
 * Builder action that only sets isLoading to true on the state.
 */
package com.cysaria.services.fines.guest

object FetchFineSourcesStart : Function1<FinesGuestModeState.Builder, Unit> {
    override fun invoke(builder: FinesGuestModeState.Builder) {
        builder.isLoading = true
    }

}
