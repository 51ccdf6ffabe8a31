/*
 * Callback that forwards each invocation to the view model's navigateToReviewCreateDispute method.
 */
package com.cysaria.services.salik.violations

class TollViolationReviewCreateDisputeReference(private val viewModel: TollViolationDisputeVM) :
    () -> Unit {
    override fun invoke() = viewModel.navigateToReviewCreateDispute()
}
