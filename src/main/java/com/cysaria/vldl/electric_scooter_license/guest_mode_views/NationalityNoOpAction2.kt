/*
 * A singleton no-argument function with an empty body; invoking it has no effect.
 */
package com.cysaria.vldl.electric_scooter_license.guest_mode_views

private object NationalityNoOpAction2 : () -> Unit {
    override fun invoke() {
    }
}
