/*
 * Builder update that stops the loader and swaps the OTP sheet for the OTP verification sheet.
 */
package com.cysaria.vldl.vehiclelicense

internal object ShowOtpVerificationSheetState : (RenewReplaceVehicleState.Builder) -> Unit {
	override fun invoke(builder: RenewReplaceVehicleState.Builder) {
		builder.run {
			loader = false
			showOtpSheet = false
			showOtpVerificationSheet = true
		}
	}
}
