/*
 * A no-argument callback whose invocation has no effect and returns Unit.
 */
package com.cysaria.vldl.electric_scooter_license.guest_mode_views

internal object OpenErrorSheetNoOp2 : () -> Unit {
    override fun invoke() {}
}
