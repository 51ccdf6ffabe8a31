/*
 * Turns each financial-summary network result into Salik card state on the dashboard. A success
 * with data marks the account linked, stores the balance and account id, persists the balance and
 * linked flag to rtaDataStore, and caches the response in DashboardManager. Any other result
 * clears the balance and id, treating 403 as unlinked and anything else as a Salik error. Each
 * state change is followed by updateDashboardCardsList for SALIK.
 */
package com.cysaria.dashboard

import com.cysaria.common.dao.FinancialSummuryResponse
import com.cysaria.common.events.DashboardActionType
import com.cysaria.common.network.NetworkResult
import com.cysaria.dashboard.manager.DashboardManager
import kotlinx.coroutines.flow.FlowCollector

internal class FinancialSummaryCollector(
    private val viewModel: DashboardViewModel
) : FlowCollector<NetworkResult<FinancialSummuryResponse>> {
    override suspend fun emit(value: NetworkResult<FinancialSummuryResponse>) {
        if (value is NetworkResult.Success) {
            // A success whose data is null changes nothing, not even the card list.
            value.data?.run {
                viewModel._uiState.value = viewModel.uiState.value.build {
                    isLinkedToSalik = true
                    errorActionTypeList.remove(DashboardActionType.SALIK)
                    salikBalance =
                        if ((accountBalance?.replace(",", "")?.toDoubleOrNull() ?: 0.0) > 0.0) {
                            accountBalance.toString()
                        } else "0"
                    accountSalikId = accountId
                }
                viewModel.updateDashboardCardsList(DashboardActionType.SALIK, true)
                // The Salik home-screen widget shows the stored balance of a linked account.
                viewModel.rtaDataStore.setSalikBalance(viewModel.uiState.value.salikBalance.orEmpty())
                viewModel.rtaDataStore.setIsLinkedToSalik(true)
                DashboardManager.instance.financialSummuryResponse = this
            }

        } else {
            // This runs before the try, so the stored flag is cleared even if building the state
            // throws.
            if (value.code == 403) viewModel.rtaDataStore.setIsLinkedToSalik(false)
            try {
                viewModel._uiState.value = viewModel.uiState.value.build {
                    // 403: no Salik account is linked, so this is not shown as an error
                    if (value.code == 403) {
                        isLinkedToSalik = false
                    } else {
                        errorActionTypeList.add(DashboardActionType.SALIK)
                    }
                    salikBalance = ""
                    accountSalikId = ""
                }
                viewModel.updateDashboardCardsList(DashboardActionType.SALIK, true)
            } catch (ex: Exception) {
                viewModel._uiState.value = (viewModel.uiState.value).build {
                    errorActionTypeList.add(DashboardActionType.SALIK)
                    salikBalance = ""
                    accountSalikId = ""
                }
                viewModel.updateDashboardCardsList(DashboardActionType.SALIK, true)
            }
        }
    }
}
