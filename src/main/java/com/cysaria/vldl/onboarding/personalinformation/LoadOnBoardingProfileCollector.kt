/*
 * Takes the check-user result for the personal information screen and copies the returned profile
 * into the view model's UI state. Loading is cleared for every result. On success it may first ask
 * for diplomat documents, then derives the profile type, language and switch flags in a single
 * state update. Any other result only ends loading and sets no error state.
 */
package com.cysaria.vldl.onboarding.personalinformation

import com.cysaria.common.dao.vldl.onboarding.CheckUserResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.utils.language.Languages
import com.cysaria.vldl.onboarding.common.CategoryCode
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class LoadOnBoardingProfileCollector(
    private val viewModel: PersonalInformationViewModel,
) : FlowCollector<NetworkResult<CheckUserResponse>> {
    override suspend fun emit(value: NetworkResult<CheckUserResponse>) {
        viewModel.updateLoadingState(isLoading = false)
        if (value is NetworkResult.Success) {
            // These are the personas the user may pick by hand; a null anywhere in this chain
            // makes the check below false, so no diplomat document request is sent.
            val extra = value.dataModel.trpProfileVM?.allowedManualPersona?.allowedManuelPersonas
            if (extra?.contains(CategoryCode.DIPLOMAT.enumJsonName) == true) {
                viewModel.getOnBoardingProfileDocuments(listOf(CategoryCode.DIPLOMAT))
            }
            // profileType is computed once inside the update lambda and reused for
            // applyReasonVisibility, so a null persona list leaves profileType null and the apply
            // reason hidden; domainsList is read from uiState.value, not from the lambda's state.
            viewModel._uiState.update { state ->
                val profileType = value.data?.trpProfileVM?.customerInfo?.categoryInfo?.personaListJsonType?.let { personaListType ->
                    viewModel.getProfileType(
                        personaListType.personaList,
                        viewModel.uiState.value.domainsList,
                    )
                }
                state.copy(
                    email = value.dataModel.trpProfileVM?.summaryInfo?.email.orEmpty(),
                    categoryInfo = value.data?.trpProfileVM?.customerInfo?.categoryInfo,
                    preferedLanguage = Languages.entries.find {
                        // A missing preferred language code, or one that matches no Languages
                        // entry, gives an empty string rather than null.
                        value.data?.trpProfileVM?.customerInfo?.preferredLanguage == it.code
                    }?.designation.orEmpty(),
                    profileType = profileType,
                    isDiplomat = value.dataModel.trpProfileVM?.allowedManualPersona?.allowedManuelPersonas
                        ?.contains(CategoryCode.DIPLOMAT.enumJsonName) == true,
                    applyReasonVisibility = profileType?.map { it.value }
                        ?.contains(CategoryCode.NON_DXB_RESIDENT.enumJsonName) == true,
                    allowedManuelPersonas = value.dataModel.trpProfileVM?.allowedManualPersona,
                    isSwitchPodVisible = value.dataModel.trpProfileVM?.allowedManualPersona?.allowedManuelPersonas
                        ?.contains(CategoryCode.POD.enumJsonName) == true && value.dataModel.trpProfileVM?.customerInfo?.categoryInfo?.personaListJsonType?.personaList?.filter {
                        // The POD switch shows only when POD is allowed but not yet in the persona
                        // list; a null persona list counts as empty, so allowed [POD] with
                        // personaList null gives true.
                        it.persona == CategoryCode.POD.enumJsonName
                    }.isNullOrEmpty(),
                    isSwitchUAENationalityVisible = value.dataModel.trpProfileVM?.allowedManualPersona?.allowedManuelPersonas
                        ?.contains(CategoryCode.UAE_PASSPORT_HOLDER.enumJsonName) == true,
                    trpProfileVM = value.dataModel.trpProfileVM,
                )
            }
        }
    }
}
