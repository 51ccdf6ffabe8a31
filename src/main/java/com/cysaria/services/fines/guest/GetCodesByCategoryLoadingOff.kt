package com.cysaria.services.fines.guest

/**
 * This turns off loading state
 */
internal object GetCodesByCategoryLoadingOff : (FinesGuestModeState.Builder) -> Unit {
	override fun invoke(it: FinesGuestModeState.Builder) {
		// Clears the shared flag, even if another request still runs.
		it.isLoading = false
	}
}
