package com.cysaria.services.fines.guest

/**
 * Turns off the loading state
 */
internal object FetchFineTrafficNoCountLoadingOff : (FinesGuestModeState.Builder) -> Unit {
	override fun invoke(it: FinesGuestModeState.Builder) {
		// Clears the shared flag, even if another request still runs.
		it.isLoading = false
	}
}
