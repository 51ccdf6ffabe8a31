package com.cysaria.services.fines.guest

/**
 * Turn on the not found bottom sheet
 */
internal object FetchFineTrafficNoCountNotFoundSheetOn : (FinesGuestModeState.Builder) -> Unit {
	override fun invoke(it: FinesGuestModeState.Builder) {
		// Set only when every fines count is zero or missing.
		it.isOpenFinesNotFoundSheet = true
	}
}
