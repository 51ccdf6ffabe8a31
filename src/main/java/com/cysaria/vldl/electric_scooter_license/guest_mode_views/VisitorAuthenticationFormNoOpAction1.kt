/*
 * A singleton no-argument function whose empty invoke body leaves all state unchanged.
 */
package com.cysaria.vldl.electric_scooter_license.guest_mode_views

private object VisitorAuthenticationFormNoOpAction1 : () -> Unit {
    override fun invoke() {
    }
}
