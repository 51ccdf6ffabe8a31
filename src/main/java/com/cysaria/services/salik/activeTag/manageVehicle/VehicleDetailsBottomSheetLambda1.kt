/*
 * A single shared object that returns at once on every call.
 */
package com.cysaria.services.salik.activeTag.manageVehicle

// No-op default callback
internal object VehicleDetailsBottomSheetLambda1 : Function0<Unit> {
    override fun invoke() {}
}
