/*
 * A no-argument callback that does nothing when invoked, returning Unit.
 */
package com.cysaria.vldl.cancel_vehicle_registration.sucessScreen

private object OpenErrorSheetNoOpFirst : Function0<Unit> {
    override fun invoke() = Unit
}
