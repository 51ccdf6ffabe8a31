/*
 * Receives a CommonEvent and does nothing with it, because the body is empty.
 */
package com.cysaria.parking.common

import com.cysaria.common.events.CommonEvent

internal fun addVehicleButtonLambda1(it: CommonEvent) {
}
