/*
 * Builder action that only sets isLoading back to false on the state.
 */
package com.cysaria.services.fines.guest

object FetchFineSourcesStop : Function1<FinesGuestModeState.Builder, Unit> {
    override fun invoke(builder: FinesGuestModeState.Builder) {
        builder.isLoading = false
    }

}
