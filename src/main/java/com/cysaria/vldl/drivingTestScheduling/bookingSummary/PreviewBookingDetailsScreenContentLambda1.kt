/*
 * Singleton callback that takes no arguments and does nothing when invoked.
 */
package com.cysaria.vldl.drivingTestScheduling.bookingSummary

internal object PreviewBookingDetailsScreenContentLambda1 : Function0<Unit> {
    override fun invoke() {
    }
}
