/*
 * Callback that forwards each invocation to the view model's searchByDisputeNumber.
 */
package com.cysaria.services.salik.violations

class TollViolationDisputeNumberSearchReference(private val viewModel: TollViolationDisputeVM) :
    () -> Unit {
    override fun invoke() = viewModel.searchByDisputeNumber()
}
