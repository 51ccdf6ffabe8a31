/*
 * Builder update that stops the loader and opens the OTP sheet.
 */
package com.cysaria.vldl.vehiclelicense

internal object ShowOtpSheetState : (RenewReplaceVehicleState.Builder) -> Unit {
	override fun invoke(builder: RenewReplaceVehicleState.Builder) {
		builder.run {
			loader = false
			showOtpSheet = true
		}
	}
}
