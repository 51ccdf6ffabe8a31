/*
 * Builder update that closes the OTP sheet, leaving all other state unchanged.
 */
package com.cysaria.vldl.vehiclelicense

internal object HideOtpSheetState : (RenewReplaceVehicleState.Builder) -> Unit {
	override fun invoke(builder: RenewReplaceVehicleState.Builder) {
		builder.run {
			showOtpSheet = false
		}
	}
}
