/*
 * Has an empty body, so a call returns at once and leaves all state unchanged.
 */
package com.cysaria.parking.common

internal fun PaymentBottomSheetLambda5() {
}
