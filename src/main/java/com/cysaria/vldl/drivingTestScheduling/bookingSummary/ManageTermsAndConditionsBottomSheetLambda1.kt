/*
 * Singleton callback that takes no arguments and does nothing when invoked.
 */
package com.cysaria.vldl.drivingTestScheduling.bookingSummary

internal object ManageTermsAndConditionsBottomSheetLambda1 : Function0<Unit> {
    override fun invoke() {
    }

}
