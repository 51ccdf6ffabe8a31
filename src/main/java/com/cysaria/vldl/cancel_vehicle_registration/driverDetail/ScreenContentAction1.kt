/*
 * An action whose invocation performs no work and returns immediately.
 */
package com.cysaria.vldl.cancel_vehicle_registration.driverDetail

private object ScreenContentAction1 : () -> Unit {
    override fun invoke() {
    }

}
