/*
 * A single shared no-argument callback whose invocation has no effect at all.
 */
package com.cysaria.vldl.electric_scooter_license.views

private object OpenErrorSheetNoOp1 : () -> Unit {
    override fun invoke() {}
}
