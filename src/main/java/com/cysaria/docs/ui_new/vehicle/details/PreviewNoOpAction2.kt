/*
 * A second do-nothing () -> Unit; being an object, it is one shared instance.
 */
package com.cysaria.docs.ui_new.vehicle.details

object PreviewNoOpAction2 : () -> Unit {
	override fun invoke() {}
}
