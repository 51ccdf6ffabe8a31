/*
 * A no-argument callback whose invocation does nothing, usable wherever a () -> Unit is expected.
 */
package com.cysaria.vldl.cancel_vehicle_registration.plateSelectionForCancelStep1

private object OpenErrorSheetNoOp2 : () -> Unit {
    override fun invoke() {
    }
}
