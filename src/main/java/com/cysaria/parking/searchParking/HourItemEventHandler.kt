/*
 * Event callback that accepts any CommonEvent and takes no action.
 */
package com.cysaria.parking.searchParking

import com.cysaria.common.events.CommonEvent

internal object HourItemEventHandler : (CommonEvent) -> Unit {
    override fun invoke(it: CommonEvent) {
    }
}
