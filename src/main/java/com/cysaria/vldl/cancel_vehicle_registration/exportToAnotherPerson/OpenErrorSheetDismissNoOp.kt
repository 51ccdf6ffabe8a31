/*
 * Empty no-argument callback; invoking it has no effect on any state.
 */
package com.cysaria.vldl.cancel_vehicle_registration.exportToAnotherPerson

private object OpenErrorSheetDismissNoOp : Function0<Unit> {
    override fun invoke() {}
}
