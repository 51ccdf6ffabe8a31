/*
 * Shared singleton action whose invoke does nothing when called.
 */
package com.cysaria.vldl.cancel_vehicle_registration.selectVehiclePlates

private object NoOpAction : Function0<Unit> {
    override fun invoke() {}
}
