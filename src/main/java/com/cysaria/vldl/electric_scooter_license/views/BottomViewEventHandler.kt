/*
 * Accepts each common event and ignores it, so bottom-view events have no effect.
 */
package com.cysaria.vldl.electric_scooter_license.views

import com.cysaria.common.events.CommonEvent

internal object BottomViewEventHandler : (CommonEvent) -> Unit {
    override fun invoke(event: CommonEvent) {
        // no-op
    }
}
