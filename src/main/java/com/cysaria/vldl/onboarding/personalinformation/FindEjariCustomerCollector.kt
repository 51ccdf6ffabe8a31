/*
 * Collects the check-user result of the Ejari lookup. It ends loading, then on success copies the
 * Ejari and title deed responses, apply-reason visibility and a derived profile type into UI
 * state. It picks one of two state updates by the Ejari validity flag. Any other result raises the
 * error state.
 */
package com.cysaria.vldl.onboarding.personalinformation

import com.cysaria.common.dao.vldl.onboarding.CheckUserResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class FindEjariCustomerCollector(
    private val viewModel: PersonalInformationViewModel,
) : FlowCollector<NetworkResult<CheckUserResponse>>{

    override suspend fun emit(value: NetworkResult<CheckUserResponse>) {

        viewModel.updateLoadingState(false)

        when (value) {
            is NetworkResult.Success -> {

                // Only an explicit false takes this branch; a null ejariResponseVM, or a null or
                // true validEjari, goes to the else branch.
                if (value.dataModel.ejariResponseVM?.validEjari == false) {

                    // Only this branch shows the no-Ejari dialog, loads the documents
                    // and leaves mandatory document visibility unchanged.
                    viewModel._uiState.update {

                        // profileType is matched against the domainsList already in UI state, so
                        // its result depends on the domains having been loaded before this runs. A
                        // missing persona list sets it to null.
                        it.copy(
                            showEjariErrorInfo = true,
                            ejariResponseObject = value.dataModel.ejariResponseVM,
                            applyReasonVisibility = viewModel.visibilityApplyReason(response = value),
                            profileType = value.data?.trpProfileVM?.customerInfo?.categoryInfo?.personaListJsonType?.personaList?.let { it1 ->
                                viewModel.getProfileType(
                                    it1, viewModel.uiState.value.domainsList
                                )
                            },
                            titleDeedObjectResponse = value.dataModel.titleDeedResponse,

                        )
                    }
                    // Called after the state update, so the Ejari response and dialog flag are
                    // already in state when getDocumentsLivingInDXB runs.
                    viewModel.getDocumentsLivingInDXB()
                } else {

                    viewModel._uiState.update {

                        // Besides hiding the dialog, this branch hides the mandatory documents
                        // section.
                        it.copy(
                            showEjariErrorInfo = false,
                            ejariResponseObject = value.dataModel.ejariResponseVM,
                            applyReasonVisibility = viewModel.visibilityApplyReason(response = value),
                            profileType = value.data?.trpProfileVM?.customerInfo?.categoryInfo?.personaListJsonType?.personaList?.let { it1 ->
                                viewModel.getProfileType(
                                    it1, viewModel.uiState.value.domainsList
                                )
                            },
                            titleDeedObjectResponse = value.dataModel.titleDeedResponse,
                            documentsVisibility = false,
                        )

                    }
                }
            }

            else -> {
                viewModel.updateErrorState(value.asErrorEntity(), true)
            }
        }
    }
}
