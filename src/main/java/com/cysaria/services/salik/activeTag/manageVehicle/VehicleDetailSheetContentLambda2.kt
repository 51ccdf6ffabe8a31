/*
 * One stateless instance; calling it returns immediately with no side effects.
 */
package com.cysaria.services.salik.activeTag.manageVehicle

// No-op default callback
internal object VehicleDetailSheetContentLambda2 : Function0<Unit> {
    override fun invoke() {}
}
