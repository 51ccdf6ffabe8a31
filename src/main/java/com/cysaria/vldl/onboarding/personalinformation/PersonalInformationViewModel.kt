/*
 * Drives the personal-information onboarding screen by keeping one immutable
 * PersonalInformationState in a MutableStateFlow and replacing it through copy on every UI event.
 * Switches, reason picks and the sponsor or Ejari choices rebuild a CategoryCode list from the
 * current flags and request the matching profile documents. Repository calls run in
 * viewModelScope, and their flows are collected by collector objects that receive this view model.
 * enroll either sends an enrollment request or replays a cached success through
 * handleSuccessEnroll. handleSuccessEnroll then either uploads the attached documents or waits and
 * hands navigation to the lazily injected OnBoardingServiceCommonHelper.
 */
package com.cysaria.vldl.onboarding.personalinformation

import android.content.Context
import android.util.Log
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.components.document.AttachmentInfo
import com.cysaria.common.components.document.AttachmentUtils
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.driverinfo.Persona
import com.cysaria.common.dao.vldl.onboarding.CheckUserResponse
import com.cysaria.common.dao.vldl.onboarding.OnBoardingExtra
import com.cysaria.common.dao.vldl.onboarding.ServiceTypeThatRequireIdentityVerificationCheck
import com.cysaria.common.dao.vldl.onboarding.TrpProfileVM
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.utils.language.Languages
import com.cysaria.common.vldl.OnBoardingServiceCommonHelper
import com.cysaria.navigation.onboarding.OnBoardingFlowMainServiceNavRoute
import com.cysaria.vldl.dao.onboarding.EnrollOnBoardingRequest
import com.cysaria.vldl.dao.onboarding.EnrollOnBoardingResponse
import com.cysaria.vldl.dao.onboarding.FindCustomerRequest
import com.cysaria.vldl.dao.onboarding.LoadProfileRequest
import com.cysaria.vldl.dao.onboarding.OnBoardingContactsDetails
import com.cysaria.vldl.dao.onboarding.OnBoardingDocument
import com.cysaria.vldl.dao.onboarding.OnBoardingDocumentResponse
import com.cysaria.vldl.dao.onboarding.OnBoardingDomainsResponse
import com.cysaria.vldl.dao.onboarding.TitleDeedRequest
import com.cysaria.vldl.dao.onboarding.TrpProfileRequestVM
import com.cysaria.vldl.dao.onboarding.UploadDocumentRequest
import com.cysaria.vldl.onboarding.common.CategoryCode
import com.cysaria.vldl.onboarding.common.LivingInDubaiOptionEjari
import com.cysaria.vldl.onboarding.common.getProperLicensingAuthModelForLicensingServices
import com.cysaria.vldl.onboarding.common.TitleDeedPropertyType
import com.cysaria.vldl.repository.OnBoardingRepository
import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class PersonalInformationViewModel @Inject constructor(
    private val onBoardingRepository: OnBoardingRepository,
    private val onBoardingServiceCommonHelper: Lazy<OnBoardingServiceCommonHelper>,
    internal val onBoardingFlowMainServiceNavRoute: Lazy<OnBoardingFlowMainServiceNavRoute>,
    @ApplicationContext private val context: Context
) : ViewModel() {

    /**
     * Internal so code in the same module can change state. Every change here goes through update
     * with copy, so each event produces a new state object rather than mutating fields.
     */
    internal val _uiState = MutableStateFlow(PersonalInformationState())
    /**
     * Read-only view of _uiState for the UI to observe.
     */
    val uiState: StateFlow<PersonalInformationState> = _uiState.asStateFlow()

    /**
     * Cached enrollment success. While it is non-null, enroll does not call the repository again
     * and replays this result through handleSuccessEnroll instead. It is internal, so code in the
     * same module can set it.
     */
    internal var enrollSuccessResult: NetworkResult.Success<EnrollOnBoardingResponse>? = null

    /**
     * Turns the loader on before the request starts. Nothing in this method turns it off; that is
     * left to whatever handles the flow's emissions.
     */
    fun getDomainsList(onBoardingExtra: OnBoardingExtra) {
        updateLoadingState(true)
        viewModelScope.launch {
            onBoardingRepository.getDomainsList().collect(
                DomainsListCollector(
                    this@PersonalInformationViewModel,
                    onBoardingExtra
                )
            )
        }
    }

    fun loadOnBoardingProfile(onBoardingExtra: OnBoardingExtra) {
        // When there is no trpHistoryId, no request starts and loading is not turned on.
        onBoardingExtra.checkUserResponse.trpProfileVM?.trpHistoryId?.let {
            updateLoadingState(true)
            viewModelScope.launch {
                onBoardingRepository.loadOnBoardingProfile(
                    request = LoadProfileRequest(
                        trpHistoryId = it.toLong()
                    )
                ).collect(LoadOnBoardingProfileCollector(this@PersonalInformationViewModel))
            }
        }
    }

    /**
     * Maps each Persona to its persona string and keeps the domains whose value is one of them. A
     * null listCategory gives null. A null domainsList with a non-null listCategory gives an empty
     * list. Example: personas with values A and B, and domains with values A and C, give only the
     * A domain.
     */
    internal fun getProfileType(
        listCategory: List<Persona>?,
        domainsList: List<OnBoardingDomainsResponse>?
    ): List<OnBoardingDomainsResponse>? =
        listCategory
            ?.map { it.persona }
            ?.let { listValue -> domainsList?.filter { listValue.contains(it.value) } ?: emptyList() }


    /**
     * Builds the upload list in a fixed order: required, POD optional, living-in-Dubai optional,
     * UAE holder optional, diplomat optional, general optional, then the POD, UAE holder and
     * living-in-Dubai required lists and the sponsor, working and studying optional lists.
     */
    private fun getDocumentToUpload(): MutableList<OnBoardingDocument> {
        // An ArrayList is needed because addAttachments takes ArrayList, not MutableList.
        val documentToUpload = arrayListOf<OnBoardingDocument>()
        addAttachments(
            list = documentToUpload,
            attachments = uiState.value.attachmentRequiredDocumentToUpload
        )
        addAttachments(
            list = documentToUpload,
            attachments = uiState.value.attachmentPodOptionalDocumentToUpload
        )
        addAttachments(
            list = documentToUpload,
            attachments = uiState.value.attachmentLiveInDubaiOptionalDocumentToUpload
        )
        addAttachments(
            list = documentToUpload,
            attachments = uiState.value.attachmentUaeHolderOptionalDocumentToUpload
        )

        addAttachments(
            list = documentToUpload,
            attachments = uiState.value.attachmentDiplomatOptionalDocumentToUpload
        )

        addAttachments(
            list = documentToUpload,
            attachments = uiState.value.attachmentOptionalDocumentToUpload
        )
        // The remaining six lists are appended after the six above, in exactly this listed order.
        listOf(
            uiState.value.attachmentPodRequiredDocumentToUpload,
            uiState.value.attachmentUaeHolderRequiredDocumentToUpload,
            uiState.value.attachmentLiveInDubaiRequiredDocumentToUpload,
            uiState.value.attachmentSponsorOptionDocumentToUpload,
            uiState.value.attachmentWorkingInDubaiOptionalDocumentToUpload,
            uiState.value.attachmentStudyingInDubaiOptionDocumentToUpload
        ).forEach { addAttachments(list = documentToUpload, attachments = it) }
        return documentToUpload
    }

    /**
     * Appends one OnBoardingDocument per attachment, in order. A null attachments list adds
     * nothing.
     */
    private fun addAttachments(
        list: ArrayList<OnBoardingDocument>,
        attachments: List<AttachmentInfo>?
    ) {
        attachments?.forEach { attachmentInfo ->
            val filename = attachmentInfo.file?.name ?: ""
            // The content is the Base64 form produced by AttachmentUtils, using the application
            // context.
            val base64 =
                AttachmentUtils.getBase64EncodedAttachmentForUploadDocumentApi(
                    context,
                    attachmentInfo
                )
            // Every document takes categoryCodes[0] as its request type. This needs at least one
            // category code; handleSuccessEnroll only reaches uploadDocuments when categoryCodes
            // is non-empty. documentType is empty when no Ejari option is selected.
            list.add(
                OnBoardingDocument(
                    fileName = filename,
                    content = base64,
                    docId = attachmentInfo.attachmentId,
                    requestType = uiState.value.categoryCodes[0].enumJsonName,
                    documentType = uiState.value.selectedEjariOption?.apiValue ?: ""
                )
            )
        }
    }

    /**
     * Sends all collected attachments together with contact details in a single request.
     * handleSuccessEnroll calls it with profileId already set from the enrollment response.
     */
    private fun uploadDocuments(
        onBoardingExtra: OnBoardingExtra,
        navController: NavController
    ) {
        updateLoadingState(true)
        // The approval request types are the enumJsonName values, in the same order as
        // categoryCodes.
        val categoryCodeList = arrayListOf<String>()
        uiState.value.categoryCodes.forEach { category ->
            categoryCodeList.add(category.enumJsonName)
        }
        // A null profileId or trpHistoryId falls back to 0. Email and language come from the
        // checkUserResponse profile, not from the email and language edited in state.
        // ejariDocument is true only for EJARI_CONTRACT.
        val request = UploadDocumentRequest(
            approvalRequestTypeList = categoryCodeList,
            profileId = onBoardingExtra.profileId ?: 0,
            approvalDocuments = getDocumentToUpload(),
            contactsDetails = OnBoardingContactsDetails(
                profileId = onBoardingExtra.profileId ?: 0,
                emailAddress = onBoardingExtra.checkUserResponse.trpProfileVM?.summaryInfo?.email ?: "",
                preferredLanguage = onBoardingExtra.checkUserResponse.trpProfileVM?.customerInfo?.preferredLanguage
                    ?: ""
            ),
            ejariDocument = uiState.value.selectedEjariOption == LivingInDubaiOptionEjari.EJARI_CONTRACT,
            trpHistoryId = onBoardingExtra.checkUserResponse.trpProfileVM?.trpHistoryId ?: 0L,
            false
        )
        // Navigation and the onboarding extra are passed on to UploadDocumentsCollector along with
        // the result.
        viewModelScope.launch {
            onBoardingRepository.uploadDocuments(documents = request)
                .collect(UploadDocumentsCollector(this@PersonalInformationViewModel,navController,onBoardingExtra ))
        }
    }

    fun enroll(onBoardingExtra: OnBoardingExtra, navController: NavController) {
        // Cached path: no new enrollment request is made. Only the follow-up steps run again.
        if (enrollSuccessResult != null) {
            viewModelScope.launch {
                updateLoadingState(true)
                // The explicit cast is required because a mutable property cannot be smart-cast
                // after the null check.
                handleSuccessEnroll(
                    onBoardingExtra,
                    navController,
                    enrollSuccessResult as NetworkResult.Success<EnrollOnBoardingResponse>
                )
            }
            // Returning here keeps the cached path from also sending a fresh enrollment request.
            return
        }
        // Without a trpHistoryId, nothing is sent and the loader stays as it is.
        onBoardingExtra.checkUserResponse.trpProfileVM?.trpHistoryId?.let {
            // Unlike uploadDocuments, the email and preferred language here come from what the
            // user edited in state.
            val request = EnrollOnBoardingRequest(
                it.toLong(),
                emailAddress = uiState.value.email,
                preferredLanguage = uiState.value.preferedLanguage,
                userAction = "ACTIVATE_FROM_PUBLIC_JOURNEY_ONBOARD"
            )
            updateLoadingState(true)
            viewModelScope.launch {
                onBoardingRepository.enrollOnBoarding(request)
                    .collect(
                        EnrollCollector(
                            this@PersonalInformationViewModel,
                            onBoardingExtra,
                            navController
                        )
                    )
            }
        }
    }

    /**
     * Suspends because the branch without documents waits before moving on.
     */
    internal suspend fun handleSuccessEnroll(
        onBoardingExtra: OnBoardingExtra,
        navController: NavController,
        response: NetworkResult.Success<EnrollOnBoardingResponse>
    ) {
        // When category codes exist, the upload replaces the direct step forward. The new profile
        // id from the enrollment response is copied into the extra, and the loader stays on
        // because uploadDocuments turns it on again.
        if (uiState.value.categoryCodes.isNotEmpty())
            uploadDocuments(
                onBoardingExtra.copy(profileId = response.dataModel.id),
                navController = navController
            )
        else {
            // With no documents to upload, waits 5000 ms, hides the loader, then continues to the
            // next step.
            delay(5000L)
            updateLoadingState(false)
            proceedToNext(onBoardingExtra, navController, response)
        }
    }

    /**
     * Rebuilds a minimal CheckUserResponse from the enrolled profile's customer and summary info.
     * It then derives the LicensingAuth for the target service and lets the common helper decide
     * where to navigate.
     */
    private fun proceedToNext(
        onBoardingExtra: OnBoardingExtra,
        navController: NavController,
        response: NetworkResult.Success<EnrollOnBoardingResponse>
    ) {
        val checkUserResponse = CheckUserResponse(
            trpProfileVM = TrpProfileVM(
                customerInfo = response.dataModel.individualProfileDocument.customerInfo,
                summaryInfo = response.dataModel.individualProfileDocument.summaryInfo
            )
        )
        val licensingAuth = getProperLicensingAuthModelForLicensingServices(
            checkUserResponse,
            onBoardingExtra.licensingAuth
        )
        checkTargetServiceActiveJourneyAndProceedNext(
            serviceType = onBoardingExtra.serviceTypeThatRequireIdentityVerificationCheck,
            navController = navController,
            licensingAuth = licensingAuth
        )
    }

    /**
     * Composable pass-through to the helper. Lazy.get creates the helper on first use and returns
     * the same instance afterwards.
     */
    @Composable
    fun HandleTargetServiceCommonHelperUi(serviceType: ServiceTypeThatRequireIdentityVerificationCheck) {
        onBoardingServiceCommonHelper.get()
            .HandleTargetServiceCommonHelperUi(serviceType = serviceType)
    }

    /**
     * Bridges the helper back into this screen's state. When loading starts, any shown error is
     * cleared. An error result opens the error sheet with its ErrorEntity.
     */
    private fun checkTargetServiceActiveJourneyAndProceedNext(
        serviceType: ServiceTypeThatRequireIdentityVerificationCheck,
        navController: NavController,
        licensingAuth: LicensingAuth?
    ) {
        onBoardingServiceCommonHelper.get()
            .checkTargetServiceActiveJourneyAndProceedNext(
                serviceType = serviceType,
                navController = navController,
                licensingAuth = licensingAuth,
                coroutineScope = viewModelScope,
                loadingStateHandler = { isLoading ->
                    updateLoadingState(isLoading)
                    if (isLoading) updateErrorState(null, false)
                },
                errorStateHandler = { errorResult ->
                    updateErrorState(errorResult.errorEntity, true)
                }
            )
    }

    /**
     * Each open…Sheet method from here down to openStudyingInDubaiDocumentSheet sets a single
     * flag. resetBottomSheet clears all of those flags.
     */
    fun openReasonSheet() {
        _uiState.update {
            it.copy(showReasonBottomSheet = true)
        }
    }

    fun openPodOptionalDocumentSheet() {
        _uiState.update {
            it.copy(isPodOptionDocumentSheet = true)
        }
    }

    fun openUaeHolderOptionalDocumentSheet() {
        _uiState.update {
            it.copy(isUaeHolderOptionDocumentSheet = true)
        }
    }

    fun openDiplomatOptionalDocumentSheet() {
        _uiState.update {
            it.copy(isDiplomatOptionalDocumentSheet = true)
        }
    }

    fun openWorkingInDubaiDocumentSheet() {
        _uiState.update {
            it.copy(isWorkingInDubaiOptionDocumentSheet = true)
        }
    }

    fun openStudyingInDubaiDocumentSheet() {
        _uiState.update {
            it.copy(isStudyingInDubaiOptionDocumentSheet = true)
        }
    }

    /**
     * Rebuilds the category list from scratch: UAE_PASSPORT_HOLDER if the UAE flag is set, POD if
     * set, then the chosen reason. LIVING_OUTSIDE_DUBAI and LIVING_IN_DXB are never added here,
     * and neither DIPLOMAT nor the sponsor variant is added. Example: isPod true and value
     * LIVING_IN_DXB give [POD].
     */
    fun onSelectApplyReason(value: CategoryCode) {
        val categoryCode = arrayListOf<CategoryCode>()
        if (uiState.value.isUAENationality) categoryCode.add(CategoryCode.UAE_PASSPORT_HOLDER)
        if (uiState.value.isPod) categoryCode.add(CategoryCode.POD)
        if (value != CategoryCode.LIVING_OUTSIDE_DUBAI && value != CategoryCode.LIVING_IN_DXB)
            categoryCode.add(value)

        // Hides both document sections until the new fetch answers. When the list is empty, no
        // fetch runs and the documents field keeps its old value.
        _uiState.update {
            it.copy(
                selectedReason = value,
                showReasonBottomSheet = false,
                categoryCodes = categoryCode,
                documentsVisibility = false,
                optionalDocumentVisibility = false
            )
        }

        if (categoryCode.isNotEmpty()) getOnBoardingProfileDocuments(categoryCodes = categoryCode)

    }

    fun onCheckTermsAndConditions(value: Boolean) {
        _uiState.update {
            it.copy(acceptTermsConditions = value)
        }
    }

    fun onEmailChanged(value: String) {
        _uiState.update {
            it.copy(email = value)
        }
    }

    /**
     * Sets the error and the sheet flag together, so passing null and false clears both.
     */
    internal fun updateErrorState(error: ErrorEntity?, isErrorSheetShowing: Boolean) {
        _uiState.update {
            it.copy(
                isShowErrorBottomSheet = isErrorSheetShowing,
                errorEntity = error
            )
        }
    }

    /**
     * Builds a new list each call. Order: UAE_PASSPORT_HOLDER, POD, the selected reason (only when
     * the profile type includes NON_DXB_RESIDENT), then DIPLOMAT, then the sponsor swap. Since the
     * list starts empty, switching off simply leaves UAE_PASSPORT_HOLDER out. Example: UAE on, no
     * POD, reason LIVING_IN_DXB visible and sponsor checked give [UAE_PASSPORT_HOLDER,
     * LIVING_IN_DXB_WITH_SPONSOR].
     */
    fun onSwitchUaeNationality(value: Boolean) {
        val categoryCode = arrayListOf<CategoryCode>()

        if (value) {
            categoryCode.add(CategoryCode.UAE_PASSPORT_HOLDER)
        } else {
            categoryCode.remove(CategoryCode.UAE_PASSPORT_HOLDER)
        }

        if (uiState.value.isPod) {
            categoryCode.add(CategoryCode.POD)
        }

        // The reason only counts when the stored profile type has a value equal to
        // NON_DXB_RESIDENT's enumJsonName. A null profileType counts as false.
        val isVisibilityApplyReason =
            uiState.value.profileType?.map { it.value }?.contains(CategoryCode.NON_DXB_RESIDENT.enumJsonName)
                ?: false
        if (isVisibilityApplyReason)
            uiState.value.selectedReason?.let { categoryCode.add(it) }

        if (uiState.value.isDiplomat) {
            categoryCode.add(CategoryCode.DIPLOMAT)
        }

        // LIVING_IN_DXB can only be present here if it was the selected reason. The sponsor
        // variant is appended at the end either way.
        if (uiState.value.isSponsorDocumentChecked) {
            categoryCode.remove(CategoryCode.LIVING_IN_DXB)
            categoryCode.add(CategoryCode.LIVING_IN_DXB_WITH_SPONSOR)
        }

        // The list is stored first, so a later upload uses exactly these codes.
        _uiState.update {
            it.copy(
                isUAENationality = value,
                categoryCodes = categoryCode
            )
        }

        // An empty list means no documents apply: the documents are cleared and both sections
        // hidden, and no request is sent.
        if (categoryCode.isNotEmpty()) getOnBoardingProfileDocuments(categoryCodes = categoryCode)

        else
            _uiState.update {
                it.copy(
                    documents = null,
                    documentsVisibility = false,
                    optionalDocumentVisibility = false
                )
            }
    }

    /**
     * True only when the persona list in the check-user response contains NON_DXB_RESIDENT's
     * enumJsonName. Any null along the path gives false.
     */
    internal fun visibilityApplyReason(response: NetworkResult<CheckUserResponse>): Boolean =
        response.data?.trpProfileVM?.customerInfo?.categoryInfo?.personaListJsonType?.personaList?.map { it.persona }
            ?.contains(CategoryCode.NON_DXB_RESIDENT.enumJsonName)
            ?: false

    /**
     * A single loader flag shared by every request started in this class.
     */
    internal fun updateLoadingState(isLoading: Boolean) {
        _uiState.update {
            it.copy(showLoader = isLoading)
        }
    }

    /**
     * Stores the language's designation string, not the enum, and closes the language sheet.
     */
    fun onChangeLanguage(value: Languages) {
        _uiState.update {
            it.copy(preferedLanguage = value.designation, isLanguageSheet = false)
        }
    }

    /**
     * This and the other onSelect…OptionDocument methods below each store the chosen document and
     * close the sheet that offered it, in one update.
     */
    fun onSelectOptionDocument(document: OnBoardingDocumentResponse) {
        _uiState.update {
            it.copy(
                selectedOptionDocument = document,
                isOptionDocumentSheet = false,
            )
        }
    }

    fun onSelectUaeHolderOptionDocument(document: OnBoardingDocumentResponse) {
        _uiState.update {
            it.copy(
                selectedUaeHolderOptionalDocument = document,
                isUaeHolderOptionDocumentSheet = false,
            )
        }
    }

    fun onSelectDiplomatOptionDocument(document: OnBoardingDocumentResponse) {
        _uiState.update {
            it.copy(
                selectedDiplomatOptionalDocument = document,
                isDiplomatOptionalDocumentSheet = false,
            )
        }
    }

    fun onSelectPodOptionDocument(document: OnBoardingDocumentResponse) {
        _uiState.update {
            it.copy(
                selectedPodOptionalDocument = document,
                isPodOptionDocumentSheet = false,
            )
        }
    }

    fun onSelectSponsorOptionDocument(document: OnBoardingDocumentResponse){
        _uiState.update {
            it.copy(
                sponsorSelectedOptionDocument = document,
                isSponsorOptionDocumentSheet = false,
            )
        }
    }

    fun onSelectWorkingInDubaiOptionDocument(document: OnBoardingDocumentResponse){
        _uiState.update {
            it.copy(
                selectedWorkingInDubaiOptionDocument = document,
                isWorkingInDubaiOptionDocumentSheet = false,
            )
        }
    }

    fun onSelectStudyingInDubaiOptionDocument(document: OnBoardingDocumentResponse){
        _uiState.update {
            it.copy(
                selectedStudyingInDubaiOptionDocument = document,
                isStudyingInDubaiOptionDocumentSheet = false,
            )
        }
    }

    fun onSelectLivingInDubaiOptionDocument(document: OnBoardingDocumentResponse){
        _uiState.update {
            it.copy(
                selectedLivingInDubaiOptionDocument = document,
                isLivingInDubaiDocumentSheet = false,
            )
        }
    }

    fun openLanguageSheet() {
        _uiState.update {
            it.copy(
                isLanguageSheet = true
            )
        }
    }

    fun openSponsorOptionDocument() {
        _uiState.update {
            it.copy(
                isSponsorOptionDocumentSheet = true,
            )
        }
    }

    fun openLivingInDubaiDocumentSheet() {
        _uiState.update {
            it.copy(
                isLivingInDubaiDocumentSheet = true
            )
        }
    }

    /**
     * Same construction as onSwitchUaeNationality, but with POD first and UAE_PASSPORT_HOLDER
     * second. Example: value true, UAE off, no visible reason, diplomat on give [POD, DIPLOMAT].
     * Switching off just omits POD, and an empty result clears the documents instead of fetching.
     */
    fun onSwitchPod(value: Boolean) {
        val categoryCode = arrayListOf<CategoryCode>()
        if (value)
            categoryCode.add(CategoryCode.POD)
        else categoryCode.remove(CategoryCode.POD)

        if (uiState.value.isUAENationality) {
            categoryCode.add(CategoryCode.UAE_PASSPORT_HOLDER)
        }

        val isVisibilityApplyReason =
            uiState.value.profileType?.map { it.value }?.contains(CategoryCode.NON_DXB_RESIDENT.enumJsonName)
                ?: false
        if (isVisibilityApplyReason)
            uiState.value.selectedReason?.let { categoryCode.add(it) }

        if (uiState.value.isDiplomat) {
            categoryCode.add(CategoryCode.DIPLOMAT)
        }


        if (uiState.value.isSponsorDocumentChecked) {
            categoryCode.remove(CategoryCode.LIVING_IN_DXB)
            categoryCode.add(CategoryCode.LIVING_IN_DXB_WITH_SPONSOR)
        }

        _uiState.update {
            it.copy(
                isPod = value,
                categoryCodes = categoryCode
            )
        }

        if (categoryCode.isNotEmpty()) getOnBoardingProfileDocuments(categoryCodes = categoryCode)

        else
            _uiState.update {
                it.copy(
                    documents = null,
                    documentsVisibility = false,
                    optionalDocumentVisibility = false
                )
            }
    }

    /**
     * Sends the codes as their enumJsonName values joined by commas in list order. isReBoarding is
     * false when no onBoardingExtra is in state. The collector also receives the list that was
     * sent.
     */
    fun getOnBoardingProfileDocuments(categoryCodes: List<CategoryCode>) {
        updateLoadingState(true)
        viewModelScope.launch {
            onBoardingRepository.getOnBoardingProfileDocuments(
                categoryCodes = categoryCodes.joinToString(",") { it.enumJsonName },
                isReBoarding = uiState.value.onBoardingExtra?.isReboarding ?: false
            )
                .collect(
                    OnBoardingProfileDocumentsCollector(
                        this@PersonalInformationViewModel,
                        categoryCodes
                    )
                )
        }
    }

    /**
     * Replaces the required attachments and shifts the allList counter by the list size. The
     * counter goes down if any attachment lacks a fileUri and up otherwise. Example: allList 3 and
     * two attachments with URIs give 5. If one of the two has no URI, the result is 1.
     */
    fun onAttachRequiredDocuments(list: List<AttachmentInfo>) {
        Log.d("onAttachRequiredDocuments", "${uiState.value.allList} ${list.size}")
        _uiState.update {
            it.copy(
                attachmentRequiredDocumentToUpload = list,
                allList = if (list.any { attachment -> attachment.fileUri == null })
                    uiState.value.allList - list.size else uiState.value.allList + list.size
            )
        }
    }

    /**
     * This and the other onAttach… methods below replace their whole list with the one given.
     * Unlike required documents, they leave allList untouched.
     */
    fun onAttachOptionalDocuments(list: List<AttachmentInfo>) {
        _uiState.update {
            it.copy(
                attachmentOptionalDocumentToUpload = list,
            )
        }
    }

    fun onAttachLiveInDubaiRequiredDocuments(list: List<AttachmentInfo>) {
        _uiState.update {
            it.copy(
                attachmentLiveInDubaiRequiredDocumentToUpload = list,
            )
        }
    }

    fun onAttachLiveInDubaiOptionalDocuments(list: List<AttachmentInfo>) {
        _uiState.update {
            it.copy(
                attachmentLiveInDubaiOptionalDocumentToUpload = list,
            )
        }
    }

    fun onAttachSponsorOptionalDocuments(list: List<AttachmentInfo>) {
        _uiState.update {
            it.copy(
                attachmentSponsorOptionDocumentToUpload = list,
            )
        }
    }

    fun onAttachPodRequiredDocument(list: List<AttachmentInfo>){
        _uiState.update {
            it.copy(
                attachmentPodRequiredDocumentToUpload = list,
            )
        }
    }

    fun onAttachPodOptionalDocument(list: List<AttachmentInfo>) {
        _uiState.update {
            it.copy(
                attachmentPodOptionalDocumentToUpload = list,
            )
        }
    }

    fun onAttachUaeHolderRequiredDocument(list: List<AttachmentInfo>) {
        _uiState.update {
            it.copy(
                attachmentUaeHolderRequiredDocumentToUpload = list,
            )
        }
    }

    fun onAttachUaeHolderOptionalDocument(list: List<AttachmentInfo>) {
        _uiState.update {
            it.copy(
                attachmentUaeHolderOptionalDocumentToUpload = list,
            )
        }
    }

    fun onAttachDiplomatOptionalDocument(list: List<AttachmentInfo>) {
        _uiState.update {
            it.copy(
                attachmentDiplomatOptionalDocumentToUpload = list,
            )
        }
    }

    fun onAttachWorkingInDubaiOptionalDocuments(list: List<AttachmentInfo>){
        _uiState.update {
            it.copy(
                attachmentWorkingInDubaiOptionalDocumentToUpload = list,
            )
        }
    }

    fun onAttachStudyingInDubaiOptionalDocuments(list: List<AttachmentInfo>){
        _uiState.update {
            it.copy(
                attachmentStudyingInDubaiOptionDocumentToUpload = list,
            )
        }
    }

    /**
     * Choosing an option clears the selected optional document and unchecks the sponsor.
     * isEjariOption is true only for EJARI_CONTRACT, and the title-deed sheet opens only for
     * TITLE_DEED. TITLE_DEED clears the Ejari error, while EJARI_CONTRACT clears the title-deed
     * error. Any other option keeps both errors as they were.
     */
    fun onEjariOptionClicked(value: LivingInDubaiOptionEjari) {
        _uiState.update {
            it.copy(
                selectedOptionDocument = null,
                isEjariOption = value == LivingInDubaiOptionEjari.EJARI_CONTRACT,
                selectedEjariOption = value,
                showEjariErrorInfo = value != LivingInDubaiOptionEjari.TITLE_DEED && uiState.value.showEjariErrorInfo,
                isSponsorDocumentChecked = false,
                showTitleDeedBottomSheet = value == LivingInDubaiOptionEjari.TITLE_DEED,
                showTitleDeedError = value != LivingInDubaiOptionEjari.EJARI_CONTRACT && uiState.value.showTitleDeedError
            )
        }
    }

    /**
     * Always starts with LIVING_IN_DXB, so the list is never empty and a fetch always runs. Order:
     * LIVING_IN_DXB, POD, UAE_PASSPORT_HOLDER, DIPLOMAT. With the sponsor checked, LIVING_IN_DXB
     * is removed and the sponsor variant is appended, e.g. POD with sponsor gives [POD,
     * LIVING_IN_DXB_WITH_SPONSOR].
     */
    internal fun getDocumentsLivingInDXB() {
        val categoryCode = arrayListOf<CategoryCode>()
        categoryCode.add(CategoryCode.LIVING_IN_DXB)
        if (uiState.value.isPod) {
            categoryCode.add(CategoryCode.POD)
        } else categoryCode.remove(CategoryCode.POD)

        if (uiState.value.isUAENationality) {
            categoryCode.add(CategoryCode.UAE_PASSPORT_HOLDER)
        }

        if (uiState.value.isDiplomat) {
            categoryCode.add(CategoryCode.DIPLOMAT)
        }

        if (uiState.value.isSponsorDocumentChecked) {
            categoryCode.remove(CategoryCode.LIVING_IN_DXB)
            categoryCode.add(CategoryCode.LIVING_IN_DXB_WITH_SPONSOR)
        }

        getOnBoardingProfileDocuments(categoryCodes = categoryCode)
    }

    /**
     * Identity data comes from the onBoardingExtra stored in state. The national id falls back to
     * an empty string and trpHistoryId to 0L. The expiry date may stay null, and the certificate
     * number is the text typed by the user.
     */
    fun onSearchEjariNumberClicked() {
        val request = FindCustomerRequest(
            trpProfileRequestVM = TrpProfileRequestVM(
                nationalId = uiState.value.onBoardingExtra?.checkUserResponse?.trpProfileVM?.customerInfo?.categoryInfo?.eidNumber
                    ?: "",
                trpHistoryId = uiState.value.onBoardingExtra?.checkUserResponse?.trpProfileVM?.trpHistoryId
                    ?: 0L
            ),
            nationalIdExpiryDate = uiState.value.onBoardingExtra?.checkUserResponse?.trpProfileVM?.customerInfo?.eidExpiryDate,
            ejariCertNo = uiState.value.ejariContract
        )
        findEjariCustomer(customerRequest = request)
    }

    /**
     * Clears the Ejari option flag before showing the loader, so that state no longer reports
     * EJARI_CONTRACT as the active choice while the search runs.
     */
    private fun findEjariCustomer(customerRequest: FindCustomerRequest) {
        _uiState.update {
            it.copy(
                isEjariOption = false
            )
        }
        updateLoadingState(true)
        viewModelScope.launch {
            onBoardingRepository.findCustomer(customerRequest)
                .collect(
                    FindEjariCustomerCollector(
                        this@PersonalInformationViewModel
                    )
                )
        }
    }

    fun onEjariContractNumberChanged(value: String) {
        _uiState.update {
            it.copy(
                ejariContract = value
            )
        }
    }

    /**
     * Order: POD, UAE_PASSPORT_HOLDER, the visible reason, then the sponsor swap. DIPLOMAT is not
     * added here, and the fetch runs even when the list is empty. Example: reason LIVING_IN_DXB
     * visible and value true give [LIVING_IN_DXB_WITH_SPONSOR].
     */
    fun onSelectDocumentSponsor(value: Boolean) {
        val categoryCode = arrayListOf<CategoryCode>()
        if (uiState.value.isPod) {
            categoryCode.add(CategoryCode.POD)
        } else categoryCode.remove(CategoryCode.POD)

        if (uiState.value.isUAENationality) {
            categoryCode.add(CategoryCode.UAE_PASSPORT_HOLDER)
        }

        val isVisibilityApplyReason =
            uiState.value.profileType?.map { it.value }?.contains(CategoryCode.NON_DXB_RESIDENT.enumJsonName)
                ?: false
        if (isVisibilityApplyReason)
            uiState.value.selectedReason?.let { categoryCode.add(it) }
        if (value) {
            categoryCode.remove(CategoryCode.LIVING_IN_DXB)
            categoryCode.add(CategoryCode.LIVING_IN_DXB_WITH_SPONSOR)
        } else {
            categoryCode.remove(CategoryCode.LIVING_IN_DXB_WITH_SPONSOR)
        }

        // The fetch starts before isSponsorDocumentChecked is stored. The codes it sends already
        // reflect the new value.
        getOnBoardingProfileDocuments(categoryCode)

        _uiState.update {
            it.copy(isSponsorDocumentChecked = value)
        }
    }

    fun onTitleDeedNumberChanged(value: String) {
        _uiState.update {
            it.copy(titleDeedNumber = value)
        }
    }

    fun onTitleDeedOwnerNumberChanged(value: String) {
        _uiState.update {
            it.copy(titleDeedOwnerNumber = value)
        }
    }

    fun onTitleDeedYearChanged(value: String) {
        _uiState.update {
            it.copy(titleDeedContractYear = value)
        }
    }

    fun onSelectTitleDeedPropertyType() {
        _uiState.update {
            it.copy(showTitleDeedPropertyTypeBottomSheet = true)
        }
    }

    fun onTitleDeedPropertyTypeChanged(value: TitleDeedPropertyType) {
        _uiState.update {
            it.copy(selectedTitleDeedPropertyType = value)
        }
    }

    /**
     * Closing every sheet through resetBottomSheet also sets selectedEjariOption to null. After
     * that, documents built by addAttachments get an empty documentType.
     */
    fun onSearchTitleDeed() {
        updateLoadingState(true)
        resetBottomSheet()
        viewModelScope.launch {
                // Without a selected property type, id 1 is sent. A missing or non-numeric year
                // becomes 0, and missing deed or owner numbers become empty strings.
                val findRequestModel = FindCustomerRequest(
                    TrpProfileRequestVM(
                        nationalId = uiState.value.onBoardingExtra?.checkUserResponse?.trpProfileVM?.customerInfo?.categoryInfo?.eidNumber ?: "",
                        trpHistoryId = uiState.value.onBoardingExtra?.checkUserResponse?.trpProfileVM?.trpHistoryId
                            ?: 0L
                    ),
                    nationalIdExpiryDate = uiState.value.onBoardingExtra?.checkUserResponse?.trpProfileVM?.customerInfo?.eidExpiryDate,
                    titleDeedRequest = TitleDeedRequest(
                        propertyTypeId = uiState.value.selectedTitleDeedPropertyType?.id ?: 1,
                        certificateNumber = uiState.value.titleDeedNumber.orEmpty(),
                        certificateYear = uiState.value.titleDeedContractYear?.toIntOrNull()
                            ?: 0,
                        ownerNumber = uiState.value.titleDeedOwnerNumber.orEmpty()
                    )
                )

            onBoardingRepository.findCustomer(findRequestModel)
                .collect(
                    OnSearchTitleDeedCollector(
                        this@PersonalInformationViewModel
                    )
                )
        }
        }

    /**
     * Closes every bottom sheet, including the error sheet, and also drops the Ejari selection and
     * flag. Ejari and title-deed error info, document selections and attachments are left as they
     * are.
     */
    fun resetBottomSheet() {
        _uiState.update {
            it.copy(
                isShowErrorBottomSheet = false,
                isLanguageSheet = false,
                isOptionDocumentSheet = false,
                showReasonBottomSheet = false,
                isWorkingInDubaiOptionDocumentSheet = false,
                isStudyingInDubaiOptionDocumentSheet = false,
                isLivingInDubaiDocumentSheet = false,
                isEjariOption = false,
                selectedEjariOption = null,
                isSponsorOptionDocumentSheet = false,
                showTitleDeedPropertyTypeBottomSheet = false,
                showTitleDeedBottomSheet = false,
                isPodOptionDocumentSheet = false,
                isUaeHolderOptionDocumentSheet = false,
                isDiplomatOptionalDocumentSheet = false,
            )
        }
    }
}
