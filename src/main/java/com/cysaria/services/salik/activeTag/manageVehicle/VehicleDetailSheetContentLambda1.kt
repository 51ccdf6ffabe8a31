/*
 * A single shared instance accepts a Vehicle and discards it, leaving all state unchanged.
 */
package com.cysaria.services.salik.activeTag.manageVehicle

import com.cysaria.services.dao.salik.activateTag.Vehicle

// No-op default vehicle callback
internal object VehicleDetailSheetContentLambda1 : Function1<Vehicle, Unit> {
    override fun invoke(vehicle: Vehicle) {}
}
