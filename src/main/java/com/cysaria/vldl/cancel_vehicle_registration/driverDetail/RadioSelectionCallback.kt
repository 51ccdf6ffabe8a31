/*
 * Takes the selected String and does nothing with it.
 */
package com.cysaria.vldl.cancel_vehicle_registration.driverDetail

private object RadioSelectionCallback : (String) -> Unit {
    override fun invoke(it: String) {

    }

}
