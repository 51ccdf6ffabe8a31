/*
 * Builder update that only turns off the loader flag.
 */
package com.cysaria.vldl.vehiclelicense

internal object StopLoaderState : (RenewReplaceVehicleState.Builder) -> Unit {
	override fun invoke(builder: RenewReplaceVehicleState.Builder) {
		builder.run {
			loader = false
		}
	}
}
