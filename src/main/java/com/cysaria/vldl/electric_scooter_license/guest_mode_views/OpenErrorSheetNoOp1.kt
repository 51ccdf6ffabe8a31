/*
 * A no-argument callback that does nothing when invoked and returns Unit.
 */
package com.cysaria.vldl.electric_scooter_license.guest_mode_views

internal object OpenErrorSheetNoOp1 : () -> Unit {
    override fun invoke() {}
}
