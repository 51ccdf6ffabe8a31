/*
 * Singleton callback that accepts a Boolean, ignores it, and does nothing.
 */
package com.cysaria.vldl.drivingTestScheduling.bookingSummary

internal object BookingDetailsScreenContentLambda2 : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
    }
}
