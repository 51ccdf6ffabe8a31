package com.cysaria.services.fines.guest

/**
 * Updates the plate number text field
 */
internal class HandleChangedEventPlateNumber(private val value: String) :
	(FinesGuestModeState.Builder) -> Unit {
	override fun invoke(it: FinesGuestModeState.Builder) {
		// Stores the text exactly as given, without trimming or checks.
		it.plateNumberTF = value
	}
}
