/*
 * Accepts a CommonEvent and ignores it, so invoking it has no effect.
 */
package com.cysaria.vldl.electric_scooter_license.guest_mode_views

import com.cysaria.common.events.CommonEvent

private object TextFieldWithTitleEvent1 : (CommonEvent) -> Unit {
    override fun invoke(it: CommonEvent) = Unit
}
