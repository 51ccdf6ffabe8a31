/*
 * Dismiss handler whose invocation performs no action and returns immediately.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement.reviewSummary

private object ManageTermsAndConditionsBottomSheetOnDismiss : () -> Unit {
    override fun invoke() {}
}
