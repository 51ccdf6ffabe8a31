/*
 * One shared instance serves any caller that needs a Function0 which does nothing.
 */
package com.cysaria.services.salik.activeTag.manageVehicle

// No-op default callback
internal object RemovalSuccessfulBottomSheetLambda1 : Function0<Unit> {
    override fun invoke() {}
}
