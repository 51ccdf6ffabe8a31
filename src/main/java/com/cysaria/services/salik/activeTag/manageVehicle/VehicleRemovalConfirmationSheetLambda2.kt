/*
 * A single shared object takes a Vehicle and discards it, changing no state.
 */
package com.cysaria.services.salik.activeTag.manageVehicle

import com.cysaria.services.dao.salik.activateTag.Vehicle

// No-op default vehicle callback
internal object VehicleRemovalConfirmationSheetLambda2 : Function1<Vehicle, Unit> {
    override fun invoke(vehicle: Vehicle) {}
}
