/*
 * Wraps a callback and forwards each invocation straight to it, adding no behavior of its own.
 */
package com.cysaria.vldl.electric_scooter_license.guest_mode_views

private class LinkTrafficFileCardLinkAction(private val onClickToLinkLicense: () -> Unit) : () -> Unit {
    override fun invoke() = onClickToLinkLicense()
}
