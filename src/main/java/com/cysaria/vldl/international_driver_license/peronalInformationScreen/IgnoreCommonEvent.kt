/*
 * Takes a CommonEvent and discards it, returning Unit, so it fits any event-handler slot.
 */
package com.cysaria.vldl.international_driver_license.peronalInformationScreen

import com.cysaria.common.events.CommonEvent

fun IgnoreCommonEvent(it: CommonEvent) = Unit
