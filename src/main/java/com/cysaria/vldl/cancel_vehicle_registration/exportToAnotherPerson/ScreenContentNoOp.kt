/*
 * No-argument callback with an empty body; calling it does nothing.
 */
package com.cysaria.vldl.cancel_vehicle_registration.exportToAnotherPerson

private object ScreenContentNoOp : Function0<Unit> {
    override fun invoke() {}
}
