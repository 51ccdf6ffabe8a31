/*
 * Collects the profile-documents result for the given category codes. It ends loading, then on
 * success fills UI state with the documents, the optional and sponsor-only lists, attachment
 * entries for mandatory documents and visibility flags. On failure it marks the document error
 * before raising the error state.
 */
package com.cysaria.vldl.onboarding.personalinformation

import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.vldl.dao.onboarding.ProfileDocumentResponse
import com.cysaria.vldl.dao.onboarding.toAttachmentsExtra
import com.cysaria.vldl.onboarding.common.CategoryCode
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class OnBoardingProfileDocumentsCollector(
    private val viewModel: PersonalInformationViewModel,
    private val categoryCodes: List<CategoryCode>?,
) : FlowCollector<NetworkResult<ProfileDocumentResponse>> {
    override suspend fun emit(value: NetworkResult<ProfileDocumentResponse>) {

        viewModel.updateLoadingState(false)

        when (value) {
            is NetworkResult.Success -> {

                viewModel._uiState.update {
                    // A null optional list becomes empty in optionalDocument but leaves
                    // sponsorOptionalDocument null. distinctBy keeps the first mandatory document
                    // of each type, so types A, A, B give two entries. The pending upload list is
                    // reset, and each section is visible only when its list is non-null and
                    // non-empty.
                    it.copy(
                        documents = value.dataModel,
                        optionalDocument = value.dataModel.optionalDocument ?: emptyList(),
                        sponsorOptionalDocument = value.dataModel.optionalDocument?.filter { docs ->
                            docs.profileCategory?.code == CategoryCode.LIVING_IN_DXB_WITH_SPONSOR.enumJsonName
                        },
                        categoryCodes = categoryCodes.orEmpty(),
                        // one attachment entry per document type
                        requiredDocumentAttachmentsExtra = value.dataModel.mandatoryDocument?.distinctBy { doc -> doc.documentType }.toAttachmentsExtra(),
                        attachmentRequiredDocumentToUpload = emptyList(),
                        documentsVisibility = !value.dataModel.mandatoryDocument.isNullOrEmpty(),
                        optionalDocumentVisibility = !value.dataModel.optionalDocument.isNullOrEmpty(),
                        errorGettingDocument = false
                    )
                }
            }

            else -> {

                // The document error flag is set before the error state is raised.
                viewModel._uiState.update {

                    it.copy(
                        errorGettingDocument = true
                    )
                }

                viewModel.updateErrorState(value.asErrorEntity(), true)
            }
        }
    }
}
