/*
 * Runs the international driving license journey by keeping one InternationalDrivingLicenseState
 * in a StateFlow, turning UI events into changes of its Compose state fields, and starting
 * repository requests whose flows are collected back into that state. Most requests raise the
 * shared loader first, and their collectors clear it and then store data, navigate to the next
 * screen or turn the error text into errorApi. A NavController must be set before any navigation.
 * The country list must have loaded before a nationality can be chosen or startDelivery can build
 * its submit request. After a successful submit the journey goes on to delivery method or centre
 * selection, courier transactions, payment summary and receipt download.
 */
package com.cysaria.vldl.international_driver_license

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.bottomsheet.vldlsheets.BottomSheetType
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.components.document.AttachmentInfo
import com.cysaria.common.components.document.AttachmentUtils
import com.cysaria.common.dao.courier.SelectedAddress
import com.cysaria.common.dao.user.NationalitiesCodeResponse
import com.cysaria.common.dao.vldl.DrivingLicenseInvoiceSummaryResponse
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.ResponseStartJourney
import com.cysaria.common.dao.vldl.driverinfo.ViolationsInfo
import com.cysaria.common.dao.vldl.journey.DriverLicenseJourneyType
import com.cysaria.common.events.BottomSheetEventKeys
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.VLDLEvents
import com.cysaria.common.manager.usermanager.UserManager
import com.cysaria.common.manager.vldlmanagers.DriverManager
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.network.unKnownError
import com.cysaria.common.repository.VLDLCommonRepository
import com.cysaria.common.utils.isArabic
import com.cysaria.common.utils.shareAndSavePdf
import com.cysaria.common.utils.vldl.InternationalLicenseServiceStep
import com.cysaria.navigation.international.InternationalDrivingLicenseMainScreenNavRoute
import com.cysaria.vldl.R
import com.cysaria.vldl.common.VLBaseViewModel
import com.cysaria.vldl.dao.ReceiptResponse
import com.cysaria.vldl.dao.internationalDriver.applicationInfo.GetApplicationInfoResponse
import com.cysaria.vldl.dao.internationalDriver.centre.RequestCreateDeliveryTransaction
import com.cysaria.vldl.dao.internationalDriver.centre.ResponseCollectionCentreItem
import com.cysaria.vldl.dao.internationalDriver.courier.ProceedDeliveryTransactionCourierResponse
import com.cysaria.vldl.dao.internationalDriver.courier.RequestCreateDeliveryTransactionCourier
import com.cysaria.vldl.dao.internationalDriver.courier.ResponseCreateDeliveryCourier
import com.cysaria.vldl.dao.internationalDriver.document.ResponseDocumentMatrix
import com.cysaria.vldl.dao.internationalDriver.payment.verify.InternationalDrivingLicenseVerifyRequest
import com.cysaria.vldl.dao.internationalDriver.submit.PlaceOfBirth
import com.cysaria.vldl.dao.internationalDriver.submit.SubmitLicenseRequest
import com.cysaria.vldl.manager.DeliveryManager
import com.cysaria.vldl.navigation.international.InternationalDrivingLicenseCenterSelectionScreenExtra
import com.cysaria.vldl.navigation.international.InternationalDrivingLicenseCenterSelectionScreenRoute
import com.cysaria.vldl.navigation.international.InternationalDrivingLicenseDeliveryCenterSelectionExtra
import com.cysaria.vldl.navigation.international.InternationalDrivingLicenseDeliveryCenterSelectionScreenNavRoute
import com.cysaria.vldl.navigation.international.InternationalDrivingLicenseDeliveryMethodSelectionExtra
import com.cysaria.vldl.navigation.international.InternationalDrivingLicenseDeliveryMethodSelectionScreenRoute
import com.cysaria.vldl.navigation.international.InternationalDrivingLicensePaymentSummaryExtra
import com.cysaria.vldl.navigation.international.InternationalDrivingLicensePaymentSummaryScreenRoute
import com.cysaria.vldl.repository.DriverLicenseRepository
import com.cysaria.vldl.repository.PaymentRepository
import com.cysaria.vldl.utils.InternationDrivingLicenseStep
import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import com.cysaria.common.R as CommonR

/**
 * Hilt-injected ViewModel for the journey. The dagger Lazy wrappers delay creating the payment
 * repository and the main-screen route until get() is first called, in
 * downloadPaymentReceiptPdfFile and performClickAction.
 */
@HiltViewModel
class InternationalDrivingLicenseViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val rtaDataStore: RtaDataStore,
    private val licensingRepository: DriverLicenseRepository,
    private val commonRepository: VLDLCommonRepository,
    private val paymentRepository: Lazy<PaymentRepository>,
    private val internationalDrivingLicenseMainScreenNavRoute: Lazy<InternationalDrivingLicenseMainScreenNavRoute>
) : VLBaseViewModel() {

    /**
     * Almost every update here reads the current value, changes its Compose states in place and
     * assigns the same instance back. That reassignment does not make the StateFlow emit, because
     * a StateFlow skips values equal to the current one, so observers see changes through the
     * Compose states inside it. onSelectedFirstName and onSelectedSurname are the exception: they
     * set a copied instance.
     */
    internal val _uiState: MutableStateFlow<InternationalDrivingLicenseState> =
        MutableStateFlow(InternationalDrivingLicenseState())
    /**
     * Read-only view for the screens. Reads inside this class also go through it and return the
     * same object as _uiState.
     */
    val uiState: StateFlow<InternationalDrivingLicenseState> = _uiState.asStateFlow()

    /**
     * Stores the controller in the inherited navController, which every navigate method and
     * performClickAction read, so it has to be set before any of them run.
     */
    fun setController(controller: NavController) {
        this.navController = controller
    }

    /**
     * Entry point for the journey screens. The login check runs in its own coroutine, so
     * fetchViolationInfo, getCountryListResponse and evaluateConditionsForButton start without
     * waiting for it. The first button check therefore runs before the country list or journey
     * data have arrived.
     */
    fun initiateValuesForInternationalLicense(guestLicensingAuth: LicensingAuth?) {
        viewModelScope.launch {
            // first() takes one value of the stored login flag and stops collecting, so a later
            // login change does not update the step count.
            val isLoggedIn = rtaDataStore.isUserLoggedin.first()
            initLoggedInValues(isLoggedIn)
            if (isLoggedIn) {
                // Comes last in this coroutine because collect suspends here for as long as the
                // profile flow keeps emitting.
                fetchUserProfileImage()
            }
        }
        fetchViolationInfo(guestLicensingAuth)
        getCountryListResponse(guestLicensingAuth)
        evaluateConditionsForButton()
    }

    /**
     * Publishes the login flag to the shared DeliveryManager singleton and sets numberOfSteps:
     * signed-in users get the PersonalInformation step value, guests get the IdentityVerification
     * one.
     */
    private fun initLoggedInValues(isLoggedIn: Boolean) {
        val currentUiState = uiState.value
        DeliveryManager.instance.isUserLoggedIn = isLoggedIn
        currentUiState.numberOfSteps.value = if (isLoggedIn){
            InternationalLicenseServiceStep.PersonalInformation.step
        } else {
            InternationalLicenseServiceStep.IdentityVerification.step
        }
        _uiState.value = currentUiState
    }

    /**
     * Each emitted profile replaces defaultImage, so the image follows profile changes until
     * viewModelScope is cancelled.
     */
    private suspend fun fetchUserProfileImage() {
        rtaDataStore.getUserProfile().collect { response ->
            val currentUiState = uiState.value
            currentUiState.defaultImage.value = response?.image.toString()
            _uiState.value = currentUiState
        }
    }

    /**
     * Handles the verification sheet, violation sheet, loader and error events.
     */
    fun handleEvents(events: VLDLEvents) {
        // Events not listed fall into the empty else branch and are ignored. Every branch that
        // shows a sheet also clears the loader, while the branches that hide a sheet leave the
        // loader untouched.
        when (events) {
            VLDLEvents.ShowOtpNumberSheet -> {
                updateLoadingState(false)
                val currentUiState = uiState.value
                currentUiState.showPhoneVerificationSheet.value = true
                _uiState.value = currentUiState
            }

            VLDLEvents.HideOtpNumberSheet -> {
                val currentUiState = uiState.value
                currentUiState.showPhoneVerificationSheet.value = false
                _uiState.value = currentUiState
            }

            // Closes the phone entry sheet in the same update that opens the OTP sheet.
            VLDLEvents.ShowOtpVerificationSheet -> {
                updateLoadingState(false)
                val currentUiState = uiState.value
                currentUiState.showPhoneVerificationSheet.value = false
                currentUiState.showOtpVerificationSheet.value = true
                _uiState.value = currentUiState
            }

            VLDLEvents.HideOtpVerificationSheet -> {
                val currentUiState = uiState.value
                currentUiState.showOtpVerificationSheet.value = false
                _uiState.value = currentUiState
            }

            VLDLEvents.LaunchLoader -> {
                updateLoadingState(true)
            }

            is VLDLEvents.ResetLoader -> {
                updateLoadingState(false)
            }

            is VLDLEvents.ShowErrorSheet -> {
                // Clears the loader before parsing, so even an error text that cannot be parsed
                // stops the spinner.
                updateLoadingState(false)
                parseErrorMessage(events.error)
            }

            is VLDLEvents.ShowViolationSheet -> {
                val currentUiState = uiState.value
                currentUiState.loader.value = false
                // The sheet type is kept so performClickAction can later tell, when the sheet's
                // button is pressed, whether to navigate to the main screen.
                currentUiState.vldlBottomSheetType.value = events.type
                currentUiState.showViolationSheet.value = true
                _uiState.value = currentUiState
            }

            VLDLEvents.HideViolationSheet -> {
                val currentUiState = uiState.value
                currentUiState.showViolationSheet.value = false
                _uiState.value = currentUiState
            }

            else -> {}
        }
    }

    /**
     * An empty errorApi is the no-error value, also written by resetBottomSheet. parseErrorMessage
     * sets it again on the next failure.
     */
    fun resetErrorState() {
        val currentUiState = uiState.value
        currentUiState.errorApi.value = ""
        _uiState.value = currentUiState
    }

    /**
     * Handles search changes and selections coming from the common list sheets.
     */
    fun handleCommonEventListener(event: CommonEvent) {
        // Nationality selections arrive as an object and only its name text is passed on. The
        // event key still decides which branch of handleBottomSheetEvent runs.
        when (event) {
            is CommonEvent.ComponentChangedEvent -> {
                handleChangedEvent(event.key, event.value)
            }

            is CommonEvent.BottomSheetListSelected -> {
                handleBottomSheetEvent(event.key, event.value)
            }
            is CommonEvent.NationalityBottomSheetListSelected -> {
                handleBottomSheetEvent(event.key, event.value.name.toString())
            }

            else -> {}
        }
    }

    /**
     * Stores search text for the country code and nationality lists. Any other key is ignored.
     */
    private fun handleChangedEvent(key: String, value: String) {
        when (key) {
            BottomSheetEventKeys.COUNTRY_CODE_SEARCH.name -> {
                val currentUiState = uiState.value
                currentUiState.searchCountryCode.value = value
                _uiState.value = currentUiState
            }

            BottomSheetEventKeys.NATIONALITY_SEARCH.name -> {
                val currentUiState = uiState.value
                currentUiState.searchNationality.value = value
                _uiState.value = currentUiState
            }
        }
    }

    private fun handleBottomSheetEvent(key: String, value: String) {
        when (key) {
            // The chosen name is looked up in countryList in the current language, and the stored
            // value is the list's own spelling: a pick of " france " matches "France" and stores
            // "France". A name not in the list, or a list not loaded yet, returns early and keeps
            // the previous nationality.
            BottomSheetEventKeys.SELECT_CODED_NATIONALITY.name -> {
                val currentValue = if (isArabic()) {
                    findCountryByArabicName(value)?.name?.ar
                } else {
                    findCountryByEnglishName(value)?.name?.en
                }.let {
                    it
                } ?: return
                val currentUiState = uiState.value
                currentUiState.currentNationality.value = currentValue
                _uiState.value = currentUiState
                // The nationality is one of the continue-button conditions, so the button is
                // checked again after each change.
                evaluateConditionsForButton()
            }

            // This key is also handled in handleChangedEvent, and both branches store the text as
            // the nationality search.
            BottomSheetEventKeys.NATIONALITY_SEARCH.name -> {
                val currentUiState = uiState.value
                currentUiState.searchNationality.value = value
                _uiState.value = currentUiState
            }
        }
    }

    /**
     * A null message, or text that asErrorEntity cannot turn into an entity, leaves errorApi as it
     * was.
     */
    internal fun parseErrorMessage(errorMessage: String?) {
        errorMessage?.let { errorMessage ->
            val parsedError = errorMessage.asErrorEntity()
            parsedError?.let { entity ->
                val currentUiState = uiState.value
                currentUiState.errorApi.value = entity.errorMessage
                _uiState.value = currentUiState
            }
        }
    }

    /**
     * Update Photo options for the selected user photo picture.
     */
    internal fun updatePhotoOption(option: PhotoOption) {
        val currentUiState = uiState.value
        currentUiState.selectedPhotoOption.value = option
        _uiState.value = currentUiState
    }

    /**
     * The violation result is stored as it arrives. This request does not touch the loader.
     */
    private fun fetchViolationInfo(guestAuthenticationModal: LicensingAuth?) {
        viewModelScope.launch {
            commonRepository.getInternationalLicenseViolationInfo(guestAuthenticationModal)
                .collect(violationInfoCollector())
        }
    }

    private fun violationInfoCollector() = FlowCollector<NetworkResult<ViolationsInfo>> {
        when (it) {

            is NetworkResult.Success -> {
                // A success without data stores nothing, so an earlier violation result stays in
                // place.
                it.data?.let { response ->
                    updateViolationInfoState(response)
                }
            }

            else -> {
                val value = it.message.toString()
                parseErrorMessage(value)
            }
        }

    }

    internal fun updateViolationInfoState(data: ViolationsInfo?) {
        val currentUiState = uiState.value
        currentUiState.violationInfoResponse.value = data
        _uiState.value = currentUiState
    }

    /**
     * Any value other than exactly "COURIER", for example an empty text, opens collection centre
     * selection instead.
     */
    fun handleDeliverySelection(guestLicensingAuth: LicensingAuth?, applicationReferenceNo: String) {
        val state = _uiState.value
        if (state.selectedDeliveryOption.value == DELIVERY_MODE_COURIER){
            handleCourierDelivery(guestLicensingAuth, applicationReferenceNo)
        } else {
            navigateToInternationalCenterSelectionScreen(guestLicensingAuth, applicationReferenceNo)
        }
    }

    /**
     * Builds the request with the same "COURIER" text as DELIVERY_MODE_COURIER and the
     * international license journey type. The loader and the next screen are handled in
     * createDeliveryTransactionCourier and its collector.
     */
    private fun handleCourierDelivery(guestLicensingAuth: LicensingAuth?, applicationReferenceNo: String) {
        createDeliveryTransactionCourier(
            RequestCreateDeliveryTransactionCourier(
                "COURIER",
                applicationReferenceNo,
                DriverLicenseJourneyType.INTERNATIONAL_DRIVING_LICENSE.journeyType
            ), guestLicensingAuth, applicationReferenceNo
        )
    }

    fun updateSelectedDeliveryOption(deliveryMethod: String) {
        val currentUiState = uiState.value
        currentUiState.selectedDeliveryOption.value = deliveryMethod
        _uiState.value = currentUiState
    }

    /**
     * collectLatest cancels handling of an older emission when a newer one arrives. The list is
     * replaced on each success, and this request does not change the loader.
     */
    fun fetchCollectionCentre(guestLicensingAuth: LicensingAuth?) {
        viewModelScope.launch {
            licensingRepository.getInternationalLicenseCollectionCentre(guestLicensingAuth)
                .collectLatest {
                    when (it) {

                        is NetworkResult.Success -> {
                            // A success without data stores an empty list, not null.
                            it.data.let { value ->
                                updateCentresList(value.orEmpty())
                            }
                        }

                        else -> {
                            val value = it.message.toString()
                            parseErrorMessage(value)
                        }
                    }
                }
        }
    }

    internal fun updateCentresList(centres: List<ResponseCollectionCentreItem>) {
        val currentUiState = uiState.value
        currentUiState.centresList.value = centres
        _uiState.value = currentUiState
    }

    fun getInternationalAppInfo(
        guestLicensingAuth: LicensingAuth?,
        appRef: String
    ) {
        // The loader raised here is cleared by applicationInfoCollector on both success and
        // failure.
        updateLoadingState(true)
        viewModelScope.launch {
            licensingRepository.getInternationalLicenseApplicationInfo(guestLicensingAuth, appRef)
                .collect(applicationInfoCollector())
        }
    }

    private fun applicationInfoCollector() = FlowCollector<NetworkResult<GetApplicationInfoResponse>> {
        when (it) {

            is NetworkResult.Success -> {
                val currentUiState = uiState.value
                currentUiState.loader.value = false
                // Stores the data as given, so a success without data sets applicationInfo to
                // null.
                currentUiState.applicationInfo.value = it.data
                _uiState.value = currentUiState
            }

            else -> {
                updateLoadingState(false)
                val value = it.message.toString()
                parseErrorMessage(value)
            }
        }
    }


    /**
     * hideCourierOptions is the selected photo option name and hideCourierOptionBoolean tells
     * whether that option is NEW. Both come from startDelivery and only decide where the collector
     * navigates.
     */
    private fun submitDriverLicense(
        submitData: SubmitLicenseRequest,
        hideCourierOptions: String,
        guestAuthenticationModal: LicensingAuth?,
        applicationReferenceNo: String,
        hideCourierOptionBoolean: Boolean
    ) {
        updateLoadingState(true)
        viewModelScope.launch {
            licensingRepository.submitInternationalDriverLicenseApplication(
                guestAuthenticationModal,
                submitData
            )
                .collect(submitDriverLicenseCollector(
                    hideCourierOptionBoolean,
                    guestAuthenticationModal,
                    applicationReferenceNo,
                    hideCourierOptions
                ))
        }
    }

    private fun submitDriverLicenseCollector(
        hideCourierOptionBoolean: Boolean,
        guestAuthenticationModal: LicensingAuth?,
        applicationReferenceNo: String,
        hideCourierOptions: String,
    ) = FlowCollector<NetworkResult<Unit>> {
        when (it) {

            is NetworkResult.Success -> {
                updateLoadingState(false)
                // A new photo skips the delivery method screen and goes straight to centre
                // selection. Otherwise the photo option name is handed to the delivery method
                // screen as its hideCourierOption value.
                if (hideCourierOptionBoolean) {
                    navigateToInternationalCenterSelectionScreen(guestAuthenticationModal, applicationReferenceNo)
                } else {
                    navigateToDeliveryMethodSelection(guestAuthenticationModal, applicationReferenceNo, hideCourierOptions)
                }
                // Attachments are cleared only on success. After a failure documentList keeps the
                // photo, so getBase64 can read it again on the next startDelivery.
                resetPhoto()
            }

            else -> {
                updateLoadingState(false)
                val value = it.message.toString()
                parseErrorMessage(value)
            }
        }
    }

    internal fun resetPhoto(){
        val currentUiState = uiState.value
        currentUiState.documentList.value = emptyList()
        _uiState.value = currentUiState
    }

    fun verifyPayment(
        guestLicensingAuth: LicensingAuth?,
        applicationReferenceNo: String,
        verify: Boolean
    ) {
        // verify is sent as collectSelection. The response is collected by VerifyPaymentCollector,
        // which is given this ViewModel.
        val request = InternationalDrivingLicenseVerifyRequest(

            applicationReferenceNo=applicationReferenceNo,
            collectSelection= verify,
        )
        updateLoadingState(true)
        viewModelScope.launch {
            licensingRepository.verifyInternationalLicensePayment(guestLicensingAuth, request)
                .collect(VerifyPaymentCollector(this@InternationalDrivingLicenseViewModel))
        }
    }

    fun getDocumentMatrix(guestLicensingAuth: LicensingAuth?) {
        // Raises the loader, and the response goes to DocumentMatrixCollector together with this
        // ViewModel.
        updateLoadingState(true)
        viewModelScope.launch {
            licensingRepository.getInternationalLicenseDocumentMatrix(guestLicensingAuth)
                .collect(DocumentMatrixCollector(this@InternationalDrivingLicenseViewModel))
        }
    }

    private fun getCountryListResponse(guestAuthenticationModal: LicensingAuth?) {
        // Raises the shared loader during initiation. countryListCollector clears it and, on
        // success, marks isUserDataFetched.
        updateLoadingState(true)
        viewModelScope.launch {
            licensingRepository.getInternationalLicenseCountryList(guestAuthenticationModal)
                .collect(countryListCollector())
        }
    }


    fun downloadPaymentReceiptPdfFile(
        rtaPaymentReference: String,
        guestLicensingAuth: LicensingAuth?
    ) {
        val currentState = uiState.value
        // The loader is shared, so while any request here is running a tap on download returns
        // without doing anything, and repeated taps cannot start a second download.
        if (currentState.loader.value == true) return
        updateLoadingState(true)

        viewModelScope.launch {
            // With no guest auth both auth arguments are null.
            paymentRepository.get().getReceiptRenewVL(
                licencingAuthType = guestLicensingAuth?.licensingAuthType,
                licencingAuthPayload = guestLicensingAuth?.licensingAuthJsonPayload,
                rtaPaymentRef = rtaPaymentReference
            ).receiptMapper().collect(receiptCollector())
        }
    }

    // Saves and shares the receipt PDF for successful results before they reach the collector.
    private fun Flow<NetworkResult<ReceiptResponse>>.receiptMapper() = map { result ->
        validateResultAndDownloadPdfFile(
            result,
            filePath = { success -> success.data?.receipt },
            fileName = { "receipt.pdf" }
        )
    }

    /**
     * By the time a result arrives here, receiptMapper has already tried the save. A success means
     * the PDF was written, and a missing receipt or a failed save arrives as the error from
     * unKnownError.
     */
    private fun receiptCollector() = FlowCollector<NetworkResult<ReceiptResponse>> {
        when (it) {

            is NetworkResult.Success -> {
                updateLoadingState(false)
            }

            else -> {
                updateLoadingState(false)
                val value = it.message.toString()
                parseErrorMessage(value)
            }
        }
    }

    /**
     * Used by receiptMapper. It returns the success unchanged when the file is saved, or
     * unKnownError() when the success carries no file content or shareAndSavePdf reports false.
     */
    internal suspend fun <T> validateResultAndDownloadPdfFile(
        result: NetworkResult<T>,
        filePath: (result: NetworkResult.Success<T>) -> String?,
        fileName: () -> String
    ): NetworkResult<T> {
        // Failure results pass through unchanged. Only a success triggers the save.
        if (result !is NetworkResult.Success<T>) return result

        val pdfSource = filePath(result)
        // Null and empty content are treated alike: a receipt of "" gives unKnownError without
        // calling shareAndSavePdf.
        if (pdfSource.isNullOrEmpty()) return unKnownError()

        // Uses the injected application context and hands the content over as base64Image, under
        // the name from fileName().
        val fileSaved = shareAndSavePdf(
            base64Image = pdfSource,
            context = context,
            fileName = fileName()
        )

        return if (fileSaved)
            result
        else
            unKnownError()
    }

    fun onSelectedFirstName(selectedNames: List<String>) {
        // Unlike the other updates, this sets a copied state with a new mutableStateOf for
        // firstName. The StateFlow then emits a new value, and any reference to the old firstName
        // state stops changing.
        updateName(selectedNames, uiState.value.firstName.value) {
            _uiState.value = _uiState.value.copy(firstName = mutableStateOf(it))
        }
    }

    fun onSelectedSurname(selectedNames: List<String>) {
        updateName(selectedNames, uiState.value.surname.value) {
            _uiState.value = _uiState.value.copy(surname = mutableStateOf(it))
        }
    }

    /**
     * Merges the chosen names into the current ones. The current text is split on spaces with
     * empty parts dropped, the new names are appended and duplicates are removed in first-seen
     * order: current "A B" with names ["B", "C"] gives "A B C". The continue button is then
     * checked again.
     */
    private fun updateName(
        names: List<String>,
        currentName: String,
        updateState: (String) -> Unit
    ) {
        val selectedNames = currentName.split(" ").filter { it.isNotEmpty() }.toMutableList()
        names.forEach { selectedNames.add(it) }

        updateState(selectedNames.distinct().joinToString(" "))
        evaluateConditionsForButton()
    }

    /**
     * Empty parts are dropped, so an empty surname gives an empty list rather than one empty
     * entry.
     */
    fun getCurrentSelectedSurnamesNames(): List<String> {
        return _uiState.value.surname.value.split(" ")
            .filter { it.isNotEmpty() }
    }

    fun handleUnselectedFirstName(unselectedName: String) {
        // Removes only the first exact match from the space-separated names: "A B C" with "B"
        // removed becomes "A C".
        val itemList = uiState.value.firstName.value.split(" ").toMutableList()
        itemList.remove(unselectedName)
        val currentUiState = uiState.value
        currentUiState.firstName.value = itemList.joinToString(" ")
        _uiState.value = currentUiState
    }

    fun handleUnselectedSurnameName(unselectedName: String) {
        // Same rule as handleUnselectedFirstName, applied to the surname.
        val itemList = uiState.value.surname.value.split(" ").toMutableList()
        itemList.remove(unselectedName)
        val currentUiState = uiState.value
        currentUiState.surname.value = itemList.joinToString(" ")
        _uiState.value = currentUiState
    }

    fun performClickAction() {
        // Acts only when the last violation sheet was of type InternationDiverLicense. Any other
        // type does nothing.
        when (uiState.value.vldlBottomSheetType.value) {
            BottomSheetType.InternationDiverLicense -> {
                // The sheet is closed and the error cleared before navigating. If DriverManager
                // has no internationalDriverInfo, the return inside the argument list leaves
                // before navigateTo, so the sheet closes but no screen opens.
                resetBottomSheet()
                val authTokenModel = DriverManager.getInstance().guestLicensingAuth
                internationalDrivingLicenseMainScreenNavRoute.get().navigateTo(
                    navController,
                    InternationalLicenseServiceStep.PersonalInformation.step,
                    DriverManager.getInstance().internationalDriverInfo ?: return,
                    authTokenModel,
                )
            }

            else -> {}
        }
    }

    private fun resetBottomSheet() {
        val currentUiState = uiState.value
        currentUiState.showViolationSheet.value = false
        currentUiState.errorApi.value = ""
        _uiState.value = currentUiState
    }

    /**
     * Replaces the whole list. getBase64 later reads its first item when a new photo is chosen.
     */
    fun onChangeAttachmentList(attachmentInfos: List<AttachmentInfo>) {
        val currentUiState = uiState.value
        currentUiState.documentList.value = attachmentInfos
        _uiState.value = currentUiState
    }

    /**
     * Spreads the journey response over separate state fields, so screens and
     * evaluateConditionsForButton can read customer, license and photo data directly, then clears
     * the loader.
     */
    fun setStartJourney(startJourneyModal: ResponseStartJourney) {
        val currentUiState = uiState.value
        currentUiState.startJourneyResponse.value = startJourneyModal
        currentUiState.customerInfo.value = startJourneyModal.customerInfo
        currentUiState.drivingLicenseInfo.value = startJourneyModal.drivingLicenseInfo
        currentUiState.businessAction.value = startJourneyModal.businessAction
        _uiState.value = currentUiState
        updateLoadingState(false)
    }

    /**
     * Opens the payment summary screen with the given application and delivery details.
     */
    fun moveToPaymentSummaryScreen(
        navController: NavController,
        guestLicensingAuth: LicensingAuth?,
        appRefNumber: String,
        verify: Boolean,
        centerCode: String,
        addressDetailsData: SelectedAddress,
        expectedDelivery: String?,
        email: String?
    ) {
        // A null expectedDelivery or email is sent as empty text.
        InternationalDrivingLicensePaymentSummaryScreenRoute.navigateTo(
            navController = navController,
            extra = InternationalDrivingLicensePaymentSummaryExtra(
                guestLicensingAuth = guestLicensingAuth,
                applicationReferenceNumber = appRefNumber,
                verify = verify,
                centerCode = centerCode,
                addressDetails = addressDetailsData,
                expectedDelivery = expectedDelivery ?: "",
                email = email ?: ""
            )
        )
    }

    fun saveCurrentPhotoState(title: String) {
        val currentUiState = _uiState.value
        currentUiState.selectedImageState.value = title
        _uiState.value = currentUiState
    }

    /**
     * Maps a step number to its enum value, currentStep and the title resource for that step.
     * InitialSummary and PaymentSummary share the payment summary text from this module, while the
     * other steps use common strings. A number matching no case changes nothing.
     */
    fun initCurrentServiceValue(step: Int) {
        val currentUiState = uiState.value
        when (step) {
            InternationDrivingLicenseStep.PersonalInformation.step -> {
                currentUiState.currentServiceStep.value = InternationDrivingLicenseStep.PersonalInformation
                currentUiState.currentStep.value = step
                currentUiState.internationalServiceNextStepString.value = CommonR.string.personal_information_title
            }

            InternationDrivingLicenseStep.CheckDelivery.step -> {
                currentUiState.currentServiceStep.value = InternationDrivingLicenseStep.CheckDelivery
                currentUiState.currentStep.value = step
                currentUiState.internationalServiceNextStepString.value = CommonR.string.delivery_method_description
            }
            InternationDrivingLicenseStep.Courier.step -> {
                currentUiState.currentServiceStep.value = InternationDrivingLicenseStep.Courier
                currentUiState.currentStep.value = step
                currentUiState.internationalServiceNextStepString.value = CommonR.string.deliver_by_courier
            }

            InternationDrivingLicenseStep.SalesCenter.step -> {
                currentUiState.currentServiceStep.value = InternationDrivingLicenseStep.SalesCenter
                currentUiState.currentStep.value = step
                currentUiState.internationalServiceNextStepString.value = CommonR.string.select_center_title
            }

            InternationDrivingLicenseStep.InitialSummary.step -> {
                currentUiState.currentServiceStep.value = InternationDrivingLicenseStep.InitialSummary
                currentUiState.currentStep.value = step
                currentUiState.internationalServiceNextStepString.value = R.string.payment_summary_text
            }

            InternationDrivingLicenseStep.PaymentSummary.step -> {
                currentUiState.currentServiceStep.value = InternationDrivingLicenseStep.PaymentSummary
                currentUiState.currentStep.value = step
                currentUiState.internationalServiceNextStepString.value = R.string.payment_summary_text
            }
        }
        _uiState.value = currentUiState
    }

    /**
     * Builds and submits the application from the current state. The nationality must match a
     * country in countryList in the current language, otherwise the method returns without
     * submitting, and the matched country is sent as place of birth.
     */
    fun startDelivery(guestLicensingAuth: LicensingAuth?, context: Context) {
        val state = _uiState.value

        val placeOfBirth = if (isArabic()) {
            findCountryByArabicName(state.currentNationality.value)
        } else {
            findCountryByEnglishName(state.currentNationality.value)
        } ?: return
        // Compared by enum name. The same flag also picks the next screen in
        // submitDriverLicenseCollector.
        val isNewPhoto = state.selectedPhotoOption.value.name == PhotoOption.NEW.name
        // If there is no journey response, an empty application reference is sent. Only a NEW
        // photo option sends the first attachment as base64; other options send no photo.
        val submitLicenseRequest = SubmitLicenseRequest(
            state.startJourneyResponse.value?.applicationReferenceNo ?: "",
            state.firstName.value,
            state.surname.value,
            placeOfBirth,
            if (isNewPhoto) getBase64(context) else null
        )
        submitDriverLicense(
            submitLicenseRequest,
            state.selectedPhotoOption.value.name,
            guestLicensingAuth,
            state.startJourneyResponse.value?.applicationReferenceNo ?: "",
            isNewPhoto
        )
        // Assigns the same instance back, which leaves the flow value as it was.
        _uiState.value = state
    }

    /**
     * first() throws when documentList is null or empty, so a NEW photo needs at least one
     * attachment before startDelivery. The image is always encoded as image/jpeg.
     */
    private fun getBase64(context: Context): String {
        return AttachmentUtils.getBase64EncodedAttachmentForUploadDocumentApi(
            context = context,
            item = uiState.value.documentList.value.orEmpty().first(),
            mimeType = "image/jpeg"
        )
    }

    /**
     * Sets continueButton only when all six checks pass: first name, surname, customer email,
     * customer mobile, a photo and a nationality. Missing customer info counts as empty. An empty
     * journey or user photo falls through to the next source, and the driver photo is the last
     * source.
     */
    private fun evaluateConditionsForButton() {
        val state = _uiState.value
        // Journey photo first, then the signed-in user's image, then the driver photo.
        val photo = state.startJourneyResponse.value?.photo?.content?.takeIf { it.isNotEmpty() }
            ?: UserManager.getInstance().image?.takeIf { it.isNotEmpty() }
            ?: DriverManager.getInstance().driverPhoto
        val conditions = listOf(
            state.firstName.value.isNotEmpty(),
            state.surname.value.isNotEmpty(),
            (state.customerInfo.value?.email ?: "").isNotEmpty(),
            (state.customerInfo.value?.mobile ?: "").isNotEmpty(),
            !photo.isNullOrEmpty(),
            state.currentNationality.value.isNotEmpty()
        )
        state.continueButton.value = conditions.all { it }
        _uiState.value = state
    }

    /**
     * Trims both sides and ignores case, so " france" matches "France ". A null name, or a
     * countryList that has not loaded yet, gives null.
     */
    private fun findCountryByEnglishName(englishName: String?): PlaceOfBirth? {
        return uiState.value.countryList.value?.find {
            it.name.en.trim().equals(
                englishName?.trim(),
                ignoreCase = true
            )
        }
    }

    /**
     * Same matching as findCountryByEnglishName, applied to the Arabic name. Ignoring case has no
     * effect on Arabic letters.
     */
    private fun findCountryByArabicName(arabicName: String?): PlaceOfBirth? {
        return uiState.value.countryList.value?.find {
            it.name.ar.trim().equals(
                arabicName?.trim(),
                ignoreCase = true
            )
        }
    }

    private fun createDeliveryTransactionCourier(
        requestCreateDeliveryTransactionCourier: RequestCreateDeliveryTransactionCourier,
        guestAuthenticationModal: LicensingAuth?,
        applicationReferenceNo: String
    ) {
        // Raises the loader. The response goes to CreateDeliveryTransactionCourierCollector with
        // this ViewModel, the auth and the application reference.
        updateLoadingState(true)
        viewModelScope.launch {
            licensingRepository.createInternationalLicenseDeliveryTransactionCourier(
                guestLicensingAuth = guestAuthenticationModal,
                createDeliveryRequest = requestCreateDeliveryTransactionCourier
            ).collect(CreateDeliveryTransactionCourierCollector(this@InternationalDrivingLicenseViewModel, guestAuthenticationModal, applicationReferenceNo))
        }
    }


    fun setSelectedCentre(center: ResponseCollectionCentreItem) {
        val currentUiState = uiState.value
        currentUiState.centreSelected.value = center
        _uiState.value = currentUiState
    }

    /**
     * The address and expected delivery default to null and are passed along with the request to
     * ProceedDeliveryCourierCollector.
     */
    fun proceedDeliveryCourier(
        guestLicensingAuth: LicensingAuth?,
        requestCreateDeliveryTransactionCourier: RequestCreateDeliveryTransactionCourier,
        addressDetailsData: SelectedAddress? = null,
        expectedDelivery: String? = null
    ) {
        updateLoadingState(true)
        viewModelScope.launch {
            licensingRepository.proceedInternationalLicenseDeliveryTransaction(
                guestLicensingAuth = guestLicensingAuth,
                proceedDeliveryRequest = requestCreateDeliveryTransactionCourier
            )
                .collect(
                    ProceedDeliveryCourierCollector(
                        this@InternationalDrivingLicenseViewModel,
                        guestLicensingAuth,
                        requestCreateDeliveryTransactionCourier,
                        addressDetailsData,
                        expectedDelivery
                    )
                )
        }
    }


    /**
     * Opens the delivery centre selection route with the transaction id and the application
     * reference.
     */
    internal fun navigateToDeliveryDetailScreen(
        guestAuthenticationModal: LicensingAuth?,
        appRef: String,
        transactionId: String
    ) {
        InternationalDrivingLicenseDeliveryCenterSelectionScreenNavRoute.navigateTo(
            navController = navController,
            extra = InternationalDrivingLicenseDeliveryCenterSelectionExtra(
                guestLicensingAuth = guestAuthenticationModal,
                transactionId = transactionId,
                applicationReferenceNumber = appRef
            )
        )
    }

    /**
     * Reached from handleDeliverySelection for non-courier options and after a submit with a new
     * photo.
     */
    internal fun navigateToInternationalCenterSelectionScreen(
        guestAuthenticationModal: LicensingAuth?,
        applicationReferenceNo: String
    ) {
        InternationalDrivingLicenseCenterSelectionScreenRoute.navigateTo(
            navController = navController,
            extra = InternationalDrivingLicenseCenterSelectionScreenExtra(
                guestLicensingAuth = guestAuthenticationModal,
                applicationReferenceNo = applicationReferenceNo
            )

        )
    }

    /**
     * A null hideCourierOptions is sent as empty text.
     */
    internal fun navigateToDeliveryMethodSelection(
        guestAuthenticationModal: LicensingAuth?,
        applicationReferenceNo: String,
        hideCourierOptions: String?
    ) {
        InternationalDrivingLicenseDeliveryMethodSelectionScreenRoute.navigateTo(
            navController = navController,
            extra = InternationalDrivingLicenseDeliveryMethodSelectionExtra(
                guestLicensingAuth = guestAuthenticationModal,
                applicationReferenceNumber = applicationReferenceNo,
                hideCourierOption = hideCourierOptions.orEmpty()
            )
        )
    }

    fun saveCenter(
        guestLicensingAuth: LicensingAuth?,
        requestSaveCenterRequest: RequestCreateDeliveryTransaction
    ) {
        // Raises the loader. InternationalDrivingLicenseViewModelSaveCenterCollector receives the
        // response together with this ViewModel, the auth and the same request.
        updateLoadingState(true)
        viewModelScope.launch {
            licensingRepository.saveInternationalLicenseDeliveryCentre(
                guestLicensingAuth = guestLicensingAuth,
                requestCreateDeliveryTransaction = requestSaveCenterRequest
            ).collect(InternationalDrivingLicenseViewModelSaveCenterCollector(this@InternationalDrivingLicenseViewModel, guestLicensingAuth, requestSaveCenterRequest))
        }
    }


    /**
     * A success without data stores an empty list. isUserDataFetched turns true only on success,
     * and the button is checked again after the list is stored.
     */
    private fun countryListCollector() = FlowCollector<NetworkResult<List<PlaceOfBirth>>> {
        when (it) {

            is NetworkResult.Success -> {
                val currentUiState = uiState.value
                currentUiState.loader.value = false
                currentUiState.countryList.value = it.data.orEmpty()
                currentUiState.isUserDataFetched.value = true
                _uiState.value = currentUiState
                evaluateConditionsForButton()
            }

            else -> {
                updateLoadingState(false)
                val value = it.message.toString()
                parseErrorMessage(value)
            }
        }

    }



    /**
     * Converts countries for the common nationality sheet. A null code becomes empty text, and the
     * name is taken in the language read once before mapping.
     */
    fun mapPlaceOfBirthListToCodeDescriptionModelArrayList(placeOfBirthList: List<PlaceOfBirth>): ArrayList<NationalitiesCodeResponse> {
        val isArabic = isArabic()
        return ArrayList(
            placeOfBirthList.map {
                NationalitiesCodeResponse(
                    nationalityId = it.code ?: "",
                    name = if (isArabic) it.name.ar else it.name.en,
                )
            }
        )
    }

    /**
     * The loader flag is shared by all requests, so whichever request finishes first clears it for
     * all of them.
     */
    // Changes the state in place and sets it again, as the other updates here do.
    internal fun setStateViewModel(update: InternationalDrivingLicenseState.() -> Unit) {
        val currentUiState = uiState.value
        currentUiState.update()
        _uiState.value = currentUiState
    }

    /**
     * Requests that show the spinner call this with true before starting, and their collectors
     * call it with false when a result arrives.
     */
    internal fun updateLoadingState(state: Boolean) {
        val currentUiState = uiState.value
        currentUiState.loader.value = state
        _uiState.value = currentUiState
    }

    companion object {
        /**
         * Compared against selectedDeliveryOption in handleDeliverySelection. The courier request
         * in handleCourierDelivery uses the same text.
         */
        const val DELIVERY_MODE_COURIER = "COURIER"
    }

}
