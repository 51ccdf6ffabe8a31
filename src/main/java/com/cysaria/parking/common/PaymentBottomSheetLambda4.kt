/*
 * Takes no arguments and returns Unit without doing any work.
 */
package com.cysaria.parking.common

internal fun PaymentBottomSheetLambda4() {
}
