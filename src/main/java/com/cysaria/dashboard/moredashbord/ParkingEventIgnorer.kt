/*
 * An event handler that accepts any CommonEvent and does nothing.
 */
package com.cysaria.dashboard.moredashbord

import com.cysaria.common.events.CommonEvent

private val ParkingEventIgnorer: (CommonEvent) -> Unit = {
}
