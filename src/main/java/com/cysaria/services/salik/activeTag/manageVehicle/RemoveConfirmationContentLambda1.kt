/*
 * One shared instance takes a Vehicle and ignores it, so calling it changes no state.
 */
package com.cysaria.services.salik.activeTag.manageVehicle

import com.cysaria.services.dao.salik.activateTag.Vehicle

// No-op default vehicle callback
internal object RemoveConfirmationContentLambda1 : Function1<Vehicle, Unit> {
    override fun invoke(vehicle: Vehicle) {}
}
