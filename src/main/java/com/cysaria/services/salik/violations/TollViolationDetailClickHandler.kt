/*
 * Click handler for a Violation that passes only its disputeAppNumber to the view model's
 * navigateToDisputeDetail.
 */
package com.cysaria.services.salik.violations

import com.cysaria.services.dao.violation.Violation

class TollViolationDetailClickHandler(private val viewModel: TollViolationDisputeVM) :
    (Violation) -> Unit {
    override fun invoke(p1: Violation) {
        viewModel.navigateToDisputeDetail(
            disputeNumber = p1.disputeAppNumber
        )
    }
}
