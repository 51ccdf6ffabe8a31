/*
 * A singleton () -> Unit whose invocation does nothing, for where a callback is required.
 */
package com.cysaria.vldl.electric_scooter_license.guest_mode_views

private object OpenErrorSheetCallback1 : () -> Unit {
    override fun invoke() = Unit
}
