/*
 * Maps each Salik balance result into dashboard state. A Success with data updates the balance,
 * refreshes the Salik element, stores the linked flag and caches the response on DashboardManager.
 * An Error with code 403 marks Salik unlinked and then loads unlink data, and any other error
 * marks the Salik tiles as failed. Results that are neither Success nor Error are ignored.
 */
package com.cysaria.dashboard.moredashbord

import com.cysaria.common.dao.FinancialSummuryResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.dashboard.manager.DashboardManager

import kotlinx.coroutines.flow.FlowCollector

internal class FetchSalikBalanceCollector(
    private val viewModel: MoreDashboardViewModel
) : FlowCollector<NetworkResult<FinancialSummuryResponse>> {
    override suspend fun emit(value: NetworkResult<FinancialSummuryResponse>) {

        when (value) {
            is NetworkResult.Success -> {

                // A Success without data returns here and changes nothing.
                val res = value.data ?: return

                viewModel._uiState.value =
                    viewModel.uiState.value.build(FetchSalikBalanceSuccess(res))
                viewModel.updateSalikElement()
                viewModel.rtaDataStore.setIsLinkedToSalik(true)
                DashboardManager.instance.financialSummuryResponse = res
            }

            is NetworkResult.Error -> {

                try {
                    // Only 403 falls through to updateUnlinkSalikData below; every other code
                    // returns after setting the error state.
                    if (value.code == 403) {
                        viewModel._uiState.value =
                            viewModel.uiState.value.build(
                                FetchSalikBalanceUnlinked
                            )
                        viewModel.rtaDataStore.setIsLinkedToSalik(false)
                    } else {
                        viewModel._uiState.value =
                            viewModel.uiState.value.build(
                                FetchSalikErrorState
                            )
                        return
                    }

                } catch (e: Exception) {
                    viewModel._uiState.value =
                        viewModel.uiState.value.build(
                            FetchSalikExceptionState
                        )
                    return
                }

                // code==403
                try {
                    // If this throws, the exception state replaces the unlinked state, though the
                    // linked flag is already stored as false.
                    viewModel.updateUnlinkSalikData()
                } catch (e: Exception) {
                    viewModel._uiState.value =
                        viewModel.uiState.value.build(
                            FetchSalikExceptionState
                        )
                }

            }

            else -> Unit
        }
    }
}
