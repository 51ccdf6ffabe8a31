/*
 * Accepts a CommonEvent and discards it, because the body is empty.
 */
package com.cysaria.parking.common

import com.cysaria.common.events.CommonEvent

internal fun SelectHourLazyRowLambda1(it: CommonEvent) {
}
