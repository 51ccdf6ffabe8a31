/*
 * A singleton no-argument function with an empty invoke body, so calls have no effect.
 */
package com.cysaria.vldl.electric_scooter_license.guest_mode_views

private object OpenErrorSheetNoOpAction2 : () -> Unit {
    override fun invoke() {
    }
}
