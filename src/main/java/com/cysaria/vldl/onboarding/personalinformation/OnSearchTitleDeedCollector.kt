package com.cysaria.vldl.onboarding.personalinformation

import com.cysaria.common.dao.vldl.onboarding.CheckUserResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.vldl.onboarding.common.LivingInDubaiOptionEjari
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * Handles the title deed search result. On success both branches mark the title deed as the selected
 * option (the search cleared it) and store the title deed, Ejari and profile type. A failure goes
 * to the error state.
 */
internal class OnSearchTitleDeedCollector(
    private val viewModel: PersonalInformationViewModel,
) : FlowCollector<NetworkResult<CheckUserResponse>> {
    override suspend fun emit(value: NetworkResult<CheckUserResponse>) {
        viewModel.updateLoadingState(isLoading = false)
        if (value is NetworkResult.Success) {
            // Only an explicit false triggers the living-in-Dubai document fetch. A null response
            // or a null validity flag takes the else branch.
            if (value.dataModel.titleDeedResponse?.validTitleDeed == false) {
                viewModel._uiState.update { state ->
                    state.copy(
                        selectedEjariOption = LivingInDubaiOptionEjari.TITLE_DEED,
                        titleDeedObjectResponse = value.dataModel.titleDeedResponse,
                        applyReasonVisibility = viewModel.visibilityApplyReason(value),
                        profileType = value.data?.trpProfileVM?.customerInfo?.categoryInfo?.personaListJsonType?.let { personaListType ->
                            viewModel.getProfileType(
                                personaListType.personaList,
                                viewModel.uiState.value.domainsList,
                            )
                        },
                        ejariResponseObject = value.dataModel.ejariResponseVM,
                    )
                }
                // Runs after the state update, so the documents come to a state with the title deed
                // already marked as selected.
                viewModel.getDocumentsLivingInDXB()
            } else {
                // Here the document-loaded flag is reset and no documents are fetched.
                viewModel._uiState.update { state ->
                    state.copy(
                        selectedEjariOption = LivingInDubaiOptionEjari.TITLE_DEED,
                        documentsVisibility = false,
                        titleDeedObjectResponse = value.dataModel.titleDeedResponse,
                        applyReasonVisibility = viewModel.visibilityApplyReason(value),
                        profileType = value.data?.trpProfileVM?.customerInfo?.categoryInfo?.personaListJsonType?.let { personaListType ->
                            viewModel.getProfileType(
                                personaListType.personaList,
                                viewModel.uiState.value.domainsList,
                            )
                        },
                        ejariResponseObject = value.dataModel.ejariResponseVM,
                    )
                }
            }
        } else {
            // Any non-success result, loading included, is passed on as an error.
            viewModel.updateErrorState(value.asErrorEntity(), true)
        }
    }
}
