/*
 * A singleton no-argument function that does nothing when invoked and holds no state.
 */
package com.cysaria.vldl.electric_scooter_license.guest_mode_views

private object VisitorAuthenticationFormNoOpAction3 : () -> Unit {
    override fun invoke() {
    }
}
