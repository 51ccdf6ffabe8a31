package com.cysaria.vldl.vehicle_license_certificate.paymentsummary

/**
 * A shared no-op action; calling it never changes any state.
 */
internal object ManageTermsAndConditionsBottomSheetLambda : () -> Unit {
    override fun invoke() {
    }
}
