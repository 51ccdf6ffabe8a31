/*
 * Collects card-recharge results for a plate, following the same steps as the account collector.
 * It stops loading first, copies the transaction id and balance into SalikManager on success, and
 * opens the summary. Every non-success result goes to parseErrorMessage.
 */
package com.cysaria.services.recharge_another_account

import android.util.Log

import com.cysaria.common.network.NetworkResult
import com.cysaria.services.dao.salik.RechargeSalikByCardResponse
import com.cysaria.services.manager.SalikManager

import kotlinx.coroutines.flow.FlowCollector

class RechargeByCardByPlateResultCollector(private val viewModel: RechargeAnotherAccountViewModel) : FlowCollector<NetworkResult<RechargeSalikByCardResponse>> {


    override suspend fun emit(value: NetworkResult<RechargeSalikByCardResponse>) {
        // Runs before the when, so both branches see isLoading already false.
        viewModel._uiState.value = viewModel.uiState.value.build(RechargeByCardByPlateLoadingStop)
        when (value) {
            is NetworkResult.Success -> {
                Log.e("SUCCESS", value.toString())
                SalikManager.instance.transactionId = value.data?.transactionId
                SalikManager.instance.balance = value.data?.balance
                // Uses the same summary label as the account card flow, so the summary screen
                // cannot tell the two apart.
                viewModel.navigateToTransactionSummuray("Recharge_By_Card")
            }

            else -> viewModel.parseErrorMessage(value.message)
        }
    }
}
