/*
 * Takes a CommonEvent, ignores it and returns Unit at once.
 */
package com.cysaria.parking.common

import com.cysaria.common.events.CommonEvent

internal fun confirmAndPayButtonLambda1(it: CommonEvent) {
}
