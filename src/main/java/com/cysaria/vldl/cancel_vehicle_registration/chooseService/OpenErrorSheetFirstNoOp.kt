/*
 * Function object whose invocation does nothing, for places that need a () -> Unit action.
 */
package com.cysaria.vldl.cancel_vehicle_registration.chooseService

internal object OpenErrorSheetFirstNoOp : () -> Unit {
    override fun invoke() {
    }
}
