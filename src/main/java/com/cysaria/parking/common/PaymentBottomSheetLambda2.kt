/*
 * A no-argument function with an empty body that returns Unit without doing any work.
 */
package com.cysaria.parking.common

internal fun PaymentBottomSheetLambda2() {
}
