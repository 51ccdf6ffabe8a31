/*
 * A no-argument function with an empty body, so calling it has no effect.
 */
package com.cysaria.parking.common

internal fun NavigateToGoogleMapSheetLambda1() {
}
