/*
 * A singleton click handler that does nothing when invoked and returns Unit.
 */
package com.cysaria.vldl.electric_scooter_license.guest_mode_views

private object LinkTrafficFileCardClick : () -> Unit {
    override fun invoke() = Unit
}
