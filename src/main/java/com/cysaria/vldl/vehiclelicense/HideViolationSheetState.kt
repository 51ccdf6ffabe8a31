/*
 * Builder update that closes the violation sheet, leaving other state fields unchanged.
 */
package com.cysaria.vldl.vehiclelicense

internal object HideViolationSheetState : (RenewReplaceVehicleState.Builder) -> Unit {
	override fun invoke(builder: RenewReplaceVehicleState.Builder) {
		builder.run {
			showViolationSheet = false
		}
	}
}
