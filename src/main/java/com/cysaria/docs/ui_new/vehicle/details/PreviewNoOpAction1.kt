/*
 * A () -> Unit that does nothing, for places that need a callback but have no action.
 */
package com.cysaria.docs.ui_new.vehicle.details

object PreviewNoOpAction1 : () -> Unit {
	override fun invoke() {}
}
