/*
 * Holds the whole personal-information onboarding screen state as one immutable value and works
 * out from it whether the Next button is enabled. Each change produces a new copy, so the lazy
 * attachment counts and the derivedStateOf checks are recomputed for every instance, on first
 * read. Small checks build up in layers: the standard form and required-document checks feed the
 * per-persona checks (POD, UAE holder, diplomat, sponsor). Those feed the per-reason forms for
 * living, working or studying in Dubai, and nextBtnState picks one of them from the persona flags
 * and the selected reason.
 */
package com.cysaria.vldl.onboarding.personalinformation

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import com.cysaria.common.components.IconState
import com.cysaria.common.components.document.AttachmentInfo
import com.cysaria.common.components.document.AttachmentsExtra
import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiState
import com.cysaria.common.dao.vldl.driverinfo.CategoryInfo
import com.cysaria.common.dao.vldl.onboarding.AllowedManuelPersonas
import com.cysaria.common.dao.vldl.onboarding.EjariResponseVM
import com.cysaria.common.dao.vldl.onboarding.OnBoardingExtra
import com.cysaria.common.dao.vldl.onboarding.TitleDeedResponse
import com.cysaria.common.dao.vldl.onboarding.TrpProfileVM
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.utils.isNullOrZero
import com.cysaria.common.utils.isValidEmail
import com.cysaria.common.utils.language.Languages
import com.cysaria.vldl.dao.onboarding.OnBoardingDocument
import com.cysaria.vldl.dao.onboarding.OnBoardingDocumentResponse
import com.cysaria.vldl.dao.onboarding.OnBoardingDomainsResponse
import com.cysaria.vldl.dao.onboarding.ProfileDocumentResponse
import com.cysaria.vldl.onboarding.common.CategoryCode
import com.cysaria.vldl.onboarding.common.LivingInDubaiOptionEjari
import com.cysaria.vldl.onboarding.common.TitleDeedPropertyType

/**
 * Flags, selections and attachment lists per persona or reason are kept side by side. The validity
 * checks below read only the fields they name, so a new document group needs its own attachment
 * list and check.
 */
data class PersonalInformationState(
    val showLoader: Boolean = false,
    val isShowErrorBottomSheet: Boolean = false,
    val errorEntity: ErrorEntity? = null,
    val isSwitchUAENationalityVisible: Boolean = false,
    val isUAENationality: Boolean = false,
    val isPod: Boolean = false,
    val isSwitchPodVisible: Boolean = false,
    val isDiplomat: Boolean = false,
    val email: String = "",
    val applyReasonVisibility: Boolean = false,
    val onBoardingExtra: OnBoardingExtra? = null,
    val showEmailError: Boolean = false,
    val preferedLanguage: String =
        Languages.values().find { it.code == "en" }?.designation
            ?: "",
    val showLanguageError: Boolean = false,
    val isLanguageSheet: Boolean = false,
    val categoryInfo: CategoryInfo? = null,
    val allowedManuelPersonas: AllowedManuelPersonas? = null,
    val domainsList: List<OnBoardingDomainsResponse>? = null,
    val profileType: List<OnBoardingDomainsResponse>? = null,
    val categoryCodes: List<CategoryCode> = emptyList(),
    val documents: ProfileDocumentResponse? = null,
    val requiredDocumentAttachmentsExtra: AttachmentsExtra? = null,
    val selectedOptionDocument: OnBoardingDocumentResponse? = null,
    val showOptionDocumentError: Boolean = false,
    val isOptionDocumentSheet: Boolean = false,
    val optionalDocument: List<OnBoardingDocumentResponse> = emptyList(),
    val showReasonBottomSheet: Boolean = false,
    val selectedReason: CategoryCode? = null,
    val isWorkingInDubaiOptionDocumentSheet: Boolean = false,
    val isStudyingInDubaiOptionDocumentSheet: Boolean = false,
    val isLivingInDubaiDocumentSheet: Boolean = false,
    val attachmentRequiredDocumentToUpload: List<AttachmentInfo> = emptyList(),
    val validRequiredDocumentsToUpload: Map<String, OnBoardingDocument> = emptyMap(),
    val attachmentOptionalDocumentToUpload: List<AttachmentInfo> = emptyList(),
    val attachmentPodRequiredDocumentToUpload: List<AttachmentInfo> = emptyList(),
    val attachmentPodOptionalDocumentToUpload: List<AttachmentInfo>? = null,
    val attachmentUaeHolderRequiredDocumentToUpload: List<AttachmentInfo> = emptyList(),
    val attachmentUaeHolderOptionalDocumentToUpload: List<AttachmentInfo> = emptyList(),
    val attachmentLiveInDubaiOptionalDocumentToUpload: List<AttachmentInfo> = emptyList(),
    val attachmentLiveInDubaiRequiredDocumentToUpload: List<AttachmentInfo> = emptyList(),
    val attachmentWorkingInDubaiOptionalDocumentToUpload: List<AttachmentInfo> = emptyList(),
    val attachmentStudyingInDubaiOptionDocumentToUpload: List<AttachmentInfo> = emptyList(),
    val attachmentDiplomatOptionalDocumentToUpload: List<AttachmentInfo> = emptyList(),
    val attachmentSponsorOptionDocumentToUpload: List<AttachmentInfo> = emptyList(),
    val isEjariOption: Boolean = false,
    val selectedEjariOption: LivingInDubaiOptionEjari? = null,
    val iconSearchState: IconState = IconState.SEARCH,
    val ejariContract: String? = "",
    val showEjariErrorInfo: Boolean = false,
    val ejariResponseObject: EjariResponseVM? = null,
    val isSponsorDocumentChecked: Boolean = false,
    val sponsorDocumentRequired: List<OnBoardingDocumentResponse>? = emptyList(),
    val sponsorOptionalDocument: List<OnBoardingDocumentResponse>? = emptyList(),
    val sponsorSelectedOptionDocument: OnBoardingDocumentResponse? = null,
    val selectedPodOptionalDocument: OnBoardingDocumentResponse? = null,
    val selectedUaeHolderOptionalDocument: OnBoardingDocumentResponse? = null,
    val selectedDiplomatOptionalDocument: OnBoardingDocumentResponse? = null,
    val selectedWorkingInDubaiOptionDocument: OnBoardingDocumentResponse? = null,
    val selectedStudyingInDubaiOptionDocument: OnBoardingDocumentResponse? = null,
    val selectedLivingInDubaiOptionDocument: OnBoardingDocumentResponse? = null,
    val isSponsorOptionDocumentSheet: Boolean = false,
    val titleDeedNumber: String? = null,
    val titleDeedOwnerNumber: String? = null,
    val titleDeedContractYear: String? = null,
    val selectedTitleDeedPropertyType: TitleDeedPropertyType? = null,
    val showTitleDeedPropertyTypeBottomSheet: Boolean = false,
    val showTitleDeedBottomSheet: Boolean = false,
    val showTitleDeedError: Boolean = false,
    val titleDeedObjectResponse: TitleDeedResponse? = null,
    val isPodOptionDocumentSheet: Boolean = false,
    val isUaeHolderOptionDocumentSheet: Boolean = false,
    val isDiplomatOptionalDocumentSheet: Boolean = false,
    val documentsVisibility: Boolean = false,
    val optionalDocumentVisibility: Boolean = false,
    val acceptTermsConditions: Boolean = true,
    val trpProfileVM: TrpProfileVM? = null,
    val failurePodMessage: Boolean = false,
    val errorGettingDocument: Boolean = false,
    val allList: Int = 0,
    override val commonUiState: CommonUiState = CommonUiState()

) : BaseCommonUiState {

    // Swaps only commonUiState and keeps every other field, which lets shared screen handling
    // update its part without knowing this type.
    override fun copyData(commonUiState: CommonUiState): PersonalInformationState =
        this.copy(commonUiState = commonUiState)

    // Valid when the email passes isValidEmail and a language is set; the default language is the
    // designation of the "en" entry, so this usually starts non-empty.
    private val isValidStandardForm by derivedStateOf {
        isValidEmail(this.email) && this.preferedLanguage.isNotEmpty()
    }

    // These counts include only attachments whose fileUri is set, so a slot with no picked file
    // does not count; e.g. three slots with two files give 2.
    private val allValidAttachmentList: Int by lazy { this.attachmentRequiredDocumentToUpload.filter { it.fileUri != null }.size }
    private val allValidAttachmentUaeHolder: Int by lazy { this.attachmentUaeHolderOptionalDocumentToUpload.filter { it.fileUri != null }.size }
    private val allValidWorkingInDubaiAttachmentList: Int by lazy { this.attachmentWorkingInDubaiOptionalDocumentToUpload.filter { it.fileUri != null }.size }
    private val allValidStudingInDubaiAttachmentList: Int by lazy { this.attachmentStudyingInDubaiOptionDocumentToUpload.filter { it.fileUri != null }.size }
    private val allValidLivingInDubaiAttachmentList: Int by lazy { this.attachmentLiveInDubaiOptionalDocumentToUpload.filter { it.fileUri != null }.size }
    private val allValidSponsorAttachmentList: Int by lazy { this.attachmentSponsorOptionDocumentToUpload.filter { it.fileUri != null }.size }

    // Compares the attached-file count with the number of mandatory documents; with 3 mandatory
    // and 2 files it is false, and it is also false when documents or mandatoryDocument is null.
    private val isRequiredDocumentUploaded by derivedStateOf { this.documents?.mandatoryDocument?.let { allValidAttachmentList == it.size } ?: false }
    private val isValidLiveInDubaiForm by derivedStateOf {
        // The shared core for the living-in-Dubai reason: an Ejari option chosen, required files
        // attached, terms accepted, valid email and language, plus the sponsor and living-in-Dubai
        // optional document checks.
        val isValidForm = { this.selectedEjariOption != null && this.isRequiredDocumentUploaded && this.acceptTermsConditions && this.isValidStandardForm && this.isValidLivingInDubaiWithSponsor && isValidLivingInDubaiOptionDocument }
        when {
            // isPod is tested before the other flags, so a POD user who is both UAE national and
            // diplomat goes through the UAE branch and the diplomat check is skipped.
            this.isPod -> when {
                this.isUAENationality -> isValidForm() && isValidPod && isValidSponsor && isValidUaeHolder
                this.isDiplomat -> isValidForm() && isValidPod && isValidDiplomat
                else -> isValidForm() && isValidPod
            }

            this.isUAENationality -> isValidForm() && isValidUaeHolder
            this.isDiplomat -> isValidForm() && isValidDiplomat
            else -> isValidForm()
        }
    }
    // When the state's optionalDocument list has no UAE passport holder entry this part passes;
    // otherwise a document must be selected and exactly one file attached, so 0 or 2 files both
    // fail.
    private val isValidUaeHolder by derivedStateOf { this.isValidStandardForm && this.isRequiredDocumentUploaded && this.acceptTermsConditions && (!optionalDocument.any { it.profileCategory?.code == CategoryCode.UAE_PASSPORT_HOLDER.enumJsonName } || (this.selectedUaeHolderOptionalDocument != null && (allValidAttachmentUaeHolder == 1))) }
    // Like the UAE holder check, but every diplomat optional attachment must have a file, so an
    // empty list passes once a document is selected.
    private val isValidDiplomat by derivedStateOf {
        this.isValidStandardForm && this.isRequiredDocumentUploaded && this.acceptTermsConditions && (!optionalDocument.any { it.profileCategory?.code == CategoryCode.DIPLOMAT.enumJsonName } || (this.selectedDiplomatOptionalDocument != null && this.attachmentDiplomatOptionalDocumentToUpload.all { it.fileUri != null }))
    }
    // Same layering as the living form, but the optional part passes when the documents offer no
    // working-in-Dubai entry, or when one is selected with exactly one file.
    private val isValidWorkingInDubaiForm by derivedStateOf {
        val isValidForm = {
            this.isRequiredDocumentUploaded && this.acceptTermsConditions && this.isValidStandardForm && (notContainsOptionalDocument(
                CategoryCode.WORKING_IN_DXB
            ) || (this.selectedWorkingInDubaiOptionDocument != null && allValidWorkingInDubaiAttachmentList == 1))
        }
        when {
            this.isPod -> when {
                // Unlike the living form, the working form does not add isValidSponsor in the POD
                // plus UAE case.
                this.isUAENationality -> isValidForm() && isValidPod && isValidUaeHolder
                this.isDiplomat -> isValidForm() && isValidPod && isValidDiplomat
                else -> isValidForm() && isValidPod
            }

            // Outside POD, a diplomat who is also a UAE national must pass both the diplomat and
            // UAE holder checks.
            this.isDiplomat -> when {
                this.isUAENationality -> isValidForm() && isValidDiplomat && isValidUaeHolder
                else -> isValidForm() && isValidDiplomat
            }

            this.isUAENationality -> isValidForm() && isValidUaeHolder
            else -> isValidForm()
        }
    }
    // Mirrors the working form with the studying-in-Dubai category, selection and attachment
    // count.
    private val isValidStudyingInDubaiForm by derivedStateOf {
        val isValidForm = {
            this.isRequiredDocumentUploaded && this.acceptTermsConditions && this.isValidStandardForm && (notContainsOptionalDocument(
                CategoryCode.STUDYING_IN_DXB
            ) || (this.selectedStudyingInDubaiOptionDocument != null && allValidStudingInDubaiAttachmentList == 1))
        }
        when {
            this.isPod -> when {
                this.isUAENationality -> isValidForm() && isValidPod && isValidUaeHolder
                this.isDiplomat -> isValidForm() && isValidPod && isValidDiplomat
                else -> isValidForm() && isValidPod
            }

            this.isDiplomat -> when {
                this.isUAENationality -> isValidForm() && isValidDiplomat && isValidUaeHolder
                else -> isValidForm() && isValidDiplomat
            }

            this.isUAENationality -> isValidForm() && isValidUaeHolder
            else -> isValidForm()
        }
    }
    // A null POD attachment list makes the `== true` comparison false and blocks the form, while
    // an empty list passes because all is true on no elements.
    private val isValidPod by derivedStateOf { this.selectedPodOptionalDocument != null && this.isValidStandardForm && this.isRequiredDocumentUploaded && attachmentPodOptionalDocumentToUpload?.all { it.fileUri != null } == true && this.acceptTermsConditions }

    // Applies only when the sponsor box is checked, and then needs exactly one sponsor file
    // attached.
    private val isValidSponsor by derivedStateOf { if (isSponsorDocumentChecked) allValidSponsorAttachmentList == 1 else true }
    // Passes only when the loaded optional documents exist and none is a living-in-Dubai one. If
    // documents or optionalDocument is null, the comparison is false, so a selection with exactly
    // one file is needed.
    private val isValidLivingInDubaiOptionDocument: Boolean by derivedStateOf {
        if (documents?.optionalDocument?.filter { it.profileCategory?.code == CategoryCode.LIVING_IN_DXB.enumJsonName }
                ?.isEmpty() == true
        ) true
        else
            this.selectedLivingInDubaiOptionDocument != null && allValidLivingInDubaiAttachmentList == 1
    }
    // Same rule for the living-with-sponsor category, using the sponsor selection and the sponsor
    // attachment count.
    private val isValidLivingInDubaiWithSponsor: Boolean by derivedStateOf {
        if (documents?.optionalDocument?.filter { it.profileCategory?.code == CategoryCode.LIVING_IN_DXB_WITH_SPONSOR.enumJsonName }
                ?.isEmpty() == true
        ) true
        else
            this.sponsorSelectedOptionDocument != null && allValidSponsorAttachmentList == 1
    }

    /**
     * This is the Button Next (Submit function) enabled or disabled
     */
    val nextBtnState by derivedStateOf {
        // Persona flags win over the apply reason: the selected reason is consulted only when the
        // user is neither POD, UAE national nor diplomat.
        when {
            this.isPod -> {
                when {
                    this.isUAENationality -> {
                        isValidPod && isValidUaeHolder
                    }

                    this.isDiplomat -> {
                        isValidPod && isValidDiplomat
                    }

                    else -> {
                        isValidPod
                    }
                }
            }

            else -> when {
                this.isUAENationality -> {
                    when {
                        this.isDiplomat -> {
                            isValidUaeHolder && isValidDiplomat
                        }

                        else -> {
                            isValidUaeHolder
                        }
                    }

                }

                this.isDiplomat -> {
                    isValidDiplomat
                }

                else -> {
                    when {
                        // The reason forms already include the standard form, required document
                        // and terms checks, so they are used as a whole here.
                        this.selectedReason == CategoryCode.LIVING_IN_DXB -> {
                            isValidLiveInDubaiForm
                        }

                        this.selectedReason == CategoryCode.WORKING_IN_DXB -> {
                            isValidWorkingInDubaiForm
                        }

                        this.selectedReason == CategoryCode.STUDYING_IN_DXB -> {
                            isValidStudyingInDubaiForm
                        }

                        // Comes after the three reason checks, so it only blocks Next when the
                        // reason picker is shown and nothing is chosen yet.
                        this.applyReasonVisibility && this.selectedReason == null -> {
                            false
                        }

                        else -> {
                            // Reached when no reason is needed or another reason code is chosen;
                            // then only email and language are checked, not documents or terms.
                            isValidStandardForm
                        }
                    }
                }
            }

        }
    }

    // Passes the count of optional documents in the given category to isNullOrZero; that count is
    // null when documents or their optional list is absent.
    private fun notContainsOptionalDocument(category: CategoryCode): Boolean =
        isNullOrZero(this.documents?.optionalDocument?.filter { it.profileCategory?.code == category.enumJsonName }?.size)


}
