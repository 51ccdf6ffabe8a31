/*
 * Sets showPaymentSummaryTermsConditions to the given value, so this one class can both show and
 * hide the terms.
 */
package com.cysaria.vldl.drivinglicense

class ShowTermsAndConditions(private val value: Boolean): (RenewReplaceDriverState.Builder) -> Unit {
    override fun invoke(viewStateBuilder: RenewReplaceDriverState.Builder) {
        viewStateBuilder.apply {
            showPaymentSummaryTermsConditions = value
        }
    }

}
