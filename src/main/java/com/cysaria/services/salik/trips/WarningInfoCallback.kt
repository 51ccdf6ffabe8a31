/*
 * A no-op callback with no parameters; calling it has no effect.
 */
package com.cysaria.services.salik.trips

private object WarningInfoCallback : () -> Unit {
    override fun invoke() {
    }
}
