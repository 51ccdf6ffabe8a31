/*
 * Wraps a back callback, forwarding every invocation to it unchanged.
 */
package com.cysaria.vldl.cancel_vehicle_registration.selectVehiclePlates

private class BackButtonAction(
    private val onClickBackButton: () -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        this.onClickBackButton.invoke()
    }
}
