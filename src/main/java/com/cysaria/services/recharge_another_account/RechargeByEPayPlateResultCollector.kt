/*
 * Collects e-payment recharge results for a plate. Loading always stops first. On success, it
 * records the transaction id and takes the balance from the amount held in LinkSalikManager. It
 * then navigates to the ePay screen using the URI the response returned. Non-success results go to
 * parseErrorMessage.
 */
package com.cysaria.services.recharge_another_account

import android.util.Log

import com.cysaria.common.network.NetworkResult
import com.cysaria.navigation.ServicesDirection
import com.cysaria.services.dao.salik.RechargeSalikEPayResponse
import com.cysaria.services.linkaccount.LinkSalikManager
import com.cysaria.services.manager.SalikManager

import java.net.URLEncoder

import kotlinx.coroutines.flow.FlowCollector

class RechargeByEPayPlateResultCollector(private val viewModel: RechargeAnotherAccountViewModel) : FlowCollector<NetworkResult<RechargeSalikEPayResponse>> {

    override suspend fun emit(value: NetworkResult<RechargeSalikEPayResponse>) {
        viewModel._uiState.value = viewModel.uiState.value.build(RechargeByEPayPlateLoadingStop)
        when (value) {
            is NetworkResult.Success -> {
                Log.e("SUCCESS", value.toString())
                SalikManager.instance.transactionId = value.data?.transactionId
                // The balance here is not read from the response; it copies whatever amount
                // LinkSalikManager currently holds.
                SalikManager.instance.balance = LinkSalikManager.instance.amount
                // With null data, no navigation happens, although the transaction id has already
                // been set to null.
                value.data?.run {
                    // The URI is URL-encoded as UTF-8 so its reserved characters survive being
                    // placed inside the navigation route.
                    viewModel.navController.navigate(
                        ServicesDirection
                            .ePayRecharge(URLEncoder.encode(this.uri, "UTF-8"))
                            .destination
                    )
                }
            }

            else -> viewModel.parseErrorMessage(value.message)
        }
    }
}
