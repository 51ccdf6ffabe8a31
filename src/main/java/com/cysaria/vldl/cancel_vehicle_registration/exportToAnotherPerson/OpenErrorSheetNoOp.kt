/*
 * Empty callback that returns immediately and changes no state when invoked.
 */
package com.cysaria.vldl.cancel_vehicle_registration.exportToAnotherPerson

private object OpenErrorSheetNoOp : Function0<Unit> {
    override fun invoke() {}
}
