package com.cysaria.services.fines.guest

/**
 * This turns on the loading state
 */
internal object GetCodesByCategoryLoadingOn : (FinesGuestModeState.Builder) -> Unit {
	override fun invoke(it: FinesGuestModeState.Builder) {
		// Sets the flag shared by every loader on this screen.
		it.isLoading = true
	}
}
