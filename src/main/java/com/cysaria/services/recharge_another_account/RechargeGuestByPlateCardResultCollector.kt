/*
 * Collects guest card-recharge results for a plate. On success, it stops loading, copies the
 * transaction id and balance into SalikManager, and opens the transaction summary. Any other
 * result is handed to parseErrorMessage.
 */
package com.cysaria.services.recharge_another_account

import android.util.Log

import com.cysaria.common.network.NetworkResult
import com.cysaria.services.dao.salik.RechargeSalikByCardResponse
import com.cysaria.services.manager.SalikManager

import kotlinx.coroutines.flow.FlowCollector

class RechargeGuestByPlateCardResultCollector(private val viewModel: RechargeAnotherAccountViewModel) :
    FlowCollector<NetworkResult<RechargeSalikByCardResponse>> {


    override suspend fun emit(value: NetworkResult<RechargeSalikByCardResponse>) {
        // Loading is cleared only in the success branch; the error branch does not touch isLoading
        // here.
        when (value) {
            is NetworkResult.Success -> {
                viewModel._uiState.value = viewModel.uiState.value.build(RechargeGuestByPlateCardLoadingStop)
                Log.e("SUCCESS", value.toString())
                SalikManager.instance.transactionId = value.data?.transactionId
                SalikManager.instance.balance = value.data?.balance
                viewModel.navigateToTransactionSummuray(
                    "Recharge_By_Card"
                )
            }

            else -> viewModel.parseErrorMessage(value.message)
        }
    }

}
