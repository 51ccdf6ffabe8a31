/*
 * Builder update that closes the OTP verification sheet, leaving other state fields unchanged.
 */
package com.cysaria.vldl.vehiclelicense

internal object HideOtpVerificationSheetState : (RenewReplaceVehicleState.Builder) -> Unit {
	override fun invoke(builder: RenewReplaceVehicleState.Builder) {
		builder.run {
			showOtpVerificationSheet = false
		}
	}
}
