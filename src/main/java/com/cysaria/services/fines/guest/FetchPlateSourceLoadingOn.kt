package com.cysaria.services.fines.guest

/**
 * Turns on the loading state
 */
internal object FetchPlateSourceLoadingOn : (FinesGuestModeState.Builder) -> Unit {
	override fun invoke(it: FinesGuestModeState.Builder) {
		// Sets the flag shared by every loader on this screen.
		it.isLoading = true
	}
}
