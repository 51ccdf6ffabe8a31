/*
 * A singleton no-argument function whose invoke body is empty and has no side effect.
 */
package com.cysaria.vldl.electric_scooter_license.guest_mode_views

private object PassportTypeListNoOpAction : () -> Unit {
    override fun invoke() {
    }
}
