/*
 * Takes no parameters, does no work and returns Unit.
 */
package com.cysaria.parking.common

internal fun TwoTextViewsInOneRowLambda2() {
}
