/*
 * A separate do-nothing callback; invoking it has no effect beyond returning Unit.
 */
package com.cysaria.vldl.cancel_vehicle_registration.sucessScreen

private object OpenErrorSheetNoOpSecond : Function0<Unit> {
    override fun invoke() = Unit
}
