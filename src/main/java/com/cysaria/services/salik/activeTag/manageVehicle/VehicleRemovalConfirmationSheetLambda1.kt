/*
 * One stateless instance is reused wherever a callback that does nothing is required.
 */
package com.cysaria.services.salik.activeTag.manageVehicle

// No-op default callback
internal object VehicleRemovalConfirmationSheetLambda1 : Function0<Unit> {
    override fun invoke() {}
}
