/*
 * Takes no arguments, does nothing and returns Unit as soon as it is called.
 */
package com.cysaria.parking.common

internal fun NavigateToGoogleMapSheetLambda2() {
}
