/*
 * Acts on the user's choice about an already active black-points journey. True continues that
 * journey through the view model, and false cancels it. Both paths pass the same fine and the
 * response taken from the stored result.
 */
package com.cysaria.services.fines.main

import com.cysaria.common.network.NetworkResult
import com.cysaria.services.dao.salik.Fine
import com.cysaria.services.dao.salik.blackpoints.PayFineWithBlackPointsActiveJourneyResponse

internal class PayFinesWithBlackPointsActiveJourneyDecision(private val viewModel: FineMainViewModel, private val result: NetworkResult<PayFineWithBlackPointsActiveJourneyResponse>, private val fine: Fine) : (Boolean) -> Unit {
    override fun invoke(continueActive: Boolean) {
        // The result must be a Success whose dataModel is that response type, or the casts throw
        // ClassCastException.
        if (continueActive) {
            viewModel.handlePayFinesWithBlackPointsActiveJourney(
                (result as NetworkResult.Success<*>).dataModel as PayFineWithBlackPointsActiveJourneyResponse,
                fine
            )
        } else {
            viewModel.payFineWithBlackPointsCancelJourney((result as NetworkResult.Success<*>).dataModel as PayFineWithBlackPointsActiveJourneyResponse, fine)
        }
    }
}
