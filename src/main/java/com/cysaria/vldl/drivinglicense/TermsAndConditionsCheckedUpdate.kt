/*
 * Stores the passed acceptance flag and hides the terms display whatever value comes in.
 */
package com.cysaria.vldl.drivinglicense

class TermsAndConditionsCheckedUpdate(private val value: Boolean):(RenewReplaceDriverState.Builder)->Unit{
    override fun invoke(viewStateBuilder: RenewReplaceDriverState.Builder) {
        viewStateBuilder.apply {
            showPaymentSummaryTermsConditions = false
            acceptPaymentSummaryTermsAndConditions = value
        }
    }

}
