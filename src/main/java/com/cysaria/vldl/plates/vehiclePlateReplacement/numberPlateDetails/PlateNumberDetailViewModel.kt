/*
 * Collects the user's answers for the plate-number-details step of a plate replacement journey and
 * turns them into either a navigation to the design screen or a plate replacement process call.
 * The selection callbacks write into uiState, and private helpers read that state together with
 * the shared journey view model to derive plate-change flags and old and new plate action codes.
 * setInitialData must run before onClickNextButton, because NOC details and the shared state come
 * from it. When NOC details are missing on a lost-plate path, the attachment is uploaded first.
 * Network calls run in viewModelScope, toggle isLoading, and route failures to the error bottom
 * sheet.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement.numberPlateDetails

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import androidx.navigation.NavController

import com.cysaria.common.components.document.AttachmentInfo
import com.cysaria.common.components.document.AttachmentUtils
import com.cysaria.common.dao.vldl.plateServices.PlateManagementJourneyType
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.radioButtons.TitleDescriptionOptionData
import com.cysaria.common.utils.debugNotAllowedAccess
import com.cysaria.common.utils.formatDateTime
import com.cysaria.vldl.dao.plates.plateReplacement.CreateJourneyPlateReplacementResponse
import com.cysaria.vldl.dao.plates.plateReplacement.LocalizedString
import com.cysaria.vldl.dao.plates.plateReplacement.PlateManagementAttachmentRequest
import com.cysaria.vldl.dao.plates.plateReplacement.PlateManagementAttachmentResponse
import com.cysaria.vldl.dao.plates.plateReplacement.ProcessApiRequest
import com.cysaria.vldl.dao.plates.plateReplacement.ProcessMetalPlateDetails
import com.cysaria.vldl.dao.plates.plateReplacement.ProcessPlateCategory
import com.cysaria.vldl.dao.plates.plateReplacement.ProcessPlateCode
import com.cysaria.vldl.dao.plates.plateReplacement.ProcessPlateInfo
import com.cysaria.vldl.dao.plates.plateReplacement.ProcessPlateNumberDetails
import com.cysaria.vldl.dao.plates.plateReplacement.RequiredDocument
import com.cysaria.vldl.dao.plates.plateReplacement.VehicleInfo
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.ChooseNewPlateDesignScreenRoute
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.ChooseNewPlateDesignScreenRouteExtra
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.DeliveryMethodScreenRoute
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.DeliveryMethodScreenRouteExtra
import com.cysaria.vldl.plates.constants.changePlateNumber.OldPlateAction
import com.cysaria.vldl.plates.vehiclePlateReplacement.PlateReplacementSharedViewModel
import com.cysaria.vldl.repository.PlatesRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch

@HiltViewModel
class PlateNumberDetailViewModel @Inject constructor(private val platesRepository: PlatesRepository) :
    ViewModel() {
    /**
     * Exposed so the screen can observe it. It is written by the selection callbacks below and
     * read by every decision helper, so the results of those helpers depend on the latest
     * selections.
     */
    val uiState = PlateNumberDetailUiState()
    /**
     * Stays null until setInitialData runs. Every read uses safe calls, so until then the request
     * falls back to an empty reference number, empty codes and null flags.
     */
    private var shareViewModel: PlateReplacementSharedViewModel? = null
    /**
     * Set to true only after a successful upload with eligibility not false, and never cleared
     * here. Both the design screen and the delivery method screen receive it.
     */
    private var isUploadNoc = false

    /**
     * Copies NOC details and the "still old" plate flag from the active journey response. Without
     * application criteria, nocDetails stays null, which sends lost-plate paths through the
     * document upload. The update flag then defaults to false.
     */
    internal fun setInitialData(
        sharedViewModel: PlateReplacementSharedViewModel,
    ) {
        shareViewModel = sharedViewModel

        val saveCreateOrActiveJourneyResponse =
            sharedViewModel.uiState.value.saveCreateOrActiveJourneyResponse
        val applicationCriteria = saveCreateOrActiveJourneyResponse?.applicationCriteria
        uiState.nocDetails.value = applicationCriteria?.nocDetails
        uiState.isRequiredToUpdateNewPlateDesign.value = applicationCriteria?.pltStillOld ?: false

    }

    /**
     * Flag set derived from the current selections by extractPlateChangeDetails. The all-false
     * defaults are used when no reason is selected.
     */
    private data class PlateChangeDetails(
        val plateCustomized: Boolean = false,
        val frontPlateChange: Boolean = false,
        val bothPlateChange: Boolean = false,
        val damaged: Boolean = false
    )

    /**
     * Identification of the existing plate taken from the journey response. The same values fill
     * both the old and the new plate info.
     */
    private data class PlateDetails(
        val plateNumber: String?,
        val categoryCode: String,
        val plateCode: String,
        val categoryCodeLocalizedString: LocalizedString,
        val plateCodeLocalizedString: LocalizedString
    )

    /**
     * Plate attributes kept as enum JSON names or codes. Each one is an empty string when the
     * source is absent.
     */
    private data class MetalPlateDetails(
        val purposeCode: String,
        val logoType: String,
        val frontSize: String,
        val backSize: String,
    )

    /**
     * Builds the process request from the current state. The positional flags go in this order:
     * customized, not damaged, damaged, front, back, both, then the new plate action. Example: a
     * lost FRONT plate without customization gives false, true, false, true, false, false.
     */
    private fun getProcessRequest(): ProcessApiRequest {
        val details: PlateChangeDetails = extractPlateChangeDetails()

        val shareViewModelUiState = shareViewModel?.uiState
        val shareViewModelUiStateValue = shareViewModelUiState?.value
        val plateDetails: PlateDetails =
            extractPlateDetails(shareViewModelUiStateValue?.saveCreateOrActiveJourneyResponse)

        val vehicleInfo =
            shareViewModelUiStateValue?.saveCreateOrActiveJourneyResponse?.applicationCriteria?.vehicleInfo


        val metalPlateDetails: MetalPlateDetails = extractMetalPlateDetails(
            vehicleInfo
        )

        /**
         * An empty reference number is sent when the shared view model was never set. The old and
         * new plate info differ only by the isOldPlate flag.
         */
        return ProcessApiRequest(
            shareViewModel?.applicationReferenceNo ?: "",
            details.plateCustomized,
            !details.damaged,
            details.damaged,
            details.frontPlateChange,
            determineBackPlateChange(details),
            details.bothPlateChange,
            determineNewPlateAction(),
            oldPlateInfo = createPlateInfo(plateDetails, metalPlateDetails, true),
            newPlateInfo = createPlateInfo(plateDetails, metalPlateDetails, false),
        )
    }

    /**
     * Every field is read through getPlateInfo on the response. A missing category code or plate
     * code becomes an empty string rather than null.
     */
    private fun extractPlateDetails(oldPlateInfo: CreateJourneyPlateReplacementResponse?): PlateDetails {
        val plateNumber: String? =
            oldPlateInfo?.getPlateInfo()?.plateNumberDetails?.plateNumber
        val categoryCode: String =
            oldPlateInfo?.getPlateInfo()?.plateNumberDetails?.plateCategory?.code?.enumJsonName
                ?: ""
        val plateCode: String =
            oldPlateInfo?.getPlateInfo()?.plateNumberDetails?.plateCategory?.plateCode?.code
                ?: ""


        // The category name is a fixed pair, independent of the category code read above.
        val categoryCodeLocalizedString =
            LocalizedString(
                ar = "\u062e\u0635\u0648\u0635\u064a",
                en = "Private"
            )

        // The same plate code name is used for both languages.
        val plateCodeLocalizedString =
            LocalizedString(
                ar = oldPlateInfo?.getPlateInfo()?.plateNumberDetails?.plateCategory?.plateCode?.name.toString(),
                en = oldPlateInfo?.getPlateInfo()?.plateNumberDetails?.plateCategory?.plateCode?.name.toString()
            )

        val plateDetails = PlateDetails(
            plateNumber = plateNumber,
            categoryCode = categoryCode,
            plateCode = plateCode,
            categoryCodeLocalizedString = categoryCodeLocalizedString,
            plateCodeLocalizedString = plateCodeLocalizedString
        )
        return plateDetails
    }

    /**
     * The purpose code comes from the shared state, while the logo type and both sizes come from
     * the vehicle's metal plate details. Any missing value becomes an empty string.
     */
    private fun extractMetalPlateDetails(vehicleInfo: VehicleInfo?): MetalPlateDetails {
        val purposeCode = shareViewModel?.uiState?.value?.vehiclePurposeCode ?: ""
        val logoType =
            vehicleInfo?.plateInfo?.metalPlateDetails?.plateLogoType?.enumJsonName
                ?: ""
        val frontSize =
            vehicleInfo?.plateInfo?.metalPlateDetails?.frontPlateSize?.enumJsonName ?: ""
        val backSize =
            vehicleInfo?.plateInfo?.metalPlateDetails?.backPlateSize?.enumJsonName ?: ""
        return MetalPlateDetails(purposeCode, logoType, frontSize, backSize)
    }

    /*
     Determine if the back plate should be changed
     * Conditions:
     * - Update enabled(plateState: StillOld) & Plate Damaged -> false
     * - NOC no of plate  == 2 false -> then back plate not changing
     * - both or front change -> then back plate not changing
     */
    private fun determineBackPlateChange(plateChangeDetails: PlateChangeDetails): Boolean {
        if (uiState.isRequiredToUpdateNewPlateDesign.value && plateChangeDetails.damaged) {
            return false
        }

        if (uiState.nocDetails.value?.noOfPlates == 2) {
            return false
        }

        // Example: a lost BACK plate has front and both set to false, so the result is true. A
        // damaged FRONT plate gives false because the front flag is set, unless the still-old rule
        // returned false earlier.
        return !plateChangeDetails.bothPlateChange && !plateChangeDetails.frontPlateChange
    }

    /**
     * The old and new entries share every value except two. The old plate takes specialPlate from
     * the shared state and hasExtraPlate = false. The new plate gets special = false and
     * hasExtraPlate = null.
     */
    private fun createPlateInfo(
        plateDetails: PlateDetails,
        metalPlateDetails: MetalPlateDetails,
        isOldPlate: Boolean
    ): ProcessPlateInfo {
        val plateInfo = ProcessPlateInfo(
            plateNumberDetails = ProcessPlateNumberDetails(
                plateNumber = plateDetails.plateNumber,
                special = if (isOldPlate) shareViewModel?.uiState?.value?.specialPlate else false,
                plateCategory = ProcessPlateCategory(
                    code = plateDetails.categoryCode,
                    plateCode = ProcessPlateCode(
                        code = plateDetails.plateCode,
                        name = plateDetails.plateCodeLocalizedString
                    ),
                    name = plateDetails.categoryCodeLocalizedString
                )
            ),
            metalPlateDetails = ProcessMetalPlateDetails(
                frontPlateSize = metalPlateDetails.frontSize,
                backPlateSize = metalPlateDetails.backSize,
                plateLogoType = metalPlateDetails.logoType,
                hasExtraPlate = if (isOldPlate) false else null
            )
        )
        return plateInfo
    }

    /**
     * The loader is cleared before branching, so both outcomes hide it. A success with null data
     * only clears the loader and does not navigate. A failure is mapped to an ErrorEntity and
     * opens the error bottom sheet.
     */
    private fun plateReplacementProcess(
        request: ProcessApiRequest,
        navController: NavController,
        journeyType: PlateManagementJourneyType
    ) {
        updateLoaderState(true)
        viewModelScope.launch {
            val response = platesRepository.plateReplacementProcess(request)
            updateLoaderState(false)

            if (response is NetworkResult.Success) {
                response.data?.let {
                    // The delivery screen receives isUploadNoc as it is at this moment and the
                    // service-center flag computed from the current selections.
                    DeliveryMethodScreenRoute.navigateTo(
                        navController, DeliveryMethodScreenRouteExtra(
                            journeyType = journeyType, isUploadNoc = isUploadNoc,
                            isRequiredServiceCenter = isRequiredServiceCenter()
                        )
                    )
                }
            } else {
                updateErrorState(response.asErrorEntity(), true)
            }
        }
    }

    /**
     * Returns without any network call when uiState reports no attached documents. In that case
     * neither the callback nor the process request runs.
     */
    private fun prepareUploadAttachedDocumentsRequest(
        context: Context,
        journeyType: PlateManagementJourneyType,
        navController: NavController,
        onCallBackBackLostPlate: () -> Unit
    ) {

        if (uiState.isDocumentsAttached().not()) {
            return
        }

        // The police report date is converted from DATE_INPUT_FORMAT to ISSUE_DATE_FORMAT. If
        // formatDateTime yields null, an empty string is sent instead.
        val policeReportIssueDate = formatDateTime(
            inputValue = uiState.policeReportIssueDate.value,
            inputFormat = DATE_INPUT_FORMAT,
            outputFormat = ISSUE_DATE_FORMAT
        ) ?: ""

        // The request always holds exactly one RequiredDocument with MATRIX_REF_NO. Only the first
        // attachment is encoded, and the same issue date is set on both the document and the
        // request.
        val uploadAttachmentRequest = PlateManagementAttachmentRequest(
            applicationReferenceNo = shareViewModel?.applicationReferenceNo ?: "",
            requiredDocuments = listOf(
                RequiredDocument(
                    documentMatrixRefNo = MATRIX_REF_NO,
                    content = AttachmentUtils.getBase64EncodedAttachmentForUploadDocumentApi(
                        context,
                        uiState.attachmentList.value?.firstOrNull()
                    ),
                    issueDate = policeReportIssueDate

                )
            ),
            issueDate = policeReportIssueDate
        )

        uploadAttachedDocuments(
            request = uploadAttachmentRequest,
            journeyType = journeyType,
            navController = navController,
            onCallBackBackLostPlate = onCallBackBackLostPlate
        )
    }

    /**
     * Uses the same loader and error handling as plateReplacementProcess, but a success hands the
     * response body to processAttachmentResponse.
     */
    private fun uploadAttachedDocuments(
        request: PlateManagementAttachmentRequest,
        journeyType: PlateManagementJourneyType,
        navController: NavController,
        onCallBackBackLostPlate: () -> Unit
    ) {
        updateLoaderState(true)
        viewModelScope.launch {
            val response = platesRepository.replacePlateUploadAttachment(request)
            updateLoaderState(false)

            if (response is NetworkResult.Success) {
                processAttachmentResponse(
                    response = response.data,
                    navController = navController,
                    journeyType = journeyType,
                    onCallBackBackLostPlate
                )
            } else {
                updateErrorState(response.asErrorEntity(), true)
            }
        }
    }

    /**
     * Only an explicit eligible == false stops the flow; a null response or a null eligible value
     * continues. isUploadNoc is set before navigating so that the next screen receives true.
     */
    private fun processAttachmentResponse(
        response: PlateManagementAttachmentResponse?,
        navController: NavController,
        journeyType: PlateManagementJourneyType,
        onCallBackBackLostPlate: () -> Unit
    ) {
        if (response?.eligible == false) return
        isUploadNoc = true
        // The callback runs only for a lost plate with the NON_DUBAI_POLICE certificate. Every
        // other case goes straight to the process call, even when the caller intended to open the
        // design screen.
        if (shouldNavigateToLostPlateFlow()) {
            onCallBackBackLostPlate()
        } else {
            navigateToPlateReplacement(
                navController = navController,
                journeyType = journeyType
            )
        }
    }

    private fun shouldNavigateToLostPlateFlow(): Boolean {
        return uiState.selectedServiceAppliedForReason.value == PlateServiceReason.LOST_PLATE
                && uiState.requiredCertificateType.value == RequiredCertificate.NON_DUBAI_POLICE
    }

    /**
     * Example: LOST_PLATE with type FRONT and size option YES gives CHANGE_DESIGN. DAMAGED_PLATE
     * with type BOTH gives null. With no reason selected, the result is null.
     */
    private fun determineNewPlateAction(): String? {
        val reason: PlateServiceReason =
            uiState.selectedServiceAppliedForReason.value ?: return null

        return when (reason) {
            PlateServiceReason.DAMAGED_PLATE -> handleDamagedPlateAction()
            PlateServiceReason.LOST_PLATE -> handleLostPlateAction()
        }
    }

    private fun handleDamagedPlateAction(): String? {
        val plateType: PlateType =
            uiState.selectedDamagedPlateType.value ?: return null

        return when (plateType) {
            PlateType.FRONT, PlateType.BACK -> handleSingleDamagedPlateAction()
            PlateType.BOTH -> null // No action needed for both plates
        }
    }

    /**
     * Only the YES size option yields CHANGE_DESIGN; NO or an unset option gives null.
     */
    private fun handleSingleDamagedPlateAction(): String? {
        val sizeOption: ChangePlateSize? = uiState.selectedDamagedPlateSizeOption.value
        return if (sizeOption == ChangePlateSize.YES) {
            OldPlateAction.CHANGE_DESIGN.enumJsonName
        } else {
            null
        }
    }

    /**
     * A null lost-plate type short-circuits to null before the when expression.
     */
    private fun handleLostPlateAction(): String? {
        val plateType: PlateType =
            uiState.selectedLostPlateType.value ?: return null

        return when (plateType) {
            PlateType.FRONT, PlateType.BACK -> {
                handleSingleLostPlateAction()
            }

            PlateType.BOTH -> {
                handleBothLostPlatesAction()
            }
        }
    }

    private fun handleSingleLostPlateAction(): String? {
        val sizeOption: ChangePlateSize? = uiState.selectedLostPlateSizeOption.value
        return if (sizeOption == ChangePlateSize.YES) {
            OldPlateAction.CHANGE_DESIGN.enumJsonName
        } else {
            null
        }
    }

    /**
     * If the reservation question was answered: an owner of a reserved plate gets PRESERVED for
     * YES and RETURN_TO_RTA otherwise, and anyone else gets FREE_PLATE. If it was not answered:
     * FREE_PLATE when the size option is YES, else null.
     */
    private fun handleBothLostPlatesAction(): String? {
        val shareViewModelUiStateValue = shareViewModel?.uiState?.value
        val hasOwnedReservedPlate = shareViewModelUiStateValue?.hasOwnedReservedPlate == true
        val isNeedToReservePlate = uiState.isNeedToReservePlate.value

        return if (isNeedToReservePlate != null) {
            if (hasOwnedReservedPlate) {
                if (isNeedToReservePlate == ReserveCurrentPlate.YES) {
                    OldPlateAction.PRESERVED.enumJsonName
                } else {
                    OldPlateAction.RETURN_TO_RTA.enumJsonName
                }
            } else {
                OldPlateAction.FREE_PLATE.enumJsonName
            }
        } else {
            val sizeOption: ChangePlateSize? = uiState.selectedLostPlateSizeOption.value
            if (sizeOption == ChangePlateSize.YES) {
                OldPlateAction.FREE_PLATE.enumJsonName
            } else {
                null
            }
        }
    }

    /**
     * Used only for the design-screen extras, not for the process request. A damaged plate never
     * has an old plate action.
     */
    private fun determineOldPlateAction(): String? {
        val reason: PlateServiceReason =
            uiState.selectedServiceAppliedForReason.value ?: return null

        return when (reason) {
            PlateServiceReason.DAMAGED_PLATE -> null
            PlateServiceReason.LOST_PLATE -> handleLostPlateOldAction()
        }
    }

    /**
     * The result is true only for a lost BOTH selection, because lost-plate details never set
     * damaged. A damaged BOTH selection gives false.
     */
    private fun isRequiredServiceCenter(): Boolean {
        val details = extractPlateChangeDetails()
        return !details.damaged && details.bothPlateChange
    }

    private fun handleLostPlateOldAction(): String? {
        // A single lost plate (front or back) without NOC details has no old plate action
        if (!((uiState.selectedLostPlateType.value != PlateType.FRONT && uiState.selectedLostPlateType.value != PlateType.BACK) || uiState.nocDetails.value != null)) {
            return null
        }

        // Example: with no reservation answer and an unowned plate, the result is RETURN_TO_RTA.
        // This also covers a lost BOTH plate whose NOC details are present.
        return if (uiState.isNeedToReservePlate.value == ReserveCurrentPlate.YES) {
            OldPlateAction.RESERVE.enumJsonName
        } else {
            val isOwned = shareViewModel?.uiState?.value?.isOwned == true
            if (isOwned) {
                OldPlateAction.OWNED.enumJsonName
            } else {
                OldPlateAction.RETURN_TO_RTA.enumJsonName
            }
        }
    }

    /**
     * Owners always pass. A damaged plate passes, a lost plate depends on the reservation answer,
     * and an unselected reason fails.
     */
    internal fun isReservationValid(): Boolean {
        // Check if the user is already the owner, so no reservation is needed
        val isOwner = shareViewModel?.uiState?.value?.isOwned == true
        if (isOwner) return true

        // Determine validation based on the service reason applied for
        return when (uiState.selectedServiceAppliedForReason.value) {
            PlateServiceReason.DAMAGED_PLATE -> true
            PlateServiceReason.LOST_PLATE -> validateLostPlateReservation()
            else -> false
        }
    }

    /**
     * Only a non-owner who lost BOTH plates has to answer the reservation question. Example: a
     * lost FRONT plate passes even with no answer.
     */
    private fun validateLostPlateReservation(): Boolean {
        val isBothPlate = uiState.selectedLostPlateType.value == PlateType.BOTH
        val isOwner = shareViewModel?.uiState?.value?.isOwned == true
        val isReservationOptionSelected = uiState.isNeedToReservePlate.value != null

        return !isBothPlate || isOwner || isReservationOptionSelected
    }

    /**
     * Depending on isDisplayChooseDesignScreen, the flow either goes toward the process call
     * directly or toward the design screen. On the design path, a damaged plate navigates
     * immediately, while a lost plate may first upload the NOC attachment.
     */
    internal fun onClickNextButton(
        navController: NavController,
        journeyType: PlateManagementJourneyType,
        context: Context
    ) {
        if (uiState.isDisplayChooseDesignScreen().not()) {
            handleNonDesignScreenNavigation(navController, journeyType, context)
            return
        }

        val plateChangeDetails = extractPlateChangeDetails()
        when (uiState.selectedServiceAppliedForReason.value) {
            PlateServiceReason.DAMAGED_PLATE -> navigateToNewPlateDesignScreen(
                navController = navController,
                journeyType = journeyType,
                plateChangeDetails = plateChangeDetails
            )

            PlateServiceReason.LOST_PLATE -> {
                navigateLostPlateFlow(
                    navController = navController,
                    journeyType = journeyType,
                    context = context,
                    plateChangeDetails = plateChangeDetails
                )
            }

            null -> Unit.debugNotAllowedAccess()
        }
    }

    /**
     * For a damaged plate, the front and both flags are forced to false while the plate still
     * needs the new design. Example: a damaged FRONT plate with pltStillOld true gives front
     * false, both false, damaged true. Lost plates never set damaged.
     */
    private fun extractPlateChangeDetails(): PlateChangeDetails {
        return when (uiState.selectedServiceAppliedForReason.value) {
            PlateServiceReason.DAMAGED_PLATE ->
                PlateChangeDetails(
                    plateCustomized = uiState.selectedDamagedPlateSizeOption.value == ChangePlateSize.YES,
                    frontPlateChange = !uiState.isRequiredToUpdateNewPlateDesign.value && uiState.selectedDamagedPlateType.value == PlateType.FRONT,
                    bothPlateChange = !uiState.isRequiredToUpdateNewPlateDesign.value && uiState.selectedDamagedPlateType.value == PlateType.BOTH,
                    damaged = true
                )

            PlateServiceReason.LOST_PLATE ->
                PlateChangeDetails(
                    plateCustomized = uiState.selectedLostPlateSizeOption.value == ChangePlateSize.YES,
                    frontPlateChange = uiState.selectedLostPlateType.value == PlateType.FRONT,
                    bothPlateChange = uiState.selectedLostPlateType.value == PlateType.BOTH
                )

            null -> PlateChangeDetails()
        }
    }

    /**
     * With NOC details present, the design screen opens only when customization was chosen.
     * Otherwise no navigation happens.
     */
    private fun navigateLostPlateFlow(
        navController: NavController,
        journeyType: PlateManagementJourneyType,
        context: Context,
        plateChangeDetails: PlateChangeDetails
    ) {
        if (isNocDetailsMissing()) {
            handleDocumentUploadNavigation(navController, journeyType, context, plateChangeDetails)
            return
        }

        if (plateChangeDetails.plateCustomized) {
            navigateToNewPlateDesignScreen(navController, journeyType, plateChangeDetails)
        }
    }

    private fun isNocDetailsMissing(): Boolean {
        return uiState.nocDetails.value == null
    }

    /**
     * Navigation to the design screen is deferred until the upload succeeds and
     * processAttachmentResponse chooses the callback.
     */
    private fun handleDocumentUploadNavigation(
        navController: NavController,
        journeyType: PlateManagementJourneyType,
        context: Context,
        plateChangeDetails: PlateChangeDetails
    ) {
        prepareUploadAttachedDocumentsRequest(context, journeyType, navController) {
            navigateToNewPlateDesignScreen(navController, journeyType, plateChangeDetails)
        }
    }

    /**
     * The back flag and both action codes are computed from uiState at navigation time. Later
     * changes to the selections are therefore not reflected in extras that were already sent.
     */
    private fun navigateToNewPlateDesignScreen(
        navController: NavController,
        journeyType: PlateManagementJourneyType,
        plateChangeDetails: PlateChangeDetails
    ) {
        ChooseNewPlateDesignScreenRoute.navigateTo(
            navController, ChooseNewPlateDesignScreenRouteExtra(
                journeyType = journeyType,
                plateCustomized = plateChangeDetails.plateCustomized,
                frontPlateChange = plateChangeDetails.frontPlateChange,
                backPlateChange = determineBackPlateChange(plateChangeDetails),
                bothPlateChange = plateChangeDetails.bothPlateChange,
                damaged = plateChangeDetails.damaged,
                newPlateAction = determineNewPlateAction(),
                oldPlateAction = determineOldPlateAction(),
                isUploadNoc = isUploadNoc
            )
        )
    }

    /**
     * A damaged plate goes straight to the process call. A lost plate first uploads the NOC
     * attachment when no NOC details exist.
     */
    private fun handleNonDesignScreenNavigation(
        navController: NavController,
        journeyType: PlateManagementJourneyType,
        context: Context
    ) {
        when (uiState.selectedServiceAppliedForReason.value) {
            PlateServiceReason.DAMAGED_PLATE -> navigateToPlateReplacement(
                navController,
                journeyType
            )

            PlateServiceReason.LOST_PLATE -> handleLostPlateNavigation(
                navController,
                journeyType,
                context
            )

            null -> Unit.debugNotAllowedAccess()
        }
    }

    private fun handleLostPlateNavigation(
        navController: NavController,
        journeyType: PlateManagementJourneyType,
        context: Context
    ) {
        if (isNocDetailsMissing()) {
            prepareUploadAttachedDocumentsRequest(context, journeyType, navController) {
                navigateToPlateReplacement(navController, journeyType)
            }
        } else {
            navigateToPlateReplacement(navController, journeyType)
        }
    }

    /**
     * The request is built at call time, so it reflects the selections as they are when this
     * method runs.
     */
    private fun navigateToPlateReplacement(
        navController: NavController,
        journeyType: PlateManagementJourneyType
    ) {
        plateReplacementProcess(
            request = getProcessRequest(),
            navController = navController,
            journeyType = journeyType
        )
    }

    /**
     * Without an argument, this hides the loader.
     */
    private fun updateLoaderState(isLoading: Boolean = false) {
        uiState.isLoading.value = isLoading
    }

    private fun updateErrorState(
        errorEntity: ErrorEntity?,
        isShowErrorBottomSheet: Boolean
    ) {
        // A null error is replaced by a default ErrorEntity, so the observed value is never null.
        uiState.errorEntity.value = errorEntity ?: ErrorEntity()
        uiState.isShowErrorBottomSheet.value = isShowErrorBottomSheet
    }

    /**
     * Hides the error bottom sheet and resets the error to a default entity.
     */
    internal fun resetIsShowErrorBottomSheet() {
        updateErrorState(null, false)
    }


    /**
     * Keeps the raw option for the radio group and the parsed reason used by every decision
     * helper.
     */
    internal fun onSelectedReasonCallBack(titleDescriptionOptionData: TitleDescriptionOptionData) {
        uiState.selectedAppliedForReasonOptionData.value = titleDescriptionOptionData
        uiState.selectedServiceAppliedForReason.value =
            PlateServiceReason.fromString(titleDescriptionOptionData.id)
    }

    internal fun onCertificateSelected(requiredCertificate: RequiredCertificate) {
        uiState.requiredCertificateType.value = requiredCertificate
    }

    internal fun onOptionSelectedDamagedPlateTypes(option: PlateType) {
        uiState.selectedDamagedPlateType.value = option
    }

    /**
     * The parsed size option drives plateCustomized and the CHANGE_DESIGN action for damaged
     * plates.
     */
    internal fun onSelectedDamagePlateCustomization(titleDescriptionOptionData: TitleDescriptionOptionData) {
        uiState.selectedDamagedCustomiseDesignOptionData.value = titleDescriptionOptionData
        uiState.selectedDamagedPlateSizeOption.value =
            ChangePlateSize.fromString(titleDescriptionOptionData.id)
    }

    internal fun selectedDamagedPlateReserveOption(titleDescriptionOptionData: TitleDescriptionOptionData) {
        uiState.selectedDamagedReservationOptionData.value = titleDescriptionOptionData
        uiState.selectedDamagedPlateReserveOption.value =
            ReserveCurrentPlate.fromString(titleDescriptionOptionData.id)
    }

    internal fun onOptionSelectedLostPlateTypes(option: PlateType) {
        uiState.selectedLostPlateType.value = option
    }

    /**
     * The parsed lost-plate size option feeds plateCustomized, CHANGE_DESIGN and the FREE_PLATE
     * fallback.
     */
    internal fun onSelectedLostPlateCustomization(titleDescriptionOptionData: TitleDescriptionOptionData) {
        uiState.selectedLostCustomiseDesignOptionData.value = titleDescriptionOptionData
        uiState.selectedLostPlateSizeOption.value =
            ChangePlateSize.fromString(titleDescriptionOptionData.id)
    }

    /**
     * The parsed value is read by handleBothLostPlatesAction, handleLostPlateOldAction and
     * validateLostPlateReservation.
     */
    internal fun selectedLostPlateReserveOption(titleDescriptionOptionData: TitleDescriptionOptionData) {
        uiState.selectedLostReservationOptionData.value = titleDescriptionOptionData
        uiState.isNeedToReservePlate.value =
            ReserveCurrentPlate.fromString(titleDescriptionOptionData.id)
    }


    /**
     * Only the first entry of this list is uploaded by prepareUploadAttachedDocumentsRequest.
     */
    internal fun onAttachmentsListUpdated(attachmentInfos: List<AttachmentInfo>) {
        uiState.attachmentList.value = attachmentInfos
    }

    /**
     * The value is expected in DATE_INPUT_FORMAT so that formatDateTime can convert it for the
     * upload.
     */
    internal fun setSelectedPoliceReportIssueDateValue(value: String) {
        uiState.policeReportIssueDate.value = value
    }


    /**
     * Date patterns used to reformat the police report date, plus the document matrix reference
     * sent with the single uploaded document.
     */
    companion object {
        const val DATE_INPUT_FORMAT = "yyyy-MM-dd"
        const val MATRIX_REF_NO = "1"
        const val ISSUE_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
    }


}
