/*
 * Second callback with the same behavior, calling searchViolationByPlateNumber on the view model.
 */
package com.cysaria.services.salik.violations

class TollViolationPlateSearchReferenceTwo(private val viewModel: TollViolationDisputeVM) :
    () -> Unit {
    override fun invoke() = viewModel.searchViolationByPlateNumber()
}
