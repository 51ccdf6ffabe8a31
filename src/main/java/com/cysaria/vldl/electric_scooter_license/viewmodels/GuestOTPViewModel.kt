/*
 * Runs a guest's phone OTP step for an electric scooter permit and then sends the guest to the
 * right screen. setController must run first: it stores the NavController and arguments and at
 * once requests an OTP, and every later request reads those lateinit fields. Each network call is
 * a repository flow collected by its own FlowCollector, which writes a copied GuestOTPViewState
 * into _uiState, and a success in one collector starts the next call: verify, enrol, look up by
 * Emirates ID or passport, validate, then navigate by phase. The lookup stores the unified number
 * and birthdate in RtaDataStore and validation stores the application reference, which the
 * theory-test result check reads back later. Failures go either to the inline OTP error fields or
 * to the remote error sheet through parseErrorMessage.
 */
package com.cysaria.vldl.electric_scooter_license.viewmodels

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.google.gson.Gson
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.EScooterParsingArguments
import com.cysaria.common.dao.MadinaTiMainScreenArguments
import com.cysaria.common.dao.vldl.eScooter.EScooterExamResultResponse
import com.cysaria.common.dao.vldl.eScooter.GenerateOTPVisitorResponse
import com.cysaria.common.dao.vldl.eScooter.PermitDetails
import com.cysaria.common.dao.vldl.eScooter.ProfileResponse
import com.cysaria.common.dao.vldl.eScooter.ValidateLoginUserForIssueEScooterPermit
import com.cysaria.common.dao.vldl.eScooter.VisitorDetailsOnBoardingResponse
import com.cysaria.common.dao.vldl.eScooter.VisitorEnrollRequest
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.viewmodel.CountDownTimerViewModel
import com.cysaria.navigation.DashboardDirection
import com.cysaria.vldl.dao.e_scooter_request.TrpProfileRequestEmirates
import com.cysaria.vldl.dao.e_scooter_request.TrpProfileRequestVM
import com.cysaria.vldl.dao.e_scooter_request.TrpProfileRequestVMEmirates
import com.cysaria.vldl.dao.e_scooter_request.TrpProfileVisitorRequest
import com.cysaria.vldl.dao.e_scooter_request.VerifyOTPVisitorRequest
import com.cysaria.vldl.dao.e_scooter_request.VisitorGenerateOtpRequest
import com.cysaria.vldl.dao.identityverification.LicensingAuthPayload
import com.cysaria.vldl.dao.identityverification.toJsonWithNonNullValues
import com.cysaria.vldl.electric_scooter_license.view_states.GuestOTPViewState
import com.cysaria.vldl.repository.VehicleLicenseRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

/**
 * Gets the data store, the repository and the application context by injection. Every state change
 * replaces _uiState with a copy, so back-to-back copy calls each build on the value the previous
 * one wrote.
 */
class GuestOTPViewModel @Inject constructor(
    internal val rtaDataStore: RtaDataStore,
    private val vehicleLicenseRepository: VehicleLicenseRepository,
    @ApplicationContext internal val context: Context,
): ViewModel() {

    /**
     * Holds no value until setController runs; any navigation before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController
    /**
     * Supplies the phone number, history id, visitor response, flow type and identity details that
     * every request builder reads, so it must be set before any request starts.
     */
    internal lateinit var arguments: EScooterParsingArguments
    /**
     * Assigned only through setCountdownVM.
     */
    lateinit var countDownTimerViewModel: CountDownTimerViewModel

    /**
     * Internal and mutable, so only code in this module can change it; the UI sees it through
     * uiState.
     */
    internal val _uiState = MutableStateFlow(GuestOTPViewState())
    /**
     * Read-only view of _uiState for the screen to collect.
     */
    val uiState: StateFlow<GuestOTPViewState> = _uiState


    fun setController(
        navController: NavController,
        arguments: EScooterParsingArguments
    ) {
        // Both fields are assigned before generateOtp because that call's coroutine reads
        // arguments.otpPhoneNumber; calling setController again sends another OTP.
        this.navController = navController
        this.arguments = arguments
        generateOtp()
    }


    fun setCountdownVM(countDownTimerViewModel: CountDownTimerViewModel) {
        this.countDownTimerViewModel = countDownTimerViewModel
    }


    private fun generateOtp() {
        // The loader is set at once, before the coroutine starts, so the screen shows loading
        // while the request is still being sent.
        _uiState.value = _uiState.value.copy(loader = true)
        viewModelScope.launch {
            vehicleLicenseRepository.visitorGenerateOTP(
                VisitorGenerateOtpRequest(
                    systemType = "DLS",
                    mobileNo = arguments.otpPhoneNumber
                )
            ).collect(generateOtpCollector())
        }
    }

    /**
     * Empty, no-content and accepted results keep the loader on. Success clears any OTP error,
     * marks the code as sent and enables resend. Error marks it unsent, hands the message to
     * parseErrorMessage and disables resend.
     */
    private fun generateOtpCollector() = object : FlowCollector<NetworkResult<GenerateOTPVisitorResponse>> {
        override suspend fun emit(value: NetworkResult<GenerateOTPVisitorResponse>) {
            when (value) {
                is NetworkResult.EmptySuccess, is NetworkResult.NoContent, is NetworkResult.Accepted -> {
                    _uiState.value = _uiState.value.copy(loader = true)
                }

                is NetworkResult.Success -> {
                    _uiState.value = _uiState.value.copy(loader = false, errorOtpMessage = "", showOtpErrorMessage = false, isOTPsent = true)
                    // A separate copy is made here, so it builds on the state written by the line
                    // above.
                    _uiState.value = _uiState.value.copy(isResendEnabled = true)
                }

                is NetworkResult.Error -> {
                    _uiState.value = _uiState.value.copy(isOTPsent = false)
                    // A null message makes parseErrorMessage do nothing, so on that path no error
                    // sheet appears.
                    parseErrorMessage(value.message)
                    _uiState.value = _uiState.value.copy(isResendEnabled = false)
                }
            }
        }
    }


    /**
     * Called with the current input. Every call stores the code, disables resend and clears the
     * inline error, but only an input of exactly six characters is sent: "12345" is stored only,
     * while "123456" sets the loader and starts verification.
     */
    fun verifyOtp(value:String,context: Context){
        _uiState.value = _uiState.value.copy(otpCode = value, isResendEnabled = false, errorOtpMessage = "", showOtpErrorMessage = false)
        if (value.length==6) {
            _uiState.value = _uiState.value.copy(loader = true)
            sendOtpVerification(value,context)
        }
    }

    /**
     * Sends the same phone number that generateOtp used, together with the history id from
     * arguments, so the server can match the code to the request it issued.
     */
    private fun sendOtpVerification(otp: String,context: Context) {
        viewModelScope.launch {
            vehicleLicenseRepository.verifyOTPForVisitor(
                VerifyOTPVisitorRequest(
                    trpHistoryId = arguments.trpHistoryId,
                    mobile = arguments.otpPhoneNumber,
                    otpToken = otp
                )
            ).collect(verifyOtpCollector())
        }
    }

    /**
     * On success the response body is not read; reaching this branch is what starts enrolment.
     */
    private fun verifyOtpCollector() = object : FlowCollector<NetworkResult<VisitorDetailsOnBoardingResponse>> {
        override suspend fun emit(value: NetworkResult<VisitorDetailsOnBoardingResponse>) {
            when (value) {
                is NetworkResult.EmptySuccess, is NetworkResult.NoContent, is NetworkResult.Accepted -> {
                    _uiState.value = _uiState.value.copy(loader = true)
                }

                is NetworkResult.Success -> {
                    _uiState.value = _uiState.value.copy(loader = false, errorOtpMessage = "", showOtpErrorMessage = false, isOTPsent = true)
                    // Enrolment starts only after the OTP is accepted. Its success looks the user
                    // up again, so the chain is: verify, enrol, look up, validate, navigate.
                    visitorEnrollRequest()
                }

                is NetworkResult.Error -> {
                    // The server's message is not shown here; every verification failure shows the
                    // same fixed text. The loader is turned off on this path.
                    _uiState.value = _uiState.value.copy(loader = false, errorOtpMessage = "Invalid OTP", showOtpErrorMessage = true)
                }
            }
        }
    }


    /**
     * Builds the request from arguments.visitorResponse. A missing history id is sent as 0, and
     * because toString is called on nullable values, a missing mobile or email is sent as the text
     * "null".
     */
    internal fun visitorEnrollRequest() {
        viewModelScope.launch {
            vehicleLicenseRepository.visitorEnroll(
                VisitorEnrollRequest(
                    trpHistoryId = arguments.visitorResponse?.trpHistoryId ?: 0,
                    mobile = arguments.visitorResponse?.trpProfileVM?.summaryInfo?.mobile.toString(),
                    emailAddress = arguments.visitorResponse?.trpProfileVM?.summaryInfo?.email.toString(),
                )
            ).collect(visitorEnrollCollector())
        }
    }

    /**
     * Enrolment results: waiting states keep the loader on, success starts the lookup again, and
     * an error is shown with the inline OTP message fields, not the sheet.
     */
    private fun visitorEnrollCollector() = object : FlowCollector<NetworkResult<ProfileResponse>> {
        override suspend fun emit(value: NetworkResult<ProfileResponse>) {
            when (value) {
                is NetworkResult.EmptySuccess, is NetworkResult.NoContent, is NetworkResult.Accepted -> {
                    _uiState.value = _uiState.value.copy(loader = true)
                }

                is NetworkResult.Success -> {
                    _uiState.value = _uiState.value.copy(isOTPsent = true, loader = false)
                    // The user is looked up again the way they were first found.
                    if (arguments.otpFlowType == "EMIRATE_ID") findEmiratesUser() else findVisitor()
                }

                is NetworkResult.Error -> {
                    _uiState.value = _uiState.value.copy(loader = false)
                    // A null message becomes an empty string, but showOtpErrorMessage is still set
                    // to true.
                    _uiState.value = _uiState.value.copy(errorOtpMessage = value.message ?: "", showOtpErrorMessage = true)
                }
            }
        }
    }


    /**
     * The loader is set inside the coroutine. It is cleared when the lookup's collector gets
     * either an error or a success.
     */
    internal fun findEmiratesUser() {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(loader = true)
            vehicleLicenseRepository.getEmiratesIdOnBoardingDetailsGuestModeEScooter(emiratesDetailPayload()).collect(emiratesUserCollector())
        }
    }

    /**
     * Sends the Emirates ID and its expiry from arguments, with verified fixed to false.
     */
    private fun emiratesDetailPayload(): TrpProfileRequestEmirates {
        return TrpProfileRequestEmirates(
            trpProfileRequestVM = TrpProfileRequestVMEmirates(
                nationalId = arguments.emiratesId
            ),
            nationalIdExpiryDate = arguments.emiratesIdExpiry,
            verified = false
        )
    }

    /**
     * Waiting states change nothing here. Only an error or a success moves the flow on.
     */
    private fun emiratesUserCollector() = object : FlowCollector<NetworkResult<VisitorDetailsOnBoardingResponse>> {
        override suspend fun emit(value: NetworkResult<VisitorDetailsOnBoardingResponse>) {
            when (value) {
                is NetworkResult.Error -> {
                    // The message is stored before remoteError is set to true. A null message
                    // becomes an empty string, and the loader is turned off.
                    _uiState.value = _uiState.value.copy(loader = false, errorMsg = value.message ?: "")
                    _uiState.value = _uiState.value.copy(isRemoteErrorSheetVisible = true)
                }

                is NetworkResult.EmptySuccess, is NetworkResult.NoContent, is NetworkResult.Accepted -> {}
                is NetworkResult.Success -> {
                    _uiState.value = _uiState.value.copy(isOTPsent = true, loader = false)
                    // validateFoundUser suspends inside emit, so its data store writes finish
                    // before the validation request starts.
                    validateFoundUser(value.data)
                }
            }
        }
    }


    /**
     * Searches for the visitor by passport details from arguments. Passport type and gender are
     * uppercased with Locale.ROOT, so the result does not depend on the device language.
     */
    internal fun findVisitor() {
        viewModelScope.launch {
            vehicleLicenseRepository.getVisitorOnBoardingDetailsGuestModeEScooter(
                TrpProfileVisitorRequest(
                    trpProfileRequestVM = TrpProfileRequestVM(
                        passportNumber = arguments.passportNumber,
                        passportIssuedCountry = arguments.countryName,
                        icaMapCode = arguments.countryCode,
                        passportType = arguments.passportType.uppercase(Locale.ROOT),
                        birthdate = arguments.dateOfBirth,
                        gender = arguments.gender.uppercase(Locale.ROOT)
                    )
                )
            ).collect(visitorDetailsCollector())
        }
    }

    /**
     * Same handling as the Emirates lookup, except that on error the loader is left unchanged and
     * a null message is stored as the text "null".
     */
    private fun visitorDetailsCollector() = object : FlowCollector<NetworkResult<VisitorDetailsOnBoardingResponse>> {
        override suspend fun emit(value: NetworkResult<VisitorDetailsOnBoardingResponse>) {
            when (value) {
                is NetworkResult.Error -> {
                    _uiState.value = _uiState.value.copy(errorMsg = value.message.toString())
                    _uiState.value = _uiState.value.copy(isRemoteErrorSheetVisible = true)
                }

                is NetworkResult.EmptySuccess, is NetworkResult.NoContent, is NetworkResult.Accepted -> {}
                is NetworkResult.Success -> {
                    _uiState.value = _uiState.value.copy(isOTPsent = true, loader = false)
                    validateFoundUser(value.data)
                }
            }
        }
    }


    /**
     * The found profile's unified number and birthdate are stored and then validated; the
     * validation answers with the permit application's phase, which picks the next screen. A
     * profile without a unified number goes no further.
     */
    private suspend fun validateFoundUser(found: VisitorDetailsOnBoardingResponse?) {
        // A missing profile or a missing unified number returns here without a message or a
        // request. By then the caller has already turned the loader off.
        val info = found?.trpProfileVM?.summaryInfo ?: return
        val rtaUnifiedNo = info.rtaUnifiedNo ?: return
        rtaDataStore.setEScooterVisitorRtaUnifiedId(rtaUnifiedNo)
        // A null birthdate is stored as an empty string, while the payload below receives the
        // birthdate as it is.
        rtaDataStore.setEScooterRtaUnifiedBirthdate(info.birthdate.orEmpty())
        validateGuestUserEScooter(
            LicensingAuthPayload(info.birthdate, rtaUnifiedNo = rtaUnifiedNo.toString()).toJsonWithNonNullValues()
        )
    }

    /**
     * storeNin is the JSON payload string. Both flow types send the TRAFFIC_FILE type, which
     * matches the unified-number payload that validateFoundUser builds.
     */
    internal fun validateGuestUserEScooter(storeNin: String) {
        val idType = if(arguments.otpFlowType == "EMIRATE_ID") "TRAFFIC_FILE" else "TRAFFIC_FILE"
        viewModelScope.launch {
            vehicleLicenseRepository.validateGuestUserEScooter(
                licencingAuthType = idType,
                licencingAuthPayload = storeNin
            ).collect(validateGuestUserCollector())
        }
    }

    /**
     * Waiting states only log. An error turns off the loader and opens the sheet through
     * parseErrorMessage. A success stores the reference and routes the user.
     */
    private fun validateGuestUserCollector() = object : FlowCollector<NetworkResult<ValidateLoginUserForIssueEScooterPermit>> {
        override suspend fun emit(value: NetworkResult<ValidateLoginUserForIssueEScooterPermit>) {
            when (value) {
                is NetworkResult.Error -> {
                    _uiState.value = _uiState.value.copy(loader = false)
                    // The refusal is shown, with the backend's description.
                    parseErrorMessage(value.message)
                }

                is NetworkResult.EmptySuccess, is NetworkResult.NoContent, is NetworkResult.Accepted -> Timber.i("Loading")
                is NetworkResult.Success -> {
                    _uiState.value = _uiState.value.copy(loader = false)
                    // the next steps (getting started, lectures, test) name the application by the stored reference
                    value.data?.referenceNo?.let { rtaDataStore.setEScooterApplicationReferenceno(it) }
                    // A null phase becomes the text "null", which matches no case below and falls
                    // to the else branch. A null driving-licence flag counts as false.
                    navigateUserToNextStep(value.data?.activePhase.toString(), value.data?.hasDrivingLicense ?: false, value.data?.scooterPermit)
                }
            }
        }
    }


    /**
     * A valid driving licence goes straight to the permit screen, whatever the phase. Otherwise
     * the phase picks the screen. THEORY_LECTURE and THEORY_TEST open the same topics list with
     * flowType "false". Any phase not listed opens the permit screen only when permit details
     * exist, and otherwise leaves the user on this screen.
     */
    internal fun navigateUserToNextStep(
        phase: String,
        isHaveValidLicense: Boolean,
        permitDetails: PermitDetails?
    ) {
        if (isHaveValidLicense) {
            navController.navigate(DashboardDirection.electricScooterPermit.destination)
        } else {
            // Writes the phase to the error log whenever the user has no valid licence.
            Log.e("navigateUserToNextStep", phase)
            when (phase) {
                "THEORY_LECTURE" -> {
                    navController.navigate(
                        DashboardDirection.scooterLicenseTopicsListView(
                            MadinaTiMainScreenArguments(
                                flowType = "false"
                            )
                        )
                            .destination
                    )
                }

                "REVIEW_APPLICATION" -> {
                    navController.navigate(DashboardDirection.EScooterLicenseInitialView.destination)
                }

                "GETTING_STARTED" -> {
                    navController.navigate(DashboardDirection.tutorialGettingStartView.destination)
                }

                "STEPS" -> {
                    navController.navigate(DashboardDirection.electricScooterCourseMainList.destination)
                }

                "TEST_RESULT" -> {
                    // This phase does not navigate at once: the exam result is fetched first, and
                    // the collector picks the success or failure screen.
                    checkDriverTheoryTestResult()
                }

                "THEORY_TEST" -> {
                    navController.navigate(
                        DashboardDirection.scooterLicenseTopicsListView(
                            MadinaTiMainScreenArguments(
                                flowType = "false"
                            )
                        )
                            .destination
                    )
                }

                "COMPLETED" -> {
                    navController.navigate(DashboardDirection.electricScooterPermit.destination)
                }

                else -> {
                    // Example: phase "null" with non-null permit details opens the permit screen;
                    // with null details nothing happens.
                    if (permitDetails!=null) {
                        viewModelScope.launch {
                            navController.navigate(DashboardDirection.electricScooterPermit.destination)
                        }
                    }
                }

            }
        }
    }

    /**
     * Builds the auth payload from the stored guest type. EMIRATE_ID sends the stored Emirates ID
     * and expiry as type EMIRATES_ID. VISITOR sends the unified number and birthdate that
     * validateFoundUser stored, as type TRAFFIC_FILE. For any other stored type neither branch
     * runs, so the request goes out with the initial values of both variables.
     */
    private fun checkDriverTheoryTestResult() {
        _uiState.value = _uiState.value.copy(loader = true)
        viewModelScope.launch {
            var idType = ""
            var onBoardingPayload = ""
            // first() reads the current stored value once, instead of subscribing to later
            // changes.
            val guestUserType = rtaDataStore.getEScooterGuestUserType().first()
            if (guestUserType == "EMIRATE_ID") {
                val emiratesId = rtaDataStore.getEScooterEmiratesId().first()
                val eScooterEmiratesIdExpiry = rtaDataStore.getEScooterEmiratesIdExpiryDate().first()
                // Emirates ID and its expiry date are the fifth and sixth payload fields
                onBoardingPayload =
                    LicensingAuthPayload(
                        null,
                        null,
                        null,
                        null,
                        emiratesId,
                        eScooterEmiratesIdExpiry
                    )
                        .toJsonWithNonNullValues()
                idType = "EMIRATES_ID"
            } else if (guestUserType == "VISITOR") {
                // These two values are the ones written by validateFoundUser for this guest.
                val eScooterVisitorRtaUnifiedId = rtaDataStore.getEScooterVisitorRtaUnifiedId().first()
                val eScooterRtaUnifiedBirthdate = rtaDataStore.getEScooterRtaUnifiedBirthdate().first()
                onBoardingPayload =
                    LicensingAuthPayload(
                        rtaUnifiedNo = eScooterVisitorRtaUnifiedId.toString(),
                        birthdate = eScooterRtaUnifiedBirthdate
                    )
                        .toJsonWithNonNullValues()
                idType = "TRAFFIC_FILE"
            }
            // This is the reference written by the validation collector on success.
            val eScooterApplicationReferenceno = rtaDataStore.getEScooterApplicationReferenceno().first()
            // An empty stored reference number means no exam application exists, so no result
            // request is sent and the loader set at the start of this method is turned off.
            if (eScooterApplicationReferenceno != "") {
                vehicleLicenseRepository.getEScooterResultExamResult(
                    referenceNo = eScooterApplicationReferenceno,
                    licencingAuthPayload = onBoardingPayload,
                    licencingAuthType = idType
                ).collect(theoryTestResultCollector())
            } else {
                _uiState.value = _uiState.value.copy(loader = false)
            }
        }
    }

    /**
     * An error turns off the loader and opens the sheet only when a message is present. Waiting
     * states turn the loader back on.
     */
    private fun theoryTestResultCollector() = object : FlowCollector<NetworkResult<EScooterExamResultResponse?>> {
        override suspend fun emit(value: NetworkResult<EScooterExamResultResponse?>) {
            when (value) {
                is NetworkResult.Error -> {
                    _uiState.value = _uiState.value.copy(loader = false)
                    value.message?.let { parseErrorMessage(it) }
                }

                is NetworkResult.EmptySuccess, is NetworkResult.NoContent, is NetworkResult.Accepted -> _uiState.value = _uiState.value.copy(loader = true)
                is NetworkResult.Success -> {
                    _uiState.value = _uiState.value.copy(loader = false)
                    // Only a "PASSED" final result opens the success screen. Any other result
                    // opens the failure screen, which receives the exam result as its argument.
                    if (value.data?.finalResult == "PASSED") {
                        navController.navigate(DashboardDirection.e_scooterLicenseSuccessScreenView.destination)
                    } else {
                        navController.navigate(
                            DashboardDirection.EScooterFailureScreenView(
                                EScooterParsingArguments(examResult = value.data)
                            ).destination
                        )
                    }
                }
            }
        }
    }


    /**
     * handle error message and show to user
     *
     * @param networkResponse
     */
    internal fun parseErrorMessage(networkResponse: String?) {
        // A null input changes nothing. Any other input opens the error sheet. JSON with an
        // errorDescription field shows that text, for example {"errorDescription":"Expired"} shows
        // "Expired". JSON without the field, or text that is not JSON, opens the sheet with an
        // empty errorMsg.
        networkResponse?.let { strMsg ->
            try {
                val jsonObject = JSONObject(strMsg)
                if (jsonObject.has("errorDescription")) {
                    _uiState.value = _uiState.value.copy(errorMsg = jsonObject.getString("errorDescription") ?: "")
                    _uiState.value = _uiState.value.copy(isRemoteErrorSheetVisible = true)
                } else {
                    _uiState.value = _uiState.value.copy(errorMsg = "")
                    _uiState.value = _uiState.value.copy(isRemoteErrorSheetVisible = true)
                }
                // Prints the stored message to standard output only; it is not used elsewhere in
                // this class.
                println(_uiState.value.errorMsg)
            } catch (ex: JSONException) {
                // JSONException from the JSONObject constructor is caught here, so a plain-text
                // server message opens the sheet without any description.
                _uiState.value = _uiState.value.copy(errorMsg = "")
                _uiState.value = _uiState.value.copy(isRemoteErrorSheetVisible = true)
            }
        }
    }


    /**
     * Sends a new code to the same phone number from arguments and turns the loader on again, just
     * as the first request did.
     */
    fun resendOtp() {
        generateOtp()
    }

    fun resetRemoteErrorState() {
        // Sets visibility to null rather than false, so the sheet's state goes back to its unset
        // value after the user closes it.
        _uiState.value = _uiState.value.copy(isRemoteErrorSheetVisible = null)
    }


}
