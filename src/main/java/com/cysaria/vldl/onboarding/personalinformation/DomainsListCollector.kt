/*
 * Collects the domains-list network result: it ends loading, then on success writes the list into
 * the UI state with profile data taken from the onboarding extra, and on any other result raises
 * the error state.
 */
package com.cysaria.vldl.onboarding.personalinformation

import com.cysaria.common.dao.vldl.onboarding.OnBoardingExtra
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.vldl.dao.onboarding.OnBoardingDomainsResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class DomainsListCollector(
    private val viewModel: PersonalInformationViewModel,
    private val onBoardingExtra: OnBoardingExtra,
): FlowCollector<NetworkResult<List<OnBoardingDomainsResponse>>>{

    override suspend fun emit(value: NetworkResult<List<OnBoardingDomainsResponse>>) {

        // Loading is turned off before branching, so it ends on both success and failure.
        viewModel.updateLoadingState(false)

        when (value) {
            is NetworkResult.Success -> {
                viewModel._uiState.update {
                    // profileType is computed only when every link from trpProfileVM down to
                    // personaList is non-null; otherwise the safe-call chain yields null and
                    // profileType is cleared. A missing email becomes an empty string.
                    it.copy(
                        domainsList = value.data,
                        profileType =
                        onBoardingExtra.checkUserResponse.trpProfileVM?.customerInfo?.categoryInfo?.personaListJsonType?.personaList?.let { it1 ->
                            viewModel.getProfileType(
                                it1, value.data
                            )
                        },
                        trpProfileVM = onBoardingExtra.checkUserResponse.trpProfileVM,
                        onBoardingExtra = onBoardingExtra,
                        email = onBoardingExtra.checkUserResponse.trpProfileVM?.summaryInfo?.email
                            ?: ""
                    )
                }
            }

            else -> {
                viewModel.updateErrorState(value.asErrorEntity(), true)
            }
        }
    }
}
