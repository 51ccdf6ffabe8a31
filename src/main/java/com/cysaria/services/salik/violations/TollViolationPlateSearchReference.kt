/*
 * Callback that forwards each invocation to the view model's searchViolationByPlateNumber.
 */
package com.cysaria.services.salik.violations

class TollViolationPlateSearchReference(private val viewModel: TollViolationDisputeVM) :
    () -> Unit {
    override fun invoke() = viewModel.searchViolationByPlateNumber()
}
