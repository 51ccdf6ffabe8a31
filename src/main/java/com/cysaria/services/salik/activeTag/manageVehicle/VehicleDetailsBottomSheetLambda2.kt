/*
 * One shared instance receives a Vehicle and ignores it, so calls have no effect.
 */
package com.cysaria.services.salik.activeTag.manageVehicle

import com.cysaria.services.dao.salik.activateTag.Vehicle

// No-op default vehicle callback
internal object VehicleDetailsBottomSheetLambda2 : Function1<Vehicle, Unit> {
    override fun invoke(vehicle: Vehicle) {}
}
