/*
 * A single stateless instance is reused wherever a callback with no effect is needed.
 */
package com.cysaria.services.salik.activeTag.manageVehicle

// No-op default callback
internal object RemoveConfirmationContentLambda2 : Function0<Unit> {
    override fun invoke() {}
}
