/*
 * Callback that calls the view model's fetchViolations each time it is invoked.
 */
package com.cysaria.services.salik.violations

class TollViolationFetchViolationsReference(private val viewModel: TollViolationDisputeVM) :
    () -> Unit {
    override fun invoke() {
        viewModel.fetchViolations()
    }
}
