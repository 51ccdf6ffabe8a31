/*
 * A file-private singleton callback whose invoke does nothing at all.
 */
package com.cysaria.vldl.cancel_vehicle_registration.common

private object InsuranceSheetNoOp2 : () -> Unit {
    override fun invoke() {}
}
