/*
 * Accepts a CommonEvent and ignores it, because the body is empty.
 */
package com.cysaria.parking.common

import com.cysaria.common.events.CommonEvent

internal fun PaymentBottomSheetLambda1(it: CommonEvent) {
}
