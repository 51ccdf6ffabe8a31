/*
 * Turns the injected back-button handler into a function object, forwarding each invocation
 * unchanged.
 */
package com.cysaria.vldl.cancel_vehicle_registration.driverDetail

private class DriverDetailBackAction(private val onClickBackButton: () -> Unit) : () -> Unit {
    override fun invoke() {
        onClickBackButton.invoke()
    }

}
