/*
 * A singleton no-argument function whose invoke body is empty, so calling it changes nothing.
 */
package com.cysaria.vldl.electric_scooter_license.guest_mode_views

private object GenderListEmptyAction : () -> Unit {
    override fun invoke() {
    }
}
