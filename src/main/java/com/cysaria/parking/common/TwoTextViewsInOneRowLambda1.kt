/*
 * A no-argument function with an empty body, so calls to it have no effect.
 */
package com.cysaria.parking.common

internal fun TwoTextViewsInOneRowLambda1() {
}
