/*
 * Also a singleton no-op callback: invoking it only returns Unit.
 */
package com.cysaria.vldl.electric_scooter_license.guest_mode_views

private object OpenErrorSheetCallback2 : () -> Unit {
    override fun invoke() = Unit
}
