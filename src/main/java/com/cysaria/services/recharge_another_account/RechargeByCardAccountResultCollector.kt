/*
 * Collects card-recharge results for an account and returns the UI to a non-loading state. On
 * success, it stores the response's transaction id and balance in SalikManager and then navigates
 * to the transaction summary. Any other result is passed to the view model's error parsing.
 */
package com.cysaria.services.recharge_another_account

import android.util.Log

import com.cysaria.common.network.NetworkResult
import com.cysaria.services.dao.salik.RechargeSalikByCardResponse
import com.cysaria.services.manager.SalikManager

import kotlinx.coroutines.flow.FlowCollector

class RechargeByCardAccountResultCollector(private val viewModel: RechargeAnotherAccountViewModel) :
    FlowCollector<NetworkResult<RechargeSalikByCardResponse>> {

    override suspend fun emit(value: NetworkResult<RechargeSalikByCardResponse>) {
        // Loading is cleared before branching so the spinner stops on success and on failure
        // alike.
        viewModel._uiState.value = viewModel.uiState.value.build(RechargeByCardAccountLoadingStop)
        when (value) {
            is NetworkResult.Success -> {
                Log.e("SUCCESS", value.toString())
                // If data is null, both SalikManager fields become null before navigation still
                // happens.
                SalikManager.instance.transactionId = value.data?.transactionId
                SalikManager.instance.balance = value.data?.balance
                viewModel.navigateToTransactionSummuray("Recharge_By_Card")
            }

            else -> viewModel.parseErrorMessage(value.message)
        }
    }

}
