/*
 * A singleton event handler that discards whatever CommonEvent it receives.
 */
package com.cysaria.vldl.electric_scooter_license.guest_mode_views

import com.cysaria.common.events.CommonEvent

private object TextFieldWithTitleEvent2 : (CommonEvent) -> Unit {
    override fun invoke(it: CommonEvent) = Unit
}
