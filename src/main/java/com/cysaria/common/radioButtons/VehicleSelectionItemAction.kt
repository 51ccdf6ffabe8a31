/*
 * Singleton no-argument callback; invoking it has no effect.
 */
package com.cysaria.common.radioButtons

object VehicleSelectionItemAction : () -> Unit {
    override fun invoke() {
    }
}
