/*
 * A no-argument function whose empty body performs no action when called.
 */
package com.cysaria.parking.common

internal fun confirmAndPayButtonLambda2() {
}
