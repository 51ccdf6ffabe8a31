/*
 * Receives any CommonEvent and drops it without acting on it.
 */
package com.cysaria.dashboard.moredashbord

import com.cysaria.common.events.CommonEvent

private val VehicleLicenseEventIgnorer: (CommonEvent) -> Unit = {
}
