/*
 * Singleton zero-argument action; its invoke body is empty, so nothing happens.
 */
package com.cysaria.vldl.cancel_vehicle_registration.selectVehiclePlates

private object OpenErrorSheetAction1 : Function0<Unit> {
    override fun invoke() {}
}
