/*
 * Invoking this action runs an empty body and has no effect.
 */
package com.cysaria.vldl.cancel_vehicle_registration.driverDetail

private object OpenErrorSheetAction1 : () -> Unit {
    override fun invoke() {

    }
}
