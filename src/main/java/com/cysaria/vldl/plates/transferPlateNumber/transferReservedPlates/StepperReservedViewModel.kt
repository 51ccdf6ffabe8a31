/*
 * Drives a stepper screen for transferring reserved plates. It keeps one immutable state object in
 * a StateFlow, and updateUiState replaces it with a copy. Each repository call runs through
 * launchCoroutineScope, which sets the loading flag and sends thrown errors to the error sheet.
 * setController must be called first: it stores the NavController and the basket reference, then
 * loads the basket, the relationship types and, in the REQUIRED_DOCUMENTS phase, the rejection
 * reason. onClickAction and onCallBackList fill the fields that Continue later submits, and a
 * successful submit reloads the basket and moves the stepper to step 2.
 */
package com.cysaria.vldl.plates.transferPlateNumber.transferReservedPlates

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.components.document.AttachmentInfo
import com.cysaria.common.components.document.AttachmentUtils
import com.cysaria.common.components.document.SupportedDocFormat
import com.cysaria.common.dao.platesFeature.PlatesInfo
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.plates.constants.transferServiceConstants.TransferSteps
import com.cysaria.vldl.plates.models.transferPlate.request.ApplicationDocument
import com.cysaria.vldl.plates.models.transferPlate.request.RelationshipType
import com.cysaria.vldl.plates.models.transferPlate.request.UpdateApplicationRequest
import com.cysaria.vldl.plates.models.transferPlate.request.UpdateRejectedDocumentRequest
import com.cysaria.vldl.plates.models.transferPlate.response.Application
import com.cysaria.vldl.plates.models.transferPlate.response.RelationShipResponse
import com.cysaria.vldl.plates.utils.launchCoroutineScope
import com.cysaria.vldl.repository.PlatesRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class StepperReservedViewModel @Inject constructor(
    private val platesRepository: PlatesRepository,
    private val rtaDataSource : RtaDataStore
) : ViewModel() {

    /**
     * Only this class writes the state; the UI observes it through the read-only uiState view
     * below.
     */
    private val _uiState = MutableStateFlow(StepperReservedStates())
    val uiState: StateFlow<StepperReservedStates> = _uiState

    /**
     * Assigned in setController; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController


    /**
     * Keeps userMobileNumber in step with the stored phone number for the lifetime of the
     * ViewModel; each emission from the data store overwrites the field.
     */
    init {
        viewModelScope.launch {
            rtaDataSource.getPhoneNumber().collect { number ->
                updateUiState { it.copy(userMobileNumber = number) }
            }
        }
    }

    /**
     * The basket reference is written to state before the loads so that the submit paths can read
     * it. A successful basket load later overwrites it with the server's value, or an empty string
     * if that is null. The three loads run as separate coroutines and may finish in any order.
     */
    fun setController(controller: NavController, basketRefNo: String, reservedPhases: String) {
        this.navController = controller
        // The rejection reason is fetched only when the phase string is exactly
        // REQUIRED_DOCUMENTS; any other value skips it.
        if (reservedPhases == "REQUIRED_DOCUMENTS") getRejectedReason(basketRefNo)
        updateUiState { it.copy(basketRefNo = basketRefNo) }
        getActiveJourneysByReference(basketRefNo)
        getRelationShip()
    }

    /**
     * Dispatches UI events by string key, and an unknown key does nothing. The text branches use
     * toString on an Any?, so a null value is stored as the text "null".
     */
    fun onClickAction(key: String, value: Any?) {
        when (key) {
            "OnPhoneNumberChanged" -> {
                updateUiState {
                    it.copy(
                        mobileNumber = value.toString()
                    )
                }
            }

            "OnChangeEmirateIdField" -> {
                updateUiState { it.copy( buyerEmirateId = value.toString()) }

            }

            "OnRelationShipChanged" -> {
                // The caller must pass a RelationShipResponse here; any other type, or null, makes
                // this cast throw.
                val relationShipSelected = value as RelationShipResponse
                // If description or code is null it is stored as the text "null". The code is the
                // value that both submit paths wrap in RelationshipType.
                updateUiState { it.copy( selectedRelationShipDescription = relationShipSelected.description.toString() , selectedRelationShipCode = relationShipSelected.code.toString() )}
            }

            "OnContinueClicked" -> {
                // The phase is whatever the last successful basket load stored. Only
                // REQUIRED_DOCUMENTS resubmits the document alone; every other value sends the
                // full application.
                if (uiState.value.activePhase == "REQUIRED_DOCUMENTS") {
                    updateDocument()
                } else {
                    updateApplication()
                }
            }
        }
    }

    /**
     * Resubmits the single stored document for a basket whose documents were rejected, together
     * with the chosen relationship code. Unlike updateApplication, it sends no buyer Emirates ID
     * or mobile number.
     */
    private fun updateDocument() {
        val updateList = mutableListOf<ApplicationDocument>()
        val content = uiState.value.documentContent
        val format = uiState.value.documentFormat

        // documentMatrixRefNo is always "1". The content is a data URI, for example
        // "data:image/png;base64," followed by the encoded bytes, chosen from the stored format
        // name.
        updateList.add(
            ApplicationDocument(
                documentMatrixRefNo = "1",
                content = "${
                    when (format) {
                        "PDF" -> "data:application/pdf;base64,"
                        "PNG" -> "data:image/png;base64,"
                        "JPG" -> "data:image/jpeg;base64,"
                        "JPEG" -> "data:image/jpeg;base64,"
                        else -> ""
                    }
                }${content}" // Add the prefix
            )
        )
        val request = UpdateRejectedDocumentRequest(
            basketReferenceNo = uiState.value.basketRefNo,
            relationshipType = RelationshipType(uiState.value.selectedRelationShipCode),
            requiredDocuments = updateList
        )
        // Loading is switched on when the flow starts and off when it completes. Thrown exceptions
        // go to the error sheet, while failed NetworkResults are handled in the branches below.
        launchCoroutineScope(
            onStart = { setLoading(true) },
            onCompletion = { setLoading(false) },
            onError = { handleErrorResponse(it) }
        ) {
            platesRepository.updateRejectedDocument(
                request = request
            ).collect { response ->
                when (response) {
                    is NetworkResult.Success -> {
                        // The step is set to 2 directly. The reload, if it succeeds, sets the step
                        // again from the server's phase.
                        getActiveJourneysByReference(uiState.value.basketRefNo)
                        updateUiState { it.copy( currentStep =  2 , stepperState = TransferSteps.RTA_APPROVAL) }
                    }

                    is NetworkResult.Error -> { //handling errors
                        when (response.code) {
                            // A 400 is treated as a rule violation and shown in the info sheet;
                            // every other code goes to the error sheet.
                            400 -> {
                                handleViolation(response.message)
                            }

                            else -> handleErrorResponse(response.message)
                        }
                    }

                    else -> handleErrorResponse(response.message)
                }
            }
        }
    }


    /**
     * Loads the choices for the relationship picker, and a success replaces the stored list as a
     * whole. Any result other than Success goes to the error sheet, without the 400 split used
     * elsewhere.
     */
    private fun getRelationShip() {
        launchCoroutineScope(
            onStart = { setLoading(true) },
            onCompletion = { setLoading(false) },
            onError = { handleErrorResponse(it) }
        ){
            platesRepository.getRelationshipTypes().collect { response ->
                when (response) {
                    is NetworkResult.Success -> {
                        updateUiState { it.copy( relationShipList = response.data) }
                    }

                    else -> handleErrorResponse(response.message)
                }
            }
        }
    }

    /**
     * Sends the buyer's Emirates ID, mobile number, relationship code and the single stored
     * document. The document content gets the same data-URI prefix rule as in updateDocument.
     */
    private fun updateApplication() {
        val updateList = mutableListOf<ApplicationDocument>()
        val content = uiState.value.documentContent
        val format = uiState.value.documentFormat

        updateList.add(
            ApplicationDocument(
                documentMatrixRefNo = "1",
                content = "${
                    when (format) {
                        "PDF" -> "data:application/pdf;base64,"
                        "PNG" -> "data:image/png;base64,"
                        "JPG" -> "data:image/jpeg;base64,"
                        "JPEG" -> "data:image/jpeg;base64,"
                        else -> ""
                    }
                }${content}" // Add the prefix
            )
        )
        // The mobile number is stored without a country code, so 971 is put in front: 501234567 is
        // sent as 971501234567. No leading zero is stripped, so 0501234567 becomes 9710501234567.
        // The number may have been typed by the user or filled from relativeInfo.mobile by the
        // basket load.
        val request = UpdateApplicationRequest(
            basketRefNo = uiState.value.basketRefNo,
            newOwnerEmiratesId = uiState.value.buyerEmirateId,
            newOwnerMobileNumber = "971"+uiState.value.mobileNumber,
            applicationDocuments = updateList,
            relationshipType = RelationshipType(uiState.value.selectedRelationShipCode)
        )
        launchCoroutineScope(
            onStart = { setLoading(true) },
            onCompletion = { setLoading(false) },
            onError = { handleErrorResponse(it) }
        ) {
            platesRepository.updateApplication(
                updateRequest = request
            ).collect { response ->
                when (response) {
                    is NetworkResult.Success -> {
                        getActiveJourneysByReference(uiState.value.basketRefNo)
                        updateUiState { it.copy( currentStep =  2 , stepperState = TransferSteps.RTA_APPROVAL) }
                    }

                    is NetworkResult.Error -> { //handling errors
                        when (response.code) {
                            400 -> {
                                handleViolation(response.message)
                            }

                            else -> handleErrorResponse(response.message)
                        }
                    }

                    else -> handleErrorResponse(response.message)
                }
            }
        }

    }



    /**
     * Shows the first basket document's rejection reason. If the data, the list or that reason is
     * null, or the list is empty, the fixed text "The attachment is not Clear" is used instead.
     * The completion callback is empty, so a success here does not clear isLoading itself; the
     * error handlers do clear it.
     */
    private fun getRejectedReason(basketId: String) {
        launchCoroutineScope(
            onStart = { setLoading(true) },
            onCompletion = {  },
            onError = { handleErrorResponse(it) }
        ) {
            platesRepository.downloadRejectReason(basketRefNo = basketId).collect { response ->
                when (response) {
                    is NetworkResult.Success -> {
                        val rejectedReason =
                            response.data?.basketDocuments?.firstOrNull()?.rejectionReason ?: "The attachment is not Clear"

                         updateUiState { it.copy(
                            rejectReason = rejectedReason
                        ) }
                    }

                    else -> handleErrorResponse(response.message)
                }
            }
        }
    }

    /**
     * Rebuilds most of the screen state from the basket and its applications, then picks the
     * stepper position from the server phase. It runs at setup and again after each successful
     * submit.
     */
    internal fun getActiveJourneysByReference(basketReferenceNo: String)
    {
        launchCoroutineScope(
            onStart = { setLoading(true) },
            onError = { handleErrorResponse(it) }
        ) {
            platesRepository.loadReservedPlatesByReferenceNumber(basketReferenceNo).collect { response ->
                when (response) {
                    is NetworkResult.Success -> {
                        // A Success with null data changes nothing, the step included.
                        response.data?.let { data ->

                            val applist = data.applications?.map { it.toPlatesInfo()}

                            // Missing fields become empty strings or an empty list. This
                            // overwrites the mobile number the user typed and the basketRefNo set
                            // by setController, even with blanks.
                            updateUiState {
                                it.copy(
                                    mobileNumber = data.relativeInfo?.mobile ?: "",
                                    reservedList = applist ?: emptyList(),
                                    basketRefNo = data.basketReferenceNo ?: "",
                                    activePhase = data.activePhase ?: "",
                                    submittedDate = data.statusDate ?: ""
                                )
                            }
                        // Example: DOCUMENT_VERIFICATION gives step 2 (RTA_APPROVAL), while
                        // REQUIRED_DOCUMENTS or a null phase gives step 1 (RECEIVER_DETAILS).
                        if (data.activePhase == "DOCUMENT_VERIFICATION") {
                            updateUiState {
                                it.copy(
                                    currentStep = 2,
                                    stepperState = TransferSteps.RTA_APPROVAL
                                )
                            }
                        }
                             else {
                                updateUiState {
                                    it.copy(
                                        currentStep = 1,
                                        stepperState = TransferSteps.RECEIVER_DETAILS
                                    )
                                }
                            }
                        }

                    }

                    is NetworkResult.Error -> { // handling errors
                        when (response.code) {
                            400 -> {
                                handleViolation(response.message)
                            }

                            else -> {
                                handleErrorResponse(response.message)
                            }
                        }

                    }

                    else -> handleErrorResponse(response.message)
                }
            }
        }
    }

    /**
     * Maps one application into the shared PlatesInfo model. The application reference number
     * becomes referenceCode.
     */
    internal fun Application.toPlatesInfo(): PlatesInfo {
        val applicationCriteria = this.applicationCriteria
        // When the plate category is absent, the category name becomes an empty string and the
        // plate character and category code become null.
        return PlatesInfo(
            id = applicationCriteria.plateId.toInt(),
            plateNo = applicationCriteria.reservePlate.plateNumberDetails.plateNumber,
            plateCharacter = applicationCriteria.reservePlate.plateNumberDetails.plateCategory?.plateCode?.code,
            plateCategory = applicationCriteria.reservePlate.plateNumberDetails.plateCategory?.name ?: "",
            referenceCode = this.applicationRefNo,
            activePhase = this.activePhase,
            plateCategoryCode = applicationCriteria.reservePlate.plateNumberDetails.plateCategory?.code
        )
    }

    /**
     * Receives the attachments picked in the document component. The whole list is kept for
     * display, but only one content and format pair is stored. Each attachment that has a file or
     * a URI overwrites the previous pair, so with three usable files the last one is what gets
     * submitted.
     */
    fun onCallBackList(attachmentInfo: List<AttachmentInfo>, context: Context) {
        updateUiState { it.copy( documentList = attachmentInfo) }
        attachmentInfo.forEach { attachment ->
            val file = attachment.file
            val urI = attachment.fileUri

            if (file != null || urI != null) {
                // The file's own extension wins, and the URI is read only when there is no file.
                val extension = file?.extension ?: urI?.let {
                    AttachmentUtils.getFileExtensionFromURI(
                        context,
                        it
                    )
                }

                // The format is stored as text and must be exactly PDF, PNG, JPG or JPEG for the
                // submit paths to add a data-URI prefix; any other text sends the bare content.
                val extensionFormat = SupportedDocFormat.fromExtension(extension)
                Log.d("format", "$extensionFormat")

                val res = AttachmentUtils.getBase64EncodedAttachment(
                    context = context,
                    item = attachment
                )

                // String templates turn a null result into the text "null", so neither field is
                // ever null after this update.
                updateUiState { it.copy(
                    documentContent = "$res",
                    documentFormat = "$extensionFormat"
                )  }

            }
        }


    }

        /**
         * Hides both bottom sheets and drops the error entity; the violation message stays in
         * state.
         */
        fun resetErrorState(){
            _uiState.value= _uiState.value.copy(
                isShowErrorBottomSheet =false,
                errorEntity = null,
                isShowInfoBottomSheet= false
            )
        }

        /**
         * Used for HTTP 400: it clears loading and shows the parsed message in the info sheet
         * rather than the error sheet.
         */
        internal fun handleViolation(networkResponse: String?) {
            val errorMessage = com.cysaria.vldl.plates.utils.ErrorUtils.parseErrorMessage(networkResponse)
            _uiState.value = _uiState.value.copy(
                isLoading = false,
                isShowInfoBottomSheet = true,
                violationMessage = errorMessage
            )
        }

        /**
         * Shared path for thrown exceptions and non-400 failures: it clears loading and shows the
         * parsed message in the error sheet.
         */
        internal fun handleErrorResponse(networkResponse: String?) {
            val errorMessage = com.cysaria.vldl.plates.utils.ErrorUtils.parseErrorMessage(networkResponse)
            _uiState.value = _uiState.value.copy(
                isLoading = false,
                isShowErrorBottomSheet = true, errorEntity = ErrorEntity(errorMessage = errorMessage)
            )

        }

    /**
     * Every change is a copy of the current value, so fields that the update does not name keep
     * their values.
     */
    private fun updateUiState(update: (StepperReservedStates) -> StepperReservedStates) {
                _uiState.value = update(_uiState.value)
            }

        private fun setLoading(isLoading: Boolean){
            updateUiState { it.copy( isLoading = isLoading) }
        }

    }
