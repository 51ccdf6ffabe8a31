/*
 * Accepts a Boolean and ignores it, for callbacks that need no response.
 */
package com.cysaria.vldl.electric_scooter_license.guest_mode_views

private object NoOpBooleanLambda : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {}
}
