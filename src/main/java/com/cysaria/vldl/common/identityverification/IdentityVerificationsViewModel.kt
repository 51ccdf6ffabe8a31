/*
 * Runs the guest identity verification screens: one immutable state sits in a StateFlow, and each
 * handled event replaces it with the result of build on the current value. The code sends the
 * entered identity (a tab's number and date, a plate, or passport details) for validation, then
 * runs the OTP exchange: phone number check, send and verify. The accepted auth type and payload
 * are held in the IdentityVerificationManager singleton. The OTP calls read them in place, while
 * the calls that open the next service take them through getLicensingAuthAndReset. Each network
 * call is launched in viewModelScope, and its results go to a collector object that receives this
 * view model and acts through its internal members. Loader, error and violation sheets go out as
 * VLDLEvents, and a verified guest is routed to renew, replace, international licence, permit,
 * certificate, test appointment or profile transfer screens.
 */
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
import com.cysaria.common.dao.vldl.onboarding.ServiceTypeThatRequireIdentityVerificationCheck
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
import com.cysaria.common.vldl.OnBoardingServiceCommonHelper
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
import com.cysaria.navigation.DashboardDirection

/**
 * Every constructor dependency is a dagger Lazy wrapper, so no repository, helper or route is
 * built until a method first calls get() on it. Dagger's Lazy then returns that same instance on
 * each later get().
 */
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
    private val onBoardingServiceCommonHelper: Lazy<OnBoardingServiceCommonHelper>,
) : VLBaseViewModel() {
    // Every write replaces the whole state with the result of build on the current value, so each
    // change is a read followed by a replace. It is internal so the collectors and actions in this
    // module can write to it; screens observe only uiState.
    internal val _uiState = MutableStateFlow(IdentityVerificationsState())
    val uiState: StateFlow<IdentityVerificationsState> = _uiState

    // These getters call get() on each access; because the Lazy caches its value, repeated reads
    // reach one instance.
    internal val rtaDataStore: RtaDataStore
        get() = rtaDataStoreLazy.get()
    internal val vldlCommonRepository: VLDLCommonRepository
        get() = vldlCommonRepositoryLazy.get()
    private val identityVerificationRepository: IdentityVerificationRepository
        get() = identityVerificationRepositoryLazy.get()

    /** The service that CommonOnboardingIdentityVerificationScreen verifies the guest for; null on the other screens. */
    internal var serviceTypeThatRequireIdentityVerificationCheck: ServiceTypeThatRequireIdentityVerificationCheck? = null
        private set

    // Set by the onboarding identity screen before verification. Nothing in this class clears it,
    // and initState does not touch it, so it keeps its value until set again.
    fun setServiceTypeThatRequireIdentityVerificationCheck(serviceType: ServiceTypeThatRequireIdentityVerificationCheck) {
        serviceTypeThatRequireIdentityVerificationCheck = serviceType
    }

    /** The target service's own sheets (the licence service's active journey sheet), drawn over the screen. */
    @Composable
    fun HandleTargetServiceCommonHelperUi(targetServiceType: ServiceTypeThatRequireIdentityVerificationCheck) {
        // This delegates entirely to the onboarding helper; the view model keeps no state of its
        // own for these sheets.
        onBoardingServiceCommonHelper.get().HandleTargetServiceCommonHelperUi(targetServiceType)
    }

    /** After the guest's OTP: the target service's onboarding check with the verified identity, which opens the next screen. */
    internal fun proceedToTargetService(serviceType: ServiceTypeThatRequireIdentityVerificationCheck) {
        // The stored auth is consumed here and passed on with this view model's navController,
        // scope and shared handlers. As a result, the helper's loading and failures show as the
        // same loader and error sheets as the other driver services.
        onBoardingServiceCommonHelper.get().checkOnBoardingUserAndProceedNext(
            serviceType = serviceType,
            navController = navController,
            coroutineScope = viewModelScope,
            licensingAuth = IdentityVerificationManager.getInstance().getLicensingAuthAndReset(),
            loadingStateHandler = loadingStateHandler,
            errorStateHandler = errorStateHandler
        )
    }

    /** The vehicle whose plate matched the guest's plate in the last replace lookup. */
    internal var vehicleLicenseInfo: VehicleLicenseResponse? = null

    init {
        viewModelScope.launch {
            // The language is collected for the life of the view model, so each language change
            // reaches the state's currentLocale.
            rtaDataStore.language.collect(LocaleUpdateCollector(this@IdentityVerificationsViewModel))
        }
    }

    // Only value changes, focus changes and plate category picks are handled; any other
    // CommonEvent is ignored and leaves the state as it is.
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
        _uiState.value = _uiState.value.build(HandleFocusAction(key, focused))
    }

    private fun handleChanges(key: String, value: String) {
        _uiState.value = _uiState.value.build(HandleChangesAction(key, value, this))
    }

    // This lets one shared number field report its edits under the key of the selected tab. Tabs
    // without a number key here, PLATE and null, give an empty name.
    internal fun getNumberChangeEventName(methodTab: IdentityVerificationDateTab?): String =
        when (methodTab) {
            IdentityVerificationDateTab.EMIRATES_ID -> IdentityVerificationEventsKeys.IDNumberChanged.name
            IdentityVerificationDateTab.DRIVER_LICENCE -> IdentityVerificationEventsKeys.LicenseNumberChanged.name
            IdentityVerificationDateTab.TRAFFIC_FILE -> IdentityVerificationEventsKeys.TrafficCodeNumberChanged.name
            else -> ""
        }

    internal fun updateIdentityNumberText(methodTab: IdentityVerificationDateTab?, value: String) {
        // The edit goes through the same path as a ComponentChangedEvent, so typed edits and
        // programmatic updates change the state in the same way.
        handleChanges(getNumberChangeEventName(methodTab), value)
    }

    fun verifyOtp(value: String) {
        // A complete six-digit code is sent for verification by VerifyOtpStateUpdate.
        _uiState.value = _uiState.value.build(VerifyOtpStateUpdate(value, this))
    }

    // Takes the complete code as the token and checks it against the auth type and payload stored
    // when the identity was validated. The manager is read here, not reset, so a later service
    // call can still consume the auth.
    internal fun sendOtpVerification(value: String) {
        viewModelScope.launch {
            identityVerificationRepository.verifyOtp(
                licencingAuthType = IdentityVerificationManager.getInstance().licensingAuthType,
                licencingAuthPayload = IdentityVerificationManager.getInstance().licensingAuthPayload?.toJsonWithNonNullValues(),
                token = value,
            ).collect(OtpVerificationCollector(this@IdentityVerificationsViewModel))
        }
    }

    internal fun resetOtpSheetState() {
        _uiState.value = _uiState.value.build(OtpSheetStateResetUpdate)
    }

    // A null response leaves the state unchanged, because the let block is skipped.
    internal fun parseErrorMessage(networkResponse: String?) {
        try {
            networkResponse?.let {
                // The error text comes from "errorDescription"; text that is not JSON still shows
                // the error area, without a message.
                _uiState.value = _uiState.value.build(OtpErrorUpdate(JSONObject(it)))
            }
        } catch (e: JSONException) {
            _uiState.value = _uiState.value.build(OtpErrorClearUpdate)
        }
    }

    // Returns true only when both flags are exactly false; a null in either one gives false. For
    // example, (false, false) gives true, while (false, null) and (true, false) give false.
    internal fun isValidForm(isValidNumber: Boolean?, isValidDate: Boolean?): Boolean {
        return isValidNumber == false && isValidDate == false
    }

    // For the plate form to pass, the number and the expiry date must both be non-empty and the
    // number must pass isValidPhoneNumber with at least five characters. A plate code and a
    // category must also be chosen. For example, "1234" fails on length even when every other
    // field is filled.
    internal fun isValidNumberPlateForm(
        idNumber: String,
        expiryDate: String,
        code: String?,
        plateCategory: String?
    ): Boolean {
        return if (expiryDate.isNotEmpty() && idNumber.isNotEmpty()) {
            if (isValidPhoneNumber(idNumber) && idNumber.length >= 5 && !code.isNullOrEmpty() && !plateCategory.isNullOrEmpty()) {
                true
            } else {
                false
            }
        } else {
            false
        }
    }

    // Resets the screen for a new session and also clears any loader still running from an earlier
    // screen.
    fun initState(methodTab: IdentityVerificationDateTab? = null) {
        mainEvents.invoke(VLDLEvents.ResetLoader)
        // Replacing the state first drops all values from the last session before the tab is set;
        // the language stays, since it is collected only when it changes.
        _uiState.value = IdentityVerificationsState(currentLocale = _uiState.value.currentLocale)
        // A null tab is the plate-number form.
        methodTab?.let { _uiState.value = _uiState.value.build(InitStateAction(it)) }
    }

    private fun handlePlateSheetSelected(key: String, value: PlateCategoryResponse) {
        // Choosing a category loads its plate codes, so the code list always matches the chosen
        // category.
        _uiState.value = _uiState.value.build(HandlePlateSheetSelectedAction(key, value, this))
    }

    // The loader is shown and the fields are disabled before the request, so the form can't change
    // while the category's codes load. CategoryCodesCollector receives this view model to apply
    // the result.
    internal fun getCodesByCategory(plateCategory: String) {
        mainEvents.invoke(VLDLEvents.LaunchLoader)
        _uiState.value = _uiState.value.build(DisableFieldsBuilder)
        viewModelScope.launch {
            commonProfileRepository.get().getCodeByCategory(plateCategory)
                .collect(CategoryCodesCollector(this@IdentityVerificationsViewModel))
        }
    }

    fun handleButtonClicked(methodTab: IdentityVerificationDateTab?) {
        // The plate form has no tab of its own (null), so it is sent as PLATE.
        val tab = methodTab ?: IdentityVerificationDateTab.PLATE
        validateLicensingAuthData(
            licensingAuthType = tab.apiValue,
            licensingAuthPayload = getLicensingPayload(tab),
        )
    }

    // Runs the identity check for every tab, including the plate form. The loader and disabled
    // fields are set before the coroutine starts, and the collector gets the same type and payload
    // that were sent, so the handled result belongs to exactly this request.
    internal fun validateLicensingAuthData(
        licensingAuthType: String,
        licensingAuthPayload: LicensingAuthPayload,
    ) {
        mainEvents.invoke(VLDLEvents.LaunchLoader)
        _uiState.value = _uiState.value.build(ValidateLicensingAuthDisableFields)
        viewModelScope.launch {
            identityVerificationRepository.validateAuth(
                licencingAuthType = licensingAuthType,
                licencingAuthPayload = licensingAuthPayload.toJsonWithNonNullValues(),
            ).collect(
                ValidateLicensingAuthCollector(
                    this@IdentityVerificationsViewModel,
                    licensingAuthType,
                    licensingAuthPayload
                )
            )
        }
    }

    // Builds the passport request from the form, and any missing value becomes an empty string.
    // For example, with no nationality selected, both passportIssuedCountry and icaMapCode are
    // sent empty.
    fun validatePassportData(passportFormUiState: PassportFormLayoutUiState) {
        validatePassportData(
            TrpProfileRequestVM(
                passportNumber = passportFormUiState.passportNumber.value.orEmpty(),
                passportIssuedCountry = passportFormUiState.nationality.value?.countryCode
                    .orEmpty(),
                icaMapCode = passportFormUiState.nationality.value?.icaMapCode
                    .orEmpty(),
                passportType = passportFormUiState.passportType.value?.apiValue.orEmpty(),
                birthdate = passportFormUiState.dateOfBirth.value.orEmpty(),
                gender = passportFormUiState.gender.value?.apiValue.orEmpty()
            )
        )
    }

    // The private overload does the network work: the loader is shown first, then the guest
    // visitor onboarding lookup runs, and ValidatePassportDataCollector applies its results to
    // this view model.
    private fun validatePassportData(passportRequestData: TrpProfileRequestVM) {
        mainEvents.invoke(VLDLEvents.LaunchLoader)
        viewModelScope.launch {
            vehicleLicenseRepository.get().getVisitorOnBoardingDetailsGuestModeEScooter(
                TrpProfileVisitorRequest(
                    passportRequestData
                )
            ).collect(ValidatePassportDataCollector(this@IdentityVerificationsViewModel))
        }
    }

    internal fun resetOtpSheetValues() {
        _uiState.value = _uiState.value.build(OtpSheetValuesResetUpdate)
    }

    // Prepares for a fresh lookup: a violation sheet left from an earlier try is closed, the
    // loader is shown and the base class's countdown timer is reset. showHideLoader(true) runs
    // this same sequence.
    private fun showLoaderAndResetErrors() {
        mainEvents.invoke(VLDLEvents.HideViolationSheet)
        mainEvents.invoke(VLDLEvents.LaunchLoader)
        countDownTimerViewModel.resetCountDownTimer()
    }

    // Guest renew flow: clears earlier errors, then loads the driver info with the stored auth.
    internal fun getGuestDriverInfo() {
        showLoaderAndResetErrors()
        getRenewGuestDriverInfo()
    }

    // This form derives the sheet from the message through checkUnlinkTrafficFile, reading a null
    // message as empty. When that call yields a sheet type, the violation sheet is shown instead
    // of the plain error.
    internal fun performGetDriverFailure(message: String?) {
        performGetDriverFailure(message, checkUnlinkTrafficFile(message.orEmpty()))
    }

    // Shared failure endpoint for the lookups and the helper error handler. The loader is always
    // reset and the state marked failed before exactly one sheet is raised: the violation sheet
    // when a type is given, otherwise the error sheet with the raw message.
    internal fun performGetDriverFailure(rawErrorMessage: String?, violationBottomSheetType: BottomSheetType?) {
        mainEvents.invoke(VLDLEvents.ResetLoader)
        _uiState.value = _uiState.value.build(DriverFailureUpdate)
        if (violationBottomSheetType != null)
            mainEvents.invoke(VLDLEvents.ShowViolationSheet(violationBottomSheetType))
        else
            mainEvents.invoke(
                VLDLEvents.ShowErrorSheet(
                    rawErrorMessage
                )
            )
    }

    // A missing stored type or payload is sent as an empty string rather than null, and
    // RenewGuestDriverInfoCollector handles the outcome.
    private fun getRenewGuestDriverInfo() {
        viewModelScope.launch {
            vldlCommonRepository.getRenewDriverInfo(
                licencingAuthType = IdentityVerificationManager.getInstance().licensingAuthType.orEmpty(),
                licencingAuthPayload = IdentityVerificationManager.getInstance().licensingAuthPayload?.toJsonWithNonNullValues().orEmpty()
            ).collect(RenewGuestDriverInfoCollector(this@IdentityVerificationsViewModel))
        }
    }

    private fun openDrivingLearningPermitsMainScreen(drivingLearningPermitUiExtra: DrivingLearningPermitUiExtra) {
        drivingLearningPermitsMainScreenNavRoute.get().navigateTo(navController, drivingLearningPermitUiExtra)
    }

    /** Loader changes from the shared driver-service helpers. */
    private val loadingStateHandler = object : DriverServiceUiStateHandler.LoadingStateHandler {
        override fun updateLoadingPartiallyState(show: Boolean) {
            showHideLoader(show)
        }
    }

    /** Errors from the shared driver-service helpers. */
    private val errorStateHandler = object : DriverServiceUiStateHandler.ErrorStateHandler {
        override fun updateErrorState(errorResult: DriverServiceUiStateHandler.ErrorResult) {
            handleErrorResult(errorResult)
        }
    }

    internal fun callGetDrivingLearningPermitsSummaryInfoRequest() {

        // The auth is read with getLicensingAuthAndReset when the call is made; loader and errors
        // go through the shared handlers, and success opens the permits screen.
        drivingLearningPermitsCommonHelper.get().checkActiveJourneyAndGetDrivingLearningPermitsSummaryInfo(
            viewModelScope,
            IdentityVerificationManager.getInstance().getLicensingAuthAndReset(),
            loadingStateHandler,
            errorStateHandler,
            object : DriverServiceUiStateHandler.SuccessStateHandler<DrivingLearningPermitUiExtra> {
                override fun updateSuccessState(data: DrivingLearningPermitUiExtra) {
                    openDrivingLearningPermitsMainScreen(data)
                }
            }
        )

    }

    private fun openDriverExperienceCertificateMainScreen(driverExperienceUiExtra: DriverExperienceUiExtra) {
        driverExperienceCertificateMainScreenNavRoute.get().navigateTo(navController, driverExperienceUiExtra)
    }

    // Follows the same pattern as the learning permits request: the stored auth is consumed at
    // call time, loader and errors go through the shared handlers, and success opens the
    // experience certificate screen with the returned extra.
    internal fun callGetDriverExperienceCustomerInfoRequest() {

        driverExperienceCertificateCommonHelper.get().checkActiveJourneyAndGetDriverCustomerInfo(
            viewModelScope,
            IdentityVerificationManager.getInstance().getLicensingAuthAndReset(),
            loadingStateHandler,
            errorStateHandler,
            object : DriverServiceUiStateHandler.SuccessStateHandler<DriverExperienceUiExtra> {
                override fun updateSuccessState(data: DriverExperienceUiExtra) {
                    openDriverExperienceCertificateMainScreen(data)
                }
            }
        )

    }

    // Draws the transfer helper's active journey sheet; the view model keeps no state of its own
    // for it.
    @Composable
    fun HandleTransferringDrivingProfileActiveJourneySheet() {
        transferringDrivingProfileCommonHelper.get().HandleTransferringDrivingProfileActiveJourneySheet()
    }

    internal fun callTransferringDrivingProfileActiveJourneyRequest() {
        // The OTP was verified for the stored auth; without one there is nothing to look up.
        val licensingAuth = IdentityVerificationManager.getInstance().getLicensingAuthAndReset() ?: return
        transferringDrivingProfileCommonHelper.get().checkActiveJourneyAndProceedNext(
            navController,
            viewModelScope,
            licensingAuth,
            loadingStateHandler,
            errorStateHandler
        )
    }

    // The single loader switch used by the helper handler and the journey flows. Hiding only
    // resets the loader and leaves sheets and the timer as they are.
    internal fun showHideLoader(show: Boolean) {
        if (show)
            showLoaderAndResetErrors()
        else
            mainEvents.invoke(VLDLEvents.ResetLoader)
    }

    // Unpacks the helper's error into its raw message and optional sheet type. When a sheet type
    // is present, the violation sheet is shown rather than the error sheet.
    private fun handleErrorResult(errorResult: DriverServiceUiStateHandler.ErrorResult) {
        performGetDriverFailure(
            rawErrorMessage = errorResult.errorEntity.rawErrorMessage,
            violationBottomSheetType = errorResult.violationBottomSheetType
        )
    }

    // Called with a looked-up driver's licence data. The loader is reset and the state marked
    // successful first; then checkExpiredLicense weighs the expiry date, fines, blockers and the
    // optional eye test for the current licence service. A returned sheet type stops the flow on a
    // violation sheet, while null advances the licence journey with
    // UpdateLicenceCurrentStep(true).
    internal fun performGetDriverSuccess(
        expiryDate: String?,
        fines: List<BlockerFineResponse>?,
        blockers: List<BlockerFineResponse>?,
        customerEyeTest: CustomerEyeTest? = null
    ) {
        mainEvents.invoke(VLDLEvents.ResetLoader)
        _uiState.value = _uiState.value.build(DriverSuccessUpdate)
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

    // Guest replace flow: clears earlier errors, then loads the vehicle list for the stored auth;
    // GuestVehicleDetailsCollector receives this view model to apply the result.
    internal fun getGuestVehicleDetails() {
        showLoaderAndResetErrors()
        viewModelScope.launch {
            vldlCommonRepository.getReplaceVehicleList(
                licencingAuthType = IdentityVerificationManager.getInstance().licensingAuthType.orEmpty(),
                licencingAuthPayload = IdentityVerificationManager.getInstance().licensingAuthPayload?.toJsonWithNonNullValues().orEmpty(),
            ).collect(GuestVehicleDetailsCollector(this@IdentityVerificationsViewModel))
        }
    }

    // Guest renew-by-plate flow. It uses the same error reset and stored auth as the replace
    // lookup, but a different list call and collector.
    internal fun getGuestRenewVehicleByPlate() {
        showLoaderAndResetErrors()
        viewModelScope.launch {
            vldlCommonRepository.getRenewVehicleToList(
                licencingAuthType = IdentityVerificationManager.getInstance().licensingAuthType.orEmpty(),
                licencingAuthPayload = IdentityVerificationManager.getInstance().licensingAuthPayload?.toJsonWithNonNullValues().orEmpty(),
            ).collect(GuestRenewVehicleByPlateCollector(this@IdentityVerificationsViewModel))
        }
    }

    // Loads the renew details for a vehicle already chosen from the list. The load call runs in
    // the view model's scope, after the same error reset as the other lookups.
    internal fun getGusetRenewVehicleDetails(vehicleLicenseResponse: VehicleLicenseResponse) {
        showLoaderAndResetErrors()
        viewModelScope.launch {
            GuestRenewVehicleDetailsLoader(vehicleLicenseResponse, this@IdentityVerificationsViewModel).load()
        }
    }

    // Both data store calls finish in this coroutine before navigate runs, so the destination is
    // opened only after the new role and service type have been written.
    internal fun setVLDLValues(service: LicenceServiceType, role: LicenceServiceRole, navigationDestination: NavigationCommand) {
        viewModelScope.launch {
            rtaDataStore.setLicenseServiceRole(role)
            rtaDataStore.setLicenseServiceType(service)
            navController.navigate(navigationDestination.destination)
        }
    }

    fun navigateToLinkTrafficFile() {
        navController.navigate(DashboardDirection.linkTrafficFile.destination)
    }

    /**
     * Each tab maps the same two input fields to different payload keys; for example, in the
     * DRIVER_LICENCE tab the number field becomes licenseNo and the date becomes issueDate. An
     * unknown tab sends an empty payload.
     */
    private fun getLicensingPayload(methodTab: IdentityVerificationDateTab?): LicensingAuthPayload = when (methodTab) {
        IdentityVerificationDateTab.EMIRATES_ID -> LicensingAuthPayload(
            nationalId = uiState.value.emiratesIdentityNumber,
            nationalIdExpiryDate = uiState.value.identityDate,
        )
        IdentityVerificationDateTab.DRIVER_LICENCE -> LicensingAuthPayload(
            licenseNo = uiState.value.emiratesIdentityNumber,
            issueDate = uiState.value.identityDate,
        )
        IdentityVerificationDateTab.TRAFFIC_FILE -> LicensingAuthPayload(
            birthdate = uiState.value.identityDate,
            rtaUnifiedNo = uiState.value.emiratesIdentityNumber,
        )
        IdentityVerificationDateTab.PLATE -> LicensingAuthPayload(
            birthdate = uiState.value.identityDate,
            plateCode = uiState.value.plateCode,
            plateNo = uiState.value.plateNumber,
            plateCategoryCode = uiState.value.vehicleCategoryCode,
        )
        else -> LicensingAuthPayload()
    }

    // UAE number validation
    internal fun isNumberValid(value: String): Boolean {
        // Requires exactly nine characters that pass isValidPhoneNumber; the country prefix is
        // added later by verifyOtpPhoneNumber. For example, "123456789" has the right length,
        // while "12345678" fails.
        return isValidPhoneNumber(value) && value.isNotEmpty() && value.length == 9
    }

    // The fields are disabled before the call. The plus sign is stripped from the prefix, so the
    // number is sent as 971 followed by the entered digits: an entry of 123456789 goes out as
    // 971123456789. The events callback is handed to the collector, so the result is reported
    // through the caller's events.
    fun verifyOtpPhoneNumber(events: (VLDLEvents) -> Unit) {
        _uiState.value = _uiState.value.build(VerifyOtpPhoneNumberDisableFields)
        viewModelScope.launch {
            identityVerificationRepository.validateMobileNumber(
                licencingAuthType = IdentityVerificationManager.getInstance().licensingAuthType,
                licencingAuthPayload = IdentityVerificationManager.getInstance().licensingAuthPayload?.toJsonWithNonNullValues(),
                validateMobileNumberRequest = ValidateMobileNumberRequest(
                    mobileNumber = "${"+971".replace("+", "")}${_uiState.value.otpPhoneNumber}"
                )
            ).collect(VerifyOtpPhoneNumberCollector(this@IdentityVerificationsViewModel, events))
        }
    }

    // Requests a code for the stored auth. The resend flag and the optional timer are passed to
    // SendOtpCollector, so a first send and a resend can be handled differently; a first send may
    // pass no timer at all.
    internal fun sendOtp(
        events: (VLDLEvents) -> Unit,
        countDownTimerViewModel: CountDownTimerViewModel? = null,
        resend: Boolean = false
    ) {
        viewModelScope.launch {
            identityVerificationRepository.sendOtp(
                licencingAuthType = IdentityVerificationManager.getInstance().licensingAuthType,
                licencingAuthPayload = IdentityVerificationManager.getInstance().licensingAuthPayload?.toJsonWithNonNullValues(),
            ).collect(SendOtpCollector(this@IdentityVerificationsViewModel, resend, countDownTimerViewModel, events))
        }
    }

    // Does nothing while the OTP loader shows, so the sheet can't be closed mid-request. Otherwise
    // the state is updated and the timer reset at once, and the remaining step runs through
    // HideOtpVerificationSheetDelay inside a coroutine of the view model's scope.
    fun hideOtpVerificationSheet(mainEvents: (VLDLEvents) -> Unit) {
        if (_uiState.value.showOtpLoader.not()) {
            _uiState.value = _uiState.value.build(HideOtpVerificationSheetAction)
            countDownTimerViewModel.resetCountDownTimer()
            viewModelScope.launch {
                HideOtpVerificationSheetDelay(mainEvents).run()
            }
        }
    }

    // The state is updated for a resend before the request starts; sendOtp then runs with resend
    // set to true and this view model's own countdown timer.
    fun resendOtp(mainEvents: (VLDLEvents) -> Unit) {
        _uiState.value = _uiState.value.build(ResendOtpUpdate)
        sendOtp(
            events = mainEvents,
            countDownTimerViewModel = countDownTimerViewModel,
            resend = true
        )
    }

    // Uses the same guard as the code lookup: the loader shows and the fields stay disabled until
    // PlateCategoriesCollector applies the list.
    fun getPlateCategories() {
        mainEvents.invoke(VLDLEvents.LaunchLoader)
        _uiState.value = _uiState.value.build(DisableFieldsBuilder)
        viewModelScope.launch {
            commonProfileRepository.get().getPlateCategories()
                .collect(PlateCategoriesCollector(this@IdentityVerificationsViewModel))
        }
    }

    // Acts only when the open sheet is the vehicle violation sheet. With no blockers (null counts
    // as none) and vehicleInspection true, the role becomes Vehicle and the licence screen opens
    // at its IdentityVerification step. Any other case just closes the sheet, including when no
    // violation data is stored, since the inspection check is then not true.
    fun performClickAction() {
        when (_uiState.value.vldlBottomSheetType) {
            BottomSheetType.VehicleViolation -> {
                if (VehicleManager.getInstance().violationBottomSheetData?.blockers.isNullOrEmpty() && VehicleManager.getInstance().violationBottomSheetData?.vehicleInspection == true) {
                    setVLDLValues(DeliveryManager.instance.licenseService, LicenceServiceRole.Vehicle, RenewReplaceDirections.licenseVL(LicenseServiceStep.IdentityVerification.step))
                } else {
                    resetVLBottomSheet()
                }
            }
            else -> {}
        }
    }

    // The sheet is closed and the loader shown before an application is created for one chassis
    // number. A vehicle with no summary info sends an empty chassis, and BookAppointmentCollector
    // handles the result.
    fun bookAppointment(vehicleDetails: VehicleLicenseResponse) {
        resetVLBottomSheet()
        mainEvents.invoke(VLDLEvents.LaunchLoader)
        viewModelScope.launch {
            vldlCommonRepository.createApplication(
                licencingAuthType = IdentityVerificationManager.getInstance().licensingAuthType,
                licencingAuthPayload = IdentityVerificationManager.getInstance().licensingAuthPayload?.toJsonWithNonNullValues(),
                createApplicationRequest = CreateApplicationRequest(
                    vehicleChassis = listOf(
                        vehicleDetails.vehicleSummaryInfo?.chassisNumber.orEmpty()
                    )
                )
            ).collect(BookAppointmentCollector(this@IdentityVerificationsViewModel))
        }
    }

    // Closes the sheet and shows the loader, then books a slot for the given application reference
    // with the stored auth.
    internal fun bookAppointmentSlot(appReference: String) {
        resetVLBottomSheet()
        mainEvents.invoke(VLDLEvents.LaunchLoader)
        // The selected vehicle is captured before the request, so the appointment is made for the
        // vehicle that was selected when booking began.
        val vehicle = VehicleManager.getInstance().selectedVehicle
        viewModelScope.launch {
            // The inspection service in the request is built from fixed values in the code, not
            // from a user choice. The collector receives the captured vehicle and the reference
            // along with the result.
            vldlCommonRepository.bookAppointmentSlot(
                licencingAuthType = IdentityVerificationManager.getInstance().licensingAuthType,
                licencingAuthPayload = IdentityVerificationManager.getInstance().licensingAuthPayload?.toJsonWithNonNullValues(),
                bookAppointmentSlotRequest = BookAppointmentSlotRequest(
                    appReference,
                    InspectionServiceResponse(
                        1006,
                        CenterNameData(
                            ar = "فحص التجديد",
                            en = "Renewal Test"
                        ),
                        "1"
                    )

                )
            ).collect(BookAppointmentSlotCollector(this@IdentityVerificationsViewModel, vehicle, appReference))
        }
    }

    private fun resetVLBottomSheet() {
        _uiState.value = _uiState.value.build(VehicleViolationSheetResetUpdate)
    }

    // The loader is shown first. If no auth is stored, the loader is hidden again and the method
    // stops, so it does not stay on screen.
    internal fun navigateToPersonalInformation() {
        showHideLoader(true)
        // The auth is read once, before the coroutine starts, and the same object is passed to
        // both journey calls; reading it again inside the coroutine would find it already reset.
        val licensingAuthAndReset = IdentityVerificationManager.getInstance().getLicensingAuthAndReset()
            ?: return showHideLoader(false)

        viewModelScope.launch {
            vldlCommonRepository.startInternationalLicenseJourney(licensingAuthAndReset)
                .collect(NavigateToPersonalInformationCollector(this@IdentityVerificationsViewModel, licensingAuthAndReset))
        }
    }

    // Called by the journey collector on success. The driver licence details from the journey, any
    // of which may be null, are saved to DriverManager before the role is checked. Any role other
    // than ROLE_VERIFIED, including a null journey, hides the loader and pops back; a verified
    // user goes on to the violation check with the same auth.
    internal suspend fun onSuccessInternationalJourneyApiCall(
        result: NetworkResult.Success<ResponseStartJourney?>,
        guestLicensingAuth: LicensingAuth
    ) {
        val journey = result.dataModel
        DriverManager.setDriverLicenseInfo(journey?.customerInfo?.fullName, journey?.photo?.content.toString(), journey?.drivingLicenseInfo?.licenseNo, journey?.drivingLicenseInfo?.expiryDate, journey?.drivingLicenseInfo?.status)

        if (journey?.userRole != "ROLE_VERIFIED") {
            showHideLoader(false)
            navController.popBackStack()
        } else {
            callGetInternationalLicenseViolationInfo(guestLicensingAuth, journey)
        }
    }

    private suspend fun callGetInternationalLicenseViolationInfo(
        guestLicensingAuth: LicensingAuth,
        journey: ResponseStartJourney
    ) {
        // Going through showHideLoader(true) also closes old violation sheets and resets the timer
        // before the check starts.
        showHideLoader(true)

        vldlCommonRepository.getInternationalLicenseViolationInfo(guestLicensingAuth).collect {
            // The loader is hidden on every result, so the screen never stays blocked by this
            // call; a failure shows no error sheet.
            showHideLoader(false)

            if (it is NetworkResult.Success) {
                // With no fines or blockers the user goes straight to personal information;
                // otherwise the data is kept in DriverManager and the blocker sheet is shown.
                if (it.dataModel.hasNoFinesAndBlockersViolations)
                    internationalDrivingLicenseMainScreenNavRoute.get().navigateTo(
                        navController,
                        InternationalLicenseServiceStep.PersonalInformation.step,
                        journey,
                        guestLicensingAuth
                    )
                else {
                    DriverManager.setTempInternationalDrivingLicenseInfo(journey, it.dataModel, guestLicensingAuth)
                    _uiState.value = _uiState.value.build(InternationalLicenseViolationAction(this@IdentityVerificationsViewModel))
                }
            }
        }
    }

    fun resetLearningPermitExpiredStatus() {
        _uiState.value = _uiState.value.build(LearningPermitExpiredResetUpdate)
    }

    private fun openDrivingTestAppointmentMainScreen(driverExperienceUiExtra: DrivingTestAppointmentUiExtra) {

        // A missing data block or flag counts as expired, so only an explicit false opens the
        // theory test phase. For example, data whose learningPermitExpired is null takes the
        // expired branch.
        val learningPermitExpired = driverExperienceUiExtra.data?.learningPermitExpired ?: true

        if (!learningPermitExpired)
            activeTheoryTestPhaseMainScreenNavRoute.get().navigateTo(
                navController,
                ActiveTheoryTestPhaseMainExtra(licenseAuth = driverExperienceUiExtra.guestLicensingAuth)
            )
        else
            // The expired flag and the eligibility data are kept together so the screen can show
            // the error; resetLearningPermitExpiredStatus clears the flag.
            _uiState.value = _uiState.value.build(
                LearningPermitUpdate(learningPermitExpired, driverExperienceUiExtra.data)
            )

    }

    // Follows the same pattern as the other driver services. Success goes to
    // openDrivingTestAppointmentMainScreen, which opens either the theory test screen or the
    // expired state.
    internal fun callCheckDrivingTestAppointmentEligibilityRequest() {

        drivingTestAppointmentCommonHelper.get().checkDrivingTestEligibility(
            viewModelScope,
            IdentityVerificationManager.getInstance().getLicensingAuthAndReset(),
            loadingStateHandler,
            errorStateHandler,
            object : DriverServiceUiStateHandler.SuccessStateHandler<DrivingTestAppointmentUiExtra> {
                override fun updateSuccessState(data: DrivingTestAppointmentUiExtra) {
                    openDrivingTestAppointmentMainScreen(data)
                }
            }
        )

    }

    // With no stored auth, the method returns before any loader is shown. Otherwise the loader is
    // shown inside the coroutine, the certificate types request runs, and
    // NavigateToCertificateScreenCollector handles the response.
    internal fun navigateToApplyVehicleLicenseCertificateScreen() {
        // The auth is taken once here and reused for both the certificate request and the
        // navigation, so both use the same auth data.
        val licensingAuthAndReset = IdentityVerificationManager.getInstance().getLicensingAuthAndReset() ?: return

        viewModelScope.launch {
            showHideLoader(true)

            vehicleLicenseRepository.get().getVehicleLicenseCertificateTypes(licensingAuthAndReset)
                .collect(NavigateToCertificateScreenCollector(this@IdentityVerificationsViewModel, licensingAuthAndReset))
        }
    }

}
