package com.cysaria.vldl.common.identityverification

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewModelScope
import com.cysaria.common.bottomsheet.vldlsheets.BottomSheetType
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.components.passport.form.PassportFormLayoutUiState
import com.cysaria.common.dao.user.PlateCategoryResponse
import com.cysaria.common.dao.vldl.BookAppointmentSlotRequest
import com.cysaria.common.dao.vldl.CenterNameData
import com.cysaria.common.dao.vldl.CreateApplicationRequest
import com.cysaria.common.dao.vldl.InspectionServiceResponse
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.ResponseStartJourney
import com.cysaria.common.dao.vldl.VehicleDetailsResponse
import com.cysaria.common.dao.vldl.VehicleLicenseResponse
import com.cysaria.common.dao.vldl.driverinfo.BlockerFineResponse
import com.cysaria.common.dao.vldl.driverinfo.CustomerEyeTest
import com.cysaria.common.dao.vldl.eScooter.VisitorDetailsOnBoardingResponse
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.IdentityVerificationEventsKeys
import com.cysaria.common.events.VLDLEvents
import com.cysaria.common.manager.vldlmanagers.DriverManager
import com.cysaria.common.manager.vldlmanagers.VehicleManager
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.repository.ProfileCommonRepository
import com.cysaria.common.repository.VLDLCommonRepository
import com.cysaria.common.utils.isValidPhoneNumber
import com.cysaria.common.utils.vldl.InternationalLicenseServiceStep
import com.cysaria.common.utils.vldl.LicenceServiceRole
import com.cysaria.common.utils.vldl.LicenceServiceType
import com.cysaria.common.utils.vldl.LicenseServiceStep
import com.cysaria.common.utils.vldl.checkExpiredLicense
import com.cysaria.common.utils.vldl.checkUnlinkTrafficFile
import com.cysaria.common.viewmodel.CountDownTimerViewModel
import com.cysaria.common.vldl.DriverExperienceCertificateCommonHelper
import com.cysaria.common.vldl.DriverExperienceUiExtra
import com.cysaria.common.vldl.DriverServiceUiStateHandler
import com.cysaria.common.vldl.DrivingTestAppointmentCommonHelper
import com.cysaria.common.vldl.DrivingTestAppointmentUiExtra
import com.cysaria.common.vldl.TransferringDrivingProfileCommonHelper
import com.cysaria.common.vldl.learningPermits.DrivingLearningPermitUiExtra
import com.cysaria.common.vldl.learningPermits.DrivingLearningPermitsCommonHelper
import com.cysaria.navigation.NavigationCommand
import com.cysaria.navigation.RenewReplaceDirections
import com.cysaria.navigation.bookOrChangeDrivingTest.ActiveTheoryTestPhaseMainExtra
import com.cysaria.navigation.bookOrChangeDrivingTest.ActiveTheoryTestPhaseMainScreenNavRoute
import com.cysaria.navigation.driverExperience.DriverExperienceCertificateMainScreenNavRoute
import com.cysaria.navigation.drivingLearningPermit.DrivingLearningPermitsMainScreenNavRoute
import com.cysaria.navigation.international.InternationalDrivingLicenseMainScreenNavRoute
import com.cysaria.navigation.renewVehicle.RenewVehicleMainScreenNavRoute
import com.cysaria.navigation.vechileLicenseCetificate.VehicleLicenseCertificateVerificationNavRoute
import com.cysaria.vldl.common.VLBaseViewModel
import com.cysaria.vldl.dao.e_scooter_request.TrpProfileRequestVM
import com.cysaria.vldl.dao.e_scooter_request.TrpProfileVisitorRequest
import com.cysaria.vldl.dao.identityverification.LicensingAuthPayload
import com.cysaria.vldl.dao.identityverification.ValidateMobileNumberRequest
import com.cysaria.vldl.dao.identityverification.toJsonWithNonNullValues
import com.cysaria.vldl.manager.DeliveryManager
import com.cysaria.vldl.manager.IdentityVerificationManager
import com.cysaria.vldl.repository.IdentityVerificationRepository
import com.cysaria.vldl.repository.VehicleLicenseRepository
import com.cysaria.vldl.utils.IdentityVerificationDateTab
import dagger.Lazy
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import com.cysaria.common.network.ErrorEntity

class IdentityVerificationsViewModel @Inject constructor(
    private val identityVerificationRepositoryLazy: Lazy<IdentityVerificationRepository>,
    private val vldlCommonRepositoryLazy: Lazy<VLDLCommonRepository>,
    private val rtaDataStoreLazy: Lazy<RtaDataStore>,
    private val vehicleLicenseRepository: Lazy<VehicleLicenseRepository>,
    private val commonProfileRepository: Lazy<ProfileCommonRepository>,
    private val driverExperienceCertificateCommonHelper: Lazy<DriverExperienceCertificateCommonHelper>,
    private val driverExperienceCertificateMainScreenNavRoute: Lazy<DriverExperienceCertificateMainScreenNavRoute>,
    private val transferringDrivingProfileCommonHelper: Lazy<TransferringDrivingProfileCommonHelper>,
    private val internationalDrivingLicenseMainScreenNavRoute: Lazy<InternationalDrivingLicenseMainScreenNavRoute>,
    private val drivingLearningPermitsCommonHelper: Lazy<DrivingLearningPermitsCommonHelper>,
    private val drivingLearningPermitsMainScreenNavRoute: Lazy<DrivingLearningPermitsMainScreenNavRoute>,
    private val activeTheoryTestPhaseMainScreenNavRoute: Lazy<ActiveTheoryTestPhaseMainScreenNavRoute>,
    private val drivingTestAppointmentCommonHelper: Lazy<DrivingTestAppointmentCommonHelper>,
    internal val vehicleLicenseCertificateVerificationScreenNavRoute: Lazy<VehicleLicenseCertificateVerificationNavRoute>,
    internal val renewVehicleMainScreenNavRoute: Lazy<RenewVehicleMainScreenNavRoute>,
) : VLBaseViewModel() {
    internal val _uiState = MutableStateFlow(IdentityVerificationsState())
    val uiState: StateFlow<IdentityVerificationsState> = _uiState

    /**
     * These getters call Lazy.get on each access, so a dependency is created only when it is first
     * used.
     */
    internal val rtaDataStore: RtaDataStore
        get() = rtaDataStoreLazy.get()
    internal val vldlCommonRepository: VLDLCommonRepository
        get() = vldlCommonRepositoryLazy.get()
    private val identityVerificationRepository: IdentityVerificationRepository
        get() = identityVerificationRepositoryLazy.get()

    init {
        viewModelScope.launch {
            // The language is collected for the life of the view model, so each language change
            // runs handlelanguageChangeEvent.
            rtaDataStore.language.collect { language ->
                handlelanguageChangeEvent(language)
            }
        }
    }

    fun handleChangeEvents(event: CommonEvent) {
        when (event) {
            is CommonEvent.ComponentChangedEvent -> handleChanges(event.key, event.value)

            is CommonEvent.ComponentFocusedEvent -> handleFocus(event.key, event.focused)
            is CommonEvent.PlateBottomSheetListSelected -> handlePlateSheetSelected(
                event.key,
                event.value
            )

            else -> {}
        }
    }

    private fun handleFocus(key: String, focused: Boolean) {
        _uiState.value = _uiState.value.build {
            if (key == CommonEventKey.IdentityNumber) {
                // Validity is checked again on focus change, using the text already entered.
                this.isIdentityNumberValid =
                    InputFieldsVldlValidator.isIdentificationNumberValid(identityNumberText)
                this.isIdentityNumberFocused = focused
            }
            if (key == CommonEventKey.PlateNumber) {
                this.isPlateNumberFocused = focused
            }
            if (key == CommonEventKey.PlateCode) {
                this.isPlateCodeFocused = focused
            }
        }
    }

    private fun handleChanges(key: String, value: String) {
        _uiState.value = _uiState.value.build {
            val currentNumber = identityNumberText
            if (key == CommonEventKey.IdentityNumber) {
                this.identityNumberText = value
                this.isIdentityNumberValid =
                    InputFieldsVldlValidator.isIdentificationNumberValid(value)
                this.isIdentityNumberFocused = true
                // The old text is read before the assignment above, so this compares the new value
                // with the previous one; typing the same value again clears the mismatch flag.
                this.showIdentityNumberMismatch = value != currentNumber
            }
            if (key == CommonEventKey.PlateNumber) {
                this.vehiclePlateNumberText = value
                this.vehiclePlateNumberFocused = true
            }
            if (key == CommonEventKey.PlateCode) {
                this.vehiclePlateCodeText = value
                this.vehiclePlateCodeFocused = true
            }
        }
    }

    internal fun getNumberChangeEventName(methodTab: IdentityVerificationDateTab?): String =
        when (methodTab) {
            IdentityVerificationDateTab.EMIRATES_ID -> IdentityVerificationEventsKeys.IDNumberChanged.name
            IdentityVerificationDateTab.DRIVER_LICENCE -> IdentityVerificationEventsKeys.LicenseNumberChanged.name
            IdentityVerificationDateTab.TRAFFIC_FILE -> IdentityVerificationEventsKeys.TrafficCodeNumberChanged.name
            else -> ""
        }

    /**
     * The tab selects the event key passed to handleChanges; a null or other tab gives an empty
     * key.
     */
    internal fun updateIdentityNumberText(methodTab: IdentityVerificationDateTab?, value: String) {
        handleChanges(getNumberChangeEventName(methodTab), value)
    }

    fun verifyOtp(value: String) {
        _uiState.value = _uiState.value.build {
            isChangeNumberLoading = true
            sendOtpVerification(value = value)
        }
    }

    internal fun sendOtpVerification(value: String) {
        viewModelScope.launch {
            identityVerificationRepository.verifyOtp(
                licensingAuthType = IdentityVerificationManager.getInstance().licensingAuthType,
                licensingAuthPayload = IdentityVerificationManager.getInstance().licensingAuthPayload?.toJsonWithNonNullValues(),
                otpCode = value,
            ).collect { otpResponse ->
                when (otpResponse) {
                    is NetworkResult.Failure<*> -> {
                        // isChangeNumberLoading is cleared on both success and failure, so the
                        // change-number button is not left loading.
                        _uiState.value = _uiState.value.build {
                            isChangeNumberLoading = false
                        }
                        mainEvents.invoke(VLDLEvents.ResetLoader)
                        mainEvents.invoke(VLDLEvents.ShowErrorSheet(otpResponse.errorEntity.rawErrorMessage))
                    }
                    NetworkResult.Loading -> {}
                    is NetworkResult.Success<*> -> {
                        _uiState.value = _uiState.value.build {
                            isChangeNumberLoading = false
                            // After a successful check the change-number button is hidden and the
                            // OTP sheet is closed.
                            showChangeNumberButton = false
                        }
                        mainEvents.invoke(VLDLEvents.ResetLoader)
                        mainEvents.invoke(VLDLEvents.HideOtpSheet)
                    }
                }
            }
        }
    }

    internal fun resetOtpSheetState() {
        _uiState.value = _uiState.value.build {
            this.isChangeNumberLoading = false
            this.showChangeNumberButton = false
        }
    }

    /**
     * A null response leaves the state as it is.
     */
    internal fun parseErrorMessage(networkResponse: String?) {
        try {
            networkResponse?.let {
                // Both messageAr and messageEn must be present; if either is missing or the text
                // is not JSON, the catch still clears the loading state and shows the
                // change-number button, without an error model.
                val mainObject = JSONObject(it)
                _uiState.value = _uiState.value.build {
                    this.isChangeNumberLoading = false
                    this.errorModel = ErrorEntity(
                        errorMessageAR = mainObject.getString("messageAr"),
                        errorMessageEN = mainObject.getString("messageEn")
                    )
                    this.showChangeNumberButton = true
                }
            }
        } catch (e: JSONException) {
            _uiState.value = _uiState.value.build {
                this.isChangeNumberLoading = false
                this.showChangeNumberButton = true
            }
        }
    }

    internal fun isValidForm(isValidNumber: Boolean?, isValidDate: Boolean?): Boolean {
        return isValidNumber == false && isValidDate == false
    }

    internal fun isValidNumberPlateForm(
        idNumber: String,
        expiryDate: String,
        code: String?,
        plateCategory: String?
    ): Boolean {
        return if (expiryDate.isNotEmpty() && idNumber.isNotEmpty()) {
            // The number must pass isValidPhoneNumber and be at least 5 characters long, and both
            // code and category must be set; for example, "12345" with a code and a category
            // passes.
            if (isValidPhoneNumber(idNumber) && idNumber.length >= 5 && !code.isNullOrEmpty() && !plateCategory.isNullOrEmpty()) {
                true
            } else {
                false
            }
        } else {
            false
        }
    }

    fun initState(methodTab: IdentityVerificationDateTab? = null) {
        mainEvents.invoke(VLDLEvents.ResetLoader)
        // Replacing the state first drops all values from the last session before the tab is set.
        _uiState.value = IdentityVerificationsState()
        _uiState.value = _uiState.value.build {
            this.selectedMethodTab = methodTab
            // Strong identification needs no date, so the date picker starts valid; otherwise the
            // date must still be entered.
            this.isDatePickerValid = !isStrongIdentification()
        }
    }

    private fun handlePlateSheetSelected(key: String, value: PlateCategoryResponse) {
        _uiState.value = _uiState.value.build {
            if (key == CommonEventKey.PlateCategory) {
                // The Arabic category is always stored as the code, while the text shown follows
                // the current language.
                this.plateCategoryCode = value.categoryAr.orEmpty()
                this.plateCategoryText =
                    if (currentLanguage == Language.AR) value.categoryAr.orEmpty() else value.categoryEn.orEmpty()
                this.plateCategoryId = value.categoryId.orEmpty()
                // Choosing a category loads its plate codes and opens the code sheet, so the code
                // list always matches the chosen category.
                getCodesByCategory(value.categoryId.orEmpty())
            }
            if (key == CommonEventKey.PlateCode) {
                // For a plate code the Arabic field of the selected item is used as the code text.
                this.vehiclePlateCodeText = value.categoryAr.orEmpty()
                this.plateCodeId = value.plateCodeId.orEmpty()
            }
        }
    }

    internal fun getCodesByCategory(plateCategory: String) {
        mainEvents.invoke(VLDLEvents.LaunchLoader)
        _uiState.value = _uiState.value.build {
            isLoading = true
        }
        viewModelScope.launch {
            commonProfileRepository.get().getCodeByCategory(plateCategory = plateCategory)
                .collect { response ->
                    when (response) {
                        is NetworkResult.Failure<*> -> {
                            mainEvents.invoke(VLDLEvents.ResetLoader)
                            _uiState.value = _uiState.value.build {
                                isLoading = false
                            }
                            mainEvents.invoke(VLDLEvents.ShowErrorSheet(response.errorEntity.rawErrorMessage))
                        }
                        NetworkResult.Loading -> {
                            // Loading emissions also show the loader, so the loader stays on until
                            // Success or Failure arrives.
                            mainEvents.invoke(VLDLEvents.LaunchLoader)
                            _uiState.value = _uiState.value.build {
                                isLoading = true
                            }
                        }

                        is NetworkResult.Success -> {
                            mainEvents.invoke(VLDLEvents.ResetLoader)
                            _uiState.value = _uiState.value.build {
                                isLoading = false
                            }
                            mainEvents.invoke(
                                VLDLEvents.ShowPlatecodesListSheet(
                                    response.dataModel
                                )
                            )
                        }
                    }
                }
        }
    }

    fun handleButtonClicked(methodTab: IdentityVerificationDateTab?) {
        // A null tab gives an empty auth type and an empty payload.
        validateLicensingAuthData(
            licensingAuthType = methodTab?.apiValue.orEmpty(),
            licensingAuthPayload = getLicensingPayload(methodTab),
        )
    }

    internal fun validateLicensingAuthData(
        licensingAuthType: String,
        licensingAuthPayload: LicensingAuthPayload,
    ) {
        mainEvents.invoke(VLDLEvents.LaunchLoader)
        // The number sheet is hidden before validation starts, and it reopens on success with the
        // prefixed number and the auth id.
        mainEvents.invoke(VLDLEvents.HideOtpNumberSheet)
        _uiState.value = _uiState.value.build {
            isEmiratesNumberAPILoading = true
        }
        viewModelScope.launch {
            identityVerificationRepository.validateAuth(
                licencingAuthType = licensingAuthType,
                licencingAuthPayload = licensingAuthPayload.toJsonWithNonNullValues(),

                ).collect { validateAuthResponse ->
                when (validateAuthResponse) {
                    is NetworkResult.Failure<*> -> {
                        _uiState.value = _uiState.value.build {
                            isEmiratesNumberAPILoading = false
                        }
                        mainEvents.invoke(VLDLEvents.ResetLoader)
                        mainEvents.invoke(VLDLEvents.ShowErrorSheet(validateAuthResponse.errorEntity.rawErrorMessage))
                    }
                    NetworkResult.Loading -> {}
                    is NetworkResult.Success -> {
                        _uiState.value = _uiState.value.build {
                            isEmiratesNumberAPILoading = false
                        }
                        mainEvents.invoke(VLDLEvents.ResetLoader)
                        // The prefix is stripped before it is re-added, so the number sent to the
                        // OTP sheet carries Constants.EMIRATES_NUMBER_PREFIX exactly once, whether
                        // or not the user typed it.
                        val identityNumber = Constants.EMIRATES_NUMBER_PREFIX.plus(
                            uiState.value.emiratesIdentityNumber
                                .removePrefix(Constants.EMIRATES_NUMBER_PREFIX)
                        )
                        mainEvents.invoke(
                            VLDLEvents.ShowOtpNumberSheet(
                                identityNumber,
                                validateAuthResponse.dataModel.licensingAuth?.authId
                            )
                        )
                    }
                }
            }
        }
    }

    fun validatePassportData(passportFormUiState: PassportFormLayoutUiState) {
        // Missing form values are sent as empty strings rather than null.
        validatePassportData(
            TrpProfileRequestVM(
                passportNumber = passportFormUiState.passportNumber.value.orEmpty(),
                passportIssueCountry = passportFormUiState.nationality.value?.countryCode
                    .orEmpty(),
                icaMapCode = passportFormUiState.nationality.value?.icaMapCode
                    .orEmpty(),
                passportType = passportFormUiState.passportType.value?.apiValue.orEmpty(),
                dob = passportFormUiState.dateOfBirth.value.orEmpty(),
                gender = passportFormUiState.gender.value?.apiValue.orEmpty()
            )
        )
    }

    private fun validatePassportData(passportRequestData: TrpProfileRequestVM) {
        mainEvents.invoke(VLDLEvents.LaunchLoader)
        viewModelScope.launch {
            vehicleLicenseRepository.get().getVisitorOnBoardingDetailsGuestModeEScooter(
                TrpProfileVisitorRequest(
                    passportRequestData
                )
            ).collect { response ->
                when (response) {
                    is NetworkResult.Failure -> {
                        // Both the loader and the number sheet are closed before the error sheet,
                        // so it is shown on its own.
                        mainEvents.invoke(VLDLEvents.ResetLoader)
                        mainEvents.invoke(VLDLEvents.HideOtpNumberSheet)
                        mainEvents.invoke(VLDLEvents.ShowErrorSheet(response.errorEntity.rawErrorMessage))
                    }
                    NetworkResult.Loading -> {}

                    is NetworkResult.Success<VisitorDetailsOnBoardingResponse> -> {
                        mainEvents.invoke(VLDLEvents.ResetLoader)
                        // Continuing is signalled only after the visitor passport details are
                        // accepted.
                        mainEvents.invoke(VLDLEvents.OnIdentityVerificationContinued)
                    }
                }
            }
        }
    }

    internal fun resetOtpSheetValues() {
        _uiState.value = _uiState.value.build {
            changeNumberText = ""
            isChangeNumberLoading = false
            errorModel = null
            showChangeNumberButton = false
        }
    }

    private fun showLoaderAndResetErrors() {
        mainEvents.invoke(VLDLEvents.HideViolationSheet)
        mainEvents.invoke(VLDLEvents.LaunchLoader)
        // Starting a new request also resets the countdown timer.
        countDownTimerViewModel.resetCountDownTimer()
    }

    internal fun getGuestDriverInfo() {
        showLoaderAndResetErrors()
        getRenewGuestDriverInfo()
    }

    internal fun performGetDriverFailure(message: String?) {
        // The raw message is checked for an unlinked traffic file, which decides whether a
        // violation sheet is shown instead of a plain error.
        performGetDriverFailure(message, checkUnlinkTrafficFile(message.orEmpty()))
    }

    internal fun performGetDriverFailure(rawErrorMessage: String?, violationBottomSheetType: BottomSheetType?) {
        _uiState.value = _uiState.value.build {
            isLoading = false
        }
        // A known violation type gets its own sheet; any other failure falls back to the generic
        // error sheet with the raw message.
        if (violationBottomSheetType != null)
            mainEvents.invoke(VLDLEvents.ShowViolationSheet(violationBottomSheetType))
        else
            mainEvents.invoke(
                VLDLEvents.ShowErrorSheet(
                    rawErrorMessage
                )
            )
    }

    private fun getRenewGuestDriverInfo() {
        viewModelScope.launch {
            vldlCommonRepository.getRenewDriverInfo(
                licensingAuthType = IdentityVerificationManager.getInstance().licensingAuthType,
                licensingAuthPayload = IdentityVerificationManager.getInstance().licensingAuthPayload?.toJsonWithNonNullValues()
            ).collect { result ->
                when (result) {
                    is NetworkResult.Failure -> {
                        performGetDriverFailure(result.errorEntity.rawErrorMessage)
                    }
                    NetworkResult.Loading -> {}
                    is NetworkResult.Success -> {
                        performGetDriverSuccess(
                            result.dataModel.expiryDate,
                            result.dataModel.fines.orEmpty(),
                            result.dataModel.blockers.orEmpty(),
                            result.dataModel.customerEyeTest
                        )
                    }
                }
            }
        }
    }

    private fun openDrivingLearningPermitsMainScreen(drivingLearningPermitUiExtra: DrivingLearningPermitUiExtra) {
        drivingLearningPermitsMainScreenNavRoute.get().navigateTo(navController, drivingLearningPermitUiExtra)
    }

    internal fun callGetDrivingLearningPermitsSummaryInfoRequest() {

        // The auth is read with licensingAuthAndReset when the call is made; loader and errors go
        // through the shared handlers, and success opens the permits screen.
        drivingLearningPermitsCommonHelper.get().checkActiveJourneyAndGetDrivingLearningPermitsSummaryInfo(
            viewModelScope,
            IdentityVerificationManager.getInstance().licensingAuthAndReset,
            {
                showHideLoader(it)
            },
            object : DriverServiceUiStateHandler.ErrorStateHandler {
                override fun updateErrorState(errorResult: DriverServiceUiStateHandler.ErrorResult) {
                    handleErrorResult(errorResult)
                }
            },
            {
                openDrivingLearningPermitsMainScreen(it)
            }
        )

    }

    private fun openDriverExperienceCertificateMainScreen(driverExperienceUiExtra: DriverExperienceUiExtra) {
        driverExperienceCertificateMainScreenNavRoute.get().navigateTo(navController, driverExperienceUiExtra)
    }

    internal fun callGetDriverExperienceCustomerInfoRequest() {

        // The flow is the same as for learning permits: loader and errors use the shared handlers,
        // and success opens the certificate screen.
        driverExperienceCertificateCommonHelper.get().checkActiveJourneyAndGetDriverCustomerInfo(
            viewModelScope,
            IdentityVerificationManager.getInstance().licensingAuthAndReset,
            {
                showHideLoader(it)
            },
            object : DriverServiceUiStateHandler.ErrorStateHandler {
                override fun updateErrorState(errorResult: DriverServiceUiStateHandler.ErrorResult) {
                    handleErrorResult(errorResult)
                }
            },
            {
                openDriverExperienceCertificateMainScreen(it)
            }
        )

    }

    @Composable
    fun HandleTransferringDrivingProfileActiveJourneySheet() {
        transferringDrivingProfileCommonHelper.get().HandleTransferringDrivingProfileActiveJourneySheet()
    }

    internal fun callTransferringDrivingProfileActiveJourneyRequest() {

        // The helper gets the nav controller and handles navigation itself; only the loader and
        // errors come back here.
        transferringDrivingProfileCommonHelper.get().checkActiveJourneyAndProceedNext(
            navController,
            viewModelScope,
            IdentityVerificationManager.getInstance().licensingAuthAndReset,
            {
                showHideLoader(it)
            },
            object : DriverServiceUiStateHandler.ErrorStateHandler {
                override fun updateErrorState(errorResult: DriverServiceUiStateHandler.ErrorResult) {
                    handleErrorResult(errorResult)
                }
            }
        )
    }

    /**
     * Showing the loader also hides the violation sheet and resets the timer, through
     * showLoaderAndResetErrors.
     */
    internal fun showHideLoader(show: Boolean) {
        if (show)
            showLoaderAndResetErrors()
        else
            mainEvents.invoke(VLDLEvents.ResetLoader)
    }

    private fun handleErrorResult(errorResult: DriverServiceUiStateHandler.ErrorResult) {
        performGetDriverFailure(
            rawErrorMessage = errorResult.errorEntity.rawErrorMessage,
            violationBottomSheetType = errorResult.violationBottomSheetType
        )
    }

    internal fun performGetDriverSuccess(
        expiryDate: String?,
        fines: List<BlockerFineResponse>,
        blockers: List<BlockerFineResponse>,
        customerEyeTest: CustomerEyeTest? = null
    ) {
        mainEvents.invoke(VLDLEvents.ResetLoader)
        _uiState.value = _uiState.value.build {
            isLoading = false
        }
        // The license expiry, fines, blockers, eye test and current service together decide
        // whether a violation sheet is needed; only when none is needed does the flow move to the
        // next step.
        val violationBottomSheetType = checkExpiredLicense(
            expiryDate,
            fines,
            blockers,
            customerEyeTest,
            DeliveryManager.instance.licenseService,
        )
        if (violationBottomSheetType != null)
            mainEvents.invoke(VLDLEvents.ShowViolationSheet(violationBottomSheetType))
        else
            mainEvents.invoke(VLDLEvents.UpdateLicenceCurrentStep(true))
    }

    internal fun getGuestVehicleDetails() {
        showLoaderAndResetErrors()
        viewModelScope.launch {
            vldlCommonRepository.getReplaceVehicleList(
                licensingAuthType = IdentityVerificationManager.getInstance().licensingAuthType,
                licensingAuthPayload = IdentityVerificationManager.getInstance().licensingAuthPayload?.toJsonWithNonNullValues(),
            ).collect { result ->
                when (result) {
                    is NetworkResult.Failure -> {
                        performGetDriverFailure(result.errorEntity.rawErrorMessage)
                    }

                    NetworkResult.Loading -> {}

                    is NetworkResult.Success -> {
                        mainEvents.invoke(VLDLEvents.ResetLoader)
                        // Only the first vehicle is stored; on an empty list nothing is stored,
                        // but the step is still advanced.
                        setVehicleLicenseInfo(result.dataModel.firstOrNull())
                        mainEvents.invoke(VLDLEvents.UpdateLicenceCurrentStep(true))
                    }
                }
            }
        }
    }

    internal fun getGuestRenewVehicleByPlate() {
        showLoaderAndResetErrors()
        viewModelScope.launch {
            vldlCommonRepository.getRenewVehicleToList(
                licensingAuthType = IdentityVerificationManager.getInstance().licensingAuthType,
                licensingAuthPayload = IdentityVerificationManager.getInstance().licensingAuthPayload?.toJsonWithNonNullValues(),
            ).collect { result ->
                when (result) {
                    is NetworkResult.Failure -> {
                        performGetDriverFailure(result.errorEntity.rawErrorMessage)
                    }

                    NetworkResult.Loading -> {}

                    is NetworkResult.Success -> {
                        // Only the first vehicle returned is used; an empty list just hides the
                        // loader and takes no further step.
                        val vehicle = result.dataModel.firstOrNull()
                        if (vehicle != null)
                            getGusetRenewVehicleDetails(vehicle)
                        else
                            mainEvents.invoke(VLDLEvents.ResetLoader)
                    }
                }
            }
        }
    }

    internal fun getGusetRenewVehicleDetails(vehicleLicenseResponse: VehicleLicenseResponse) {
        showLoaderAndResetErrors()
        viewModelScope.launch {
            vldlCommonRepository.getRenewVehicleDetails(
                licensingAuthType = IdentityVerificationManager.getInstance().licensingAuthType,
                licensingAuthPayload = IdentityVerificationManager.getInstance().licensingAuthPayload?.toJsonWithNonNullValues(),
                plateNumber = vehicleLicenseResponse.plateDetails?.plateNo,
                chassisNumber = vehicleLicenseResponse.vehicleSummaryInfo?.chassisNumber,
            ).collect { result ->
                when (result) {
                    is NetworkResult.Failure<*> -> {
                        performGetDriverFailure(result.errorEntity.rawErrorMessage)
                    }

                    NetworkResult.Loading -> {}

                    is NetworkResult.Success -> {
                        mainEvents.invoke(VLDLEvents.ResetLoader)
                        setVehicleLicenseInfo(vehicleLicenseResponse)
                        // Details are fetched with the plate and chassis of the vehicle picked
                        // above, and that same vehicle, not the details response, is stored as the
                        // selected vehicle.
                        checkViolationsRenewVehicle(result.dataModel, 2)
                    }
                }
            }
        }
    }

    internal fun setVLDLValues(service: LicenceServiceType, role: LicenceServiceRole, navigationDestination: NavigationCommand) {
        viewModelScope.launch {
            // Role and type are written to the data store before navigating, so the next screen
            // reads the values set here.
            rtaDataStore.setLicenseServiceRole(role)
            rtaDataStore.setLicenseServiceType(service)
            navController.navigate(navigationDestination.destination)
        }
    }

    private fun setVehicleLicenseInfo(response: VehicleLicenseResponse?) {
        response?.let {
            VehicleManager.getInstance().setSelectedVehicle(it)
        }
    }

    private fun checkViolationsRenewVehicle(vehicleDetails: VehicleDetailsResponse, step: Int) {

    }

    /**
     * Each tab maps the same two input fields to different payload keys; for example, in the
     * DRIVER_LICENCE tab the number field becomes licenceNo and the date becomes licenceExpiry. An
     * unknown tab sends an empty payload.
     */
    private fun getLicensingPayload(methodTab: IdentityVerificationDateTab?): LicensingAuthPayload = when (methodTab) {
        IdentityVerificationDateTab.EMIRATES_ID -> LicensingAuthPayload(
            identityNumber = uiState.value.emiratesIdentityNumber,
            identityExpiry = uiState.value.identityDate,
        )
        IdentityVerificationDateTab.DRIVER_LICENCE -> LicensingAuthPayload(
            licenceNo = uiState.value.emiratesIdentityNumber,
            licenceExpiry = uiState.value.identityDate,
        )
        IdentityVerificationDateTab.TRAFFIC_FILE -> LicensingAuthPayload(
            dob = uiState.value.identityDate,
            trafficFileNumber = uiState.value.emiratesIdentityNumber,
        )
        IdentityVerificationDateTab.PLATE -> LicensingAuthPayload(
            dob = uiState.value.identityDate,
            plateCode = uiState.value.plateCode,
            plateNo = uiState.value.plateNumber,
            category = uiState.value.vehicleCategoryCode,
        )
        else -> LicensingAuthPayload()
    }

    // UAE number validation
    internal fun isNumberValid(value: String): Boolean {
        // The number must be exactly 9 characters long; for example, 501234567 passes.
        return isValidPhoneNumber(value) && value.isNotEmpty() && value.length == 9
    }

    fun verifyOtpPhoneNumber(events: (VLDLEvents) -> Unit) {
        events.invoke(VLDLEvents.HideOtpNumberSheet)
        events.invoke(VLDLEvents.LaunchLoader)
        _uiState.value = _uiState.value.build {
            showOtpLoader = true
        }
        viewModelScope.launch {
            identityVerificationRepository.validateMobileNumber(
                licensingAuthType = IdentityVerificationManager.getInstance().licensingAuthType,
                licensingAuthPayload = IdentityVerificationManager.getInstance().licensingAuthPayload?.toJsonWithNonNullValues(),
                request = ValidateMobileNumberRequest(
                    phoneNumber = "${"+971".replace("+", "")}${_uiState.value.otpPhoneNumber}"
                )
            ).collect { response ->
                when (response) {
                    is NetworkResult.Failure<*> -> {
                        events.invoke(VLDLEvents.ResetLoader)
                        _uiState.value = _uiState.value.build {
                            this.showOtpLoader = false
                        }
                        events.invoke(VLDLEvents.ShowErrorSheet(response.errorEntity.rawErrorMessage))
                    }
                    NetworkResult.Loading -> {}
                    is NetworkResult.Success -> {
                        _uiState.value = _uiState.value.build {
                            this.showOtpLoader = false
                        }
                        // The OTP is sent only after the mobile number is accepted, so a rejected
                        // number never triggers an OTP.
                        sendOtp(events)
                    }
                }
            }
        }
    }

    internal fun sendOtp(
        events: (VLDLEvents) -> Unit,
        countDownTimerViewModel: CountDownTimerViewModel? = null,
        resend: Boolean = false
    ) {
        viewModelScope.launch {
            identityVerificationRepository.sendOtp(
                licensingAuthType = IdentityVerificationManager.getInstance().licensingAuthType,
                licensingAuthPayload = IdentityVerificationManager.getInstance().licensingAuthPayload?.toJsonWithNonNullValues(),
            ).collect { response ->
                when (response) {
                    is NetworkResult.Failure<*> -> {
                        events.invoke(VLDLEvents.ResetLoader)
                        events.invoke(VLDLEvents.HideOtpNumberSheet)
                        events.invoke(VLDLEvents.ShowErrorSheet(response.errorEntity.rawErrorMessage))
                    }
                    NetworkResult.Loading -> {}

                    is NetworkResult.Success -> {
                        // The timer is set only when a timer view model is passed, which happens
                        // on resend.
                        countDownTimerViewModel?.setTimeLeft(Constants.OTP_TIMER)
                        _uiState.value = _uiState.value.build {
                            this.isResendEnabled = false
                        }
                        // A resend keeps the OTP sheet open and only restarts the timer; a first
                        // send hides the number sheet and opens the verification sheet.
                        if (!resend) {
                            events.invoke(VLDLEvents.ResetLoader)
                            events.invoke(VLDLEvents.HideOtpNumberSheet)
                            events.invoke(
                                VLDLEvents.ShowOtpVerificationSheet(
                                    "${IdentityVerificationManager.getInstance().licensingAuthPayload?.licenceNo ?: uiState.value.otpPhoneNumber}${TRAFFIC_CODE_PREFIX}"
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    fun hideOtpVerificationSheet(mainEvents: (VLDLEvents) -> Unit) {
        // While the OTP request is still loading, the sheet is not closed.
        if (_uiState.value.showOtpLoader.not()) {
            _uiState.value = _uiState.value.build {
                this.isOtpError = false
                this.isResendEnabled = false
                this.resetOtpViews = true
            }
            countDownTimerViewModel.resetCountDownTimer()
            viewModelScope.launch {
                // The short delay lets the reset views take effect before the sheet is hidden.
                delay(250)
                mainEvents.invoke(VLDLEvents.HideOtpVerificationSheet)
            }
        }
    }

    fun resendOtp(events: (VLDLEvents) -> Unit) {
        _uiState.value = _uiState.value.build {
            // The views are reset before the new OTP arrives so the old code fields are cleared.
            this.resetOtpViews = true
        }
        sendOtp(
            events = events,
            countDownTimerViewModel = countDownTimerViewModel,
            resend = true
        )
    }

    fun getPlateCategories() {
        mainEvents.invoke(VLDLEvents.LaunchLoader)
        _uiState.value = _uiState.value.build {
            isLoading = true
        }
        viewModelScope.launch {
            commonProfileRepository.get().getPlateCategories().collect { response ->
                when (response) {
                    is NetworkResult.Failure<*> -> {
                        mainEvents.invoke(VLDLEvents.ResetLoader)
                        _uiState.value = _uiState.value.build {
                            isLoading = false
                        }
                        mainEvents.invoke(VLDLEvents.ShowErrorSheet(response.errorEntity.rawErrorMessage))
                    }
                    NetworkResult.Loading -> {
                        // As in getCodesByCategory, Loading keeps the loader and isLoading set
                        // until a final result arrives.
                        mainEvents.invoke(VLDLEvents.LaunchLoader)
                        _uiState.value = _uiState.value.build {
                            isLoading = true
                        }
                    }

                    is NetworkResult.Success -> {
                        mainEvents.invoke(VLDLEvents.ResetLoader)
                        _uiState.value = _uiState.value.build {
                            isLoading = false
                        }
                        mainEvents.invoke(VLDLEvents.ShowPlatecategoriesListSheet(response.dataModel))
                    }
                }
            }
        }
    }

    fun performClickAction() {
        when (_uiState.value.vldlBottomSheetType) {
            BottomSheetType.VehicleViolation -> {
                // Renewal goes on only when there are no blockers and the vehicle needs
                // inspection; in every other case the sheet is just closed.
                if (VehicleManager.getInstance().violationBottomSheetData?.blockers.isNullOrEmpty() && VehicleManager.getInstance().violationBottomSheetData?.vehicleInspection == true) {
                    setVLDLValues(DeliveryManager.instance.licenseService, LicenceServiceRole.Vehicle, RenewReplaceDirections.licenseVL(LicenseServiceStep.IdentityVerification.step))
                } else {
                    resetVLBottomSheet()
                }
            }
            else -> {}
        }
    }

    fun bookAppointment(vehicleDetails: VehicleLicenseResponse) {
        // Any open vehicle sheet is closed before the application is created.
        resetVLBottomSheet()
        mainEvents.invoke(VLDLEvents.LaunchLoader)
        viewModelScope.launch {
            vldlCommonRepository.createApplication(
                licensingAuthType = IdentityVerificationManager.getInstance().licensingAuthType,
                licensingAuthPayload = IdentityVerificationManager.getInstance().licensingAuthPayload?.toJsonWithNonNullValues(),
                request = CreateApplicationRequest(
                    chassisNumbers = listOf(
                        vehicleDetails.vehicleSummaryInfo?.chassisNumber.orEmpty()
                    )
                )
            ).collect { response ->
                when (response) {
                    is NetworkResult.Failure<*> -> {
                        mainEvents.invoke(VLDLEvents.ResetLoader)
                        mainEvents.invoke(VLDLEvents.ShowErrorSheet(response.errorEntity.rawErrorMessage))
                    }
                    NetworkResult.Loading -> {}

                    is NetworkResult.Success -> {
                        // The application reference from createApplication is what ties the slot
                        // booking to this application; a missing reference is sent as an empty
                        // string.
                        bookAppointmentSlot(response.dataModel.appReference.orEmpty())
                    }
                }
            }
        }
    }

    internal fun bookAppointmentSlot(appReference: String) {
        resetVLBottomSheet()
        mainEvents.invoke(VLDLEvents.LaunchLoader)
        // The selected vehicle is captured before the request, so the value stored after success
        // is the one that was selected when booking began.
        val vehicle = VehicleManager.getInstance().selectedVehicle
        viewModelScope.launch {
            vldlCommonRepository.bookAppointmentSlot(
                licensingAuthType = IdentityVerificationManager.getInstance().licensingAuthType,
                licensingAuthPayload = IdentityVerificationManager.getInstance().licensingAuthPayload?.toJsonWithNonNullValues(),
                request = BookAppointmentSlotRequest(
                    appReference,
                    InspectionServiceResponse(
                        1006,
                        CenterNameData(
                            centerNameAr = "فحص التجديد",
                            centerNameEn = "Renewal Test"
                        ),
                        "1"
                    )

                )
            ).collect { response ->
                when (response) {
                    is NetworkResult.Failure<*> -> {
                        mainEvents.invoke(VLDLEvents.ResetLoader)
                        mainEvents.invoke(VLDLEvents.ShowErrorSheet(response.errorEntity.rawErrorMessage))
                    }
                    NetworkResult.Loading -> {}

                    is NetworkResult.Success -> {
                        mainEvents.invoke(VLDLEvents.ResetLoader)
                        setVehicleLicenseInfo(vehicle)
                        mainEvents.invoke(VLDLEvents.UpdateLicenceCurrentStep(true))
                    }
                }
            }
        }
    }

    private fun resetVLBottomSheet() {
        _uiState.value = _uiState.value.build {
            vldlBottomSheetType = null
        }
    }

    internal fun navigateToPersonalInformation() {
        showHideLoader(true)
        // licensingAuthAndReset is read once, before the coroutine starts, and the same object is
        // passed to both journey calls; reading it again inside the coroutine could return a value
        // that has already been reset.
        val licensingAuthAndReset = IdentityVerificationManager.getInstance().licensingAuthAndReset

        viewModelScope.launch {
            vldlCommonRepository.startInternationalLicenseJourney(licensingAuthAndReset)
                .collect { result ->
                    when (result) {
                        is NetworkResult.Failure<*> -> {
                            showHideLoader(false)
                            mainEvents.invoke(VLDLEvents.ShowErrorSheet(result.errorEntity.rawErrorMessage))
                        }

                        NetworkResult.Loading -> {}
                        is NetworkResult.Success -> {
                            onSuccessInternationalJourneyApiCall(result, licensingAuthAndReset)
                        }
                    }
                }
        }
    }

    internal suspend fun onSuccessInternationalJourneyApiCall(
        result: NetworkResult.Success<ResponseStartJourney>,
        guestLicensingAuth: LicensingAuth
    ) {
        // Driver details are stored before the role check, so they are set even when the flow then
        // pops back.
        DriverManager.setDriverLicenseInfo(result.dataModel.customerInfo?.fullName, result.dataModel.photo?.content.toString(), result.dataModel.drivingLicenseInfo?.licenseNo, result.dataModel.drivingLicenseInfo?.expiryDate, result.dataModel.drivingLicenseInfo?.status)

        // Any role other than "ROLE_VERIFIED" ends the flow by popping back, and the violation
        // lookup is skipped.
        if (result.dataModel.userRole != "ROLE_VERIFIED") {
            showHideLoader(false)
            navController.popBackStack()
        } else {
            callGetInternationalLicenseViolationInfo(guestLicensingAuth, result)
        }
    }

    private suspend fun callGetInternationalLicenseViolationInfo(
        guestLicensingAuth: LicensingAuth,
        result: NetworkResult.Success<ResponseStartJourney>
    ) {
        showHideLoader(true)

        vldlCommonRepository.getInternationalLicenseViolationInfo(guestLicensingAuth).collect {
            // The loader is hidden on every emission, including Loading and Failure, so the screen
            // never stays blocked by this call; a Failure shows no error sheet.
            showHideLoader(false)

            when (it) {
                is NetworkResult.Success -> {
                    // With no fines or blockers the user goes straight to personal information;
                    // otherwise the data is kept in DriverManager and the blocker sheet is shown
                    // from the ui state.
                    if (it.dataModel.hasNoFinesAndBlockersViolations)
                        internationalDrivingLicenseMainScreenNavRoute.get().navigateTo(
                            navController,
                            InternationalLicenseServiceStep.PersonalInformation.step,
                            result.dataModel,
                            guestLicensingAuth
                        )
                    else {
                        DriverManager.setTempInternationalDrivingLicenseInfo(result.dataModel, it.dataModel, guestLicensingAuth)
                        _uiState.value = _uiState.value.build {
                            vldlBottomSheetType = BottomSheetType.InternationalDrivingLicenseBlocker
                        }
                    }
                }

                is NetworkResult.Failure<*> -> {}

                NetworkResult.Loading -> {}
            }
        }
    }

    fun resetLearningPermitExpiredStatus() {
        _uiState.value = _uiState.value.build {
            learningPermitExpired = null
        }
    }

    private fun openDrivingTestAppointmentMainScreen(driverExperienceUiExtra: DrivingTestAppointmentUiExtra) {

        // A missing eligibility result counts as an expired permit, so the theory-test screen
        // opens only when the server clearly reports the permit as not expired.
        val learningPermitExpired = driverExperienceUiExtra.data?.learningPermitExpired ?: true

        if (!learningPermitExpired)
            activeTheoryTestPhaseMainScreenNavRoute.get().navigateTo(
                navController,
                ActiveTheoryTestPhaseMainExtra(guestLicensingAuth = driverExperienceUiExtra.guestLicensingAuth)
            )
        else
            _uiState.value = _uiState.value.build {
                // The expired flag and the eligibility data are kept together so the screen can
                // show the error; resetLearningPermitExpiredStatus clears it to null.
                this.learningPermitExpired =
                    DrivingTestAppointmentError(
                        value = learningPermitExpired,
                        getCheckEligibilityResponse = driverExperienceUiExtra.data
                    )
            }

    }

    internal fun callCheckDrivingTestAppointmentEligibilityRequest() {

        // Success goes through openDrivingTestAppointmentMainScreen, which decides between the
        // theory-test screen and the expired-permit error.
        drivingTestAppointmentCommonHelper.get().checkDrivingTestEligibility(
            viewModelScope,
            IdentityVerificationManager.getInstance().licensingAuthAndReset,
            {
                showHideLoader(it)
            },
            object : DriverServiceUiStateHandler.ErrorStateHandler {
                override fun updateErrorState(errorResult: DriverServiceUiStateHandler.ErrorResult) {
                    handleErrorResult(errorResult)
                }
            },
            {
                openDrivingTestAppointmentMainScreen(it)
            }
        )

    }

    internal fun navigateToApplyVehicleLicenseCertificateScreen() {
        showHideLoader(true)

        // licensingAuthAndReset is taken once here and reused for both the certificate request and
        // the navigation, so both use the same auth data.
        val licensingAuthAndReset = IdentityVerificationManager.getInstance().licensingAuthAndReset

        viewModelScope.launch {
            showHideLoader(true)

            vehicleLicenseRepository.get().getVehicleLicenseCertificateTypes(licensingAuthAndReset).collect {
                showHideLoader(false)

                when (it) {
                    is NetworkResult.Success -> {
                        // The certificate types are stored even when the list is empty, so
                        // VehicleManager always holds the latest result.
                        VehicleManager.getInstance().vehicleLicenseCertificateTypes = it.dataModel

                        // An empty list means there is no vehicle to certify, so the
                        // NoVehicleAvailable sheet is shown instead of navigating.
                        if (it.dataModel.isNotEmpty())
                            vehicleLicenseCertificateVerificationScreenNavRoute.get().navigateTo(
                                navController,
                                licensingAuthAndReset
                            )
                        else
                            _uiState.value = _uiState.value.build {
                                vldlBottomSheetType = BottomSheetType.NoVehicleAvailable
                            }
                    }

                    is NetworkResult.Failure<*> -> {}

                    NetworkResult.Loading -> {}
                }
            }
        }
    }

}
