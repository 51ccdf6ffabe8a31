/*
 * Zero-argument callback that forwards each invocation to the view model's onBackPressed.
 */
package com.cysaria.services.salik.violations

class TollViolationBackPressedReference(private val viewModel: TollViolationDisputeVM) :
    () -> Unit {
    override fun invoke() = viewModel.onBackPressed()
}
