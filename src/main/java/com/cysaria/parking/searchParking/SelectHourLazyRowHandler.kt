/*
 * Event handler that ignores every common event it receives.
 */
package com.cysaria.parking.searchParking

import com.cysaria.common.events.CommonEvent

internal object SelectHourLazyRowHandler : (CommonEvent) -> Unit {
    override fun invoke(it: CommonEvent) { }
}
