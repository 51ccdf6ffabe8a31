/*
 * Ignores the CommonEvent it is given, because the function body is empty.
 */
package com.cysaria.parking.common

import com.cysaria.common.events.CommonEvent

internal fun extendParkingButtonLambda1(it: CommonEvent) {
}
