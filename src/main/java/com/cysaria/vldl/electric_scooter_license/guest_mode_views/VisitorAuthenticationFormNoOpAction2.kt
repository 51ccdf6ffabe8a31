/*
 * A singleton no-argument function; invoke has an empty body and returns Unit at once.
 */
package com.cysaria.vldl.electric_scooter_license.guest_mode_views

private object VisitorAuthenticationFormNoOpAction2 : () -> Unit {
    override fun invoke() {
    }
}
