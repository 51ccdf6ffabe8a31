/*
 * Forwards each invoke to the wrapped dobShow function and adds no behaviour of its own.
 */
package com.cysaria.vldl.electric_scooter_license.guest_mode_views

private class VisitorAuthenticationFormDobShowAction(private val dobShow: () -> Unit) : () -> Unit {
    override fun invoke() {
        dobShow()
    }
}
