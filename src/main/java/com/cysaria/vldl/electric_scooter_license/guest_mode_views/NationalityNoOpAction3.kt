/*
 * Another singleton no-argument function with an empty body; each call returns immediately.
 */
package com.cysaria.vldl.electric_scooter_license.guest_mode_views

private object NationalityNoOpAction3 : () -> Unit {
    override fun invoke() {
    }
}
