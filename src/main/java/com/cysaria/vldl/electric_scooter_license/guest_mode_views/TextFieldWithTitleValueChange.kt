/*
 * Takes a String value and discards it; calling it changes nothing.
 */
package com.cysaria.vldl.electric_scooter_license.guest_mode_views

private object TextFieldWithTitleValueChange : (String) -> Unit {
    override fun invoke(it: String) = Unit
}
