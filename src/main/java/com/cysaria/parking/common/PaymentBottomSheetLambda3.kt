/*
 * Takes no parameters and has an empty body, so a call changes no state.
 */
package com.cysaria.parking.common

internal fun PaymentBottomSheetLambda3() {
}
