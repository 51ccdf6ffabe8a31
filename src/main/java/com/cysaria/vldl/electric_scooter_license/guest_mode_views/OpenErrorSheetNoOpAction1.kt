/*
 * A singleton no-argument function whose invoke does nothing and returns immediately.
 */
package com.cysaria.vldl.electric_scooter_license.guest_mode_views

private object OpenErrorSheetNoOpAction1 : () -> Unit {
    override fun invoke() {
    }
}
