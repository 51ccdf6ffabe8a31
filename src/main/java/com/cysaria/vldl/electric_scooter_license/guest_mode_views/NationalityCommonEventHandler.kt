/*
 * Takes a CommonEvent and ignores it: the body neither reads the event nor touches any state.
 */
package com.cysaria.vldl.electric_scooter_license.guest_mode_views

import com.cysaria.common.events.CommonEvent

private object NationalityCommonEventHandler : (CommonEvent) -> Unit {
    override fun invoke(it: CommonEvent) {
    }
}
