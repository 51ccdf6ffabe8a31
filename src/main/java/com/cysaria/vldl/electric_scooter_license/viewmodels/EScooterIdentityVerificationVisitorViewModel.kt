/*
 * Runs identity checks for a visitor in the e-scooter flow. setController loads navigation
 * arguments, which may carry a visitor profile already looked up. generateOtp sends a code to that
 * profile's mobile, verifyOtp submits a six-digit code, and success enrols the visitor. Every step
 * updates one MutableStateFlow of view state by copying its latest value. Network flows are
 * collected either inline or by separate collector classes that receive this view model, so its
 * internal members are open to them. setController and setCountdownVM must run first, because
 * navController, navArguments and countDownTimerViewModel are lateinit and throw when read before
 * they are set.
 */
package com.cysaria.vldl.electric_scooter_license.viewmodels

import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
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
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.ui.theme.color_D3D4D4
import com.cysaria.common.ui.theme.color_FF5E65
import com.cysaria.common.viewmodel.CountDownTimerViewModel
import com.cysaria.navigation.DashboardDirection
import com.cysaria.vldl.BuildConfig
import com.cysaria.vldl.dao.e_scooter_request.TrpProfileRequestEmirates
import com.cysaria.vldl.dao.e_scooter_request.TrpProfileRequestVM
import com.cysaria.vldl.dao.e_scooter_request.TrpProfileRequestVMEmirates
import com.cysaria.vldl.dao.e_scooter_request.TrpProfileVisitorRequest
import com.cysaria.vldl.dao.e_scooter_request.VerifyOTPVisitorRequest
import com.cysaria.vldl.dao.e_scooter_request.VisitorGenerateOtpRequest
import com.cysaria.vldl.dao.identityverification.LicensingAuthPayload
import com.cysaria.vldl.dao.identityverification.toJsonWithNonNullValues
import com.cysaria.vldl.electric_scooter_license.view_states.EScooterIdentityVerificationVisitorViewState
import com.cysaria.vldl.repository.VehicleLicenseRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

/**
 * Built through an injected constructor; the context is the application context, so the Toast in
 * generateOtp does not depend on any screen.
 */
class EScooterIdentityVerificationVisitorViewModel @Inject constructor(
    internal val rtaDataStore: RtaDataStore,
    private val vehileLicenseRepository: VehicleLicenseRepository,
    @ApplicationContext internal val context: Context,
) : ViewModel() {

    /**
     * Read by emiratesDetailPayload and findVisitor to build lookup requests, so those calls need
     * setController to have run first.
     */
    lateinit var navArguments: EScooterParsingArguments
    /**
     * Internal so that the collector classes in this module can write state; screens see it only
     * through the read-only uiState.
     */
    internal val _uiState = MutableStateFlow(EScooterIdentityVerificationVisitorViewState())
    val uiState: StateFlow<EScooterIdentityVerificationVisitorViewState> = _uiState

    /**
     * Needed by hideOtpVerificationSheet to reset the OTP countdown; it is supplied from outside
     * through setCountdownVM.
     */
    lateinit var countDownTimerViewModel: CountDownTimerViewModel
    lateinit var navController: NavController

    /**
     * Copies visitorResponse into state only when the arguments carry one, so null arguments never
     * clear a profile that is already in state.
     */
    fun setController(controller: NavController, arguments: EScooterParsingArguments){
        this.navController = controller
        this.navArguments = arguments

        navArguments.visitorResponse?.let {
            _uiState.value = _uiState.value.copy(
                visitorResponse = arguments.visitorResponse
            )
        }

    }

    fun setCountdownVM(countDownTimerViewModel: CountDownTimerViewModel) {
        this.countDownTimerViewModel = countDownTimerViewModel
    }

    /**
     * Ignored while an OTP check is running (showOtpLoader true), so the sheet cannot close
     * mid-request. Otherwise it clears the typed code, border colour and error text, resets the
     * timer, and only then hides the sheet.
     */
    fun hideOtpVerificationSheet() {
        if (!_uiState.value.showOtpLoader) {
            _uiState.value = _uiState.value.copy(
                otpCode = "",
                borderOtp = color_D3D4D4,
                errorOtpMessage = "",
                showOtpErrorMessage = false
            )
            countDownTimerViewModel.resetCountDownTimer()
            _uiState.value = _uiState.value.copy(
                showOtpVerificationSheet = false,
            )
        }
    }

    /**
     * Without a mobile number in the stored profile it only shows a Toast and sends nothing;
     * otherwise it shows the loader and requests an OTP for that number with system type "DLS".
     */
    fun generateOtp() {
        if (_uiState.value.visitorResponse?.trpProfileVM?.summaryInfo?.mobile == null) {
            Toast.makeText(
                context,
                "Mobile no not found",
                Toast.LENGTH_SHORT
            ).show()
        } else {
            _uiState.value = _uiState.value.copy(
                loader = true
            )

            viewModelScope.launch {
                // Stores the number the code was sent to, so the sheet can show it; it is read
                // again from state inside the coroutine.
                _uiState.value = _uiState.value.copy(
                    otpPhoneNumber = _uiState.value.visitorResponse?.trpProfileVM?.summaryInfo?.mobile.toString()
                )
                vehileLicenseRepository.visitorGenerateOTP(
                    VisitorGenerateOtpRequest(
                        systemType = "DLS",
                        mobileNo = _uiState.value.visitorResponse?.trpProfileVM?.summaryInfo?.mobile.toString()
                    )
                ).collect(object : FlowCollector<NetworkResult<GenerateOTPVisitorResponse>> {
                    override suspend fun emit(value: NetworkResult<GenerateOTPVisitorResponse>) {

                        // Each emission hides the loader first, whatever the result kind, so no
                        // branch below has to do it.
                        _uiState.value = _uiState.value.copy(
                            loader = false
                        )

                        // Error puts the message in errorMsg and keeps the sheet closed, the
                        // empty-body results are only logged, and only Success opens the OTP
                        // sheet.
                        when (value) {

                            is NetworkResult.Error -> {
                                Log.e("USER_ENROLL", value.message.orEmpty())
                                _uiState.value = _uiState.value.copy(
                                   errorMsg =  value.message.orEmpty(),
                                )
                            }
                            is NetworkResult.EmptySuccess, is NetworkResult.NoContent, is NetworkResult.Accepted -> {
                                Log.e("USER_ENROLL", value.toString())

                            }
                            is NetworkResult.Success -> {
                                Log.e("USER_ENROLL", value.data.toString())

                                _uiState.value = _uiState.value.copy(
                                    showOtpErrorMessage = false,
                                    loader = false,
                                    errorMsg = "",
                                    showOtpVerificationSheet = true,
                                )
                            }
                        }
                    }
                })
            }


        }
    }

    /**
     * Repeats the whole of generateOtp, including the mobile check and a new request; it does not
     * restart the countdown itself.
     */
    fun resendOtp() {
        generateOtp()
    }

    /**
     * Called with the current input; each call stores it and clears any old error. A request goes
     * out only at exactly six characters. For example, "12345" only updates state, while "123456"
     * sets showOtpLoader and calls sendOtpVerification.
     */
    fun verifyOtp(value: String, context: Context) {
        _uiState.value = _uiState.value.copy(
            otpCode = value,
            errorOtpMessage = "",
            showOtpErrorMessage = false,
            )
        if (value.length == 6){
            _uiState.value = _uiState.value.copy(
                showOtpLoader = true
            )
            sendOtpVerification(value, context)
        }
    }

    private fun sendOtpVerification(value: String, context: Context) {

        viewModelScope.launch {
            // trpHistoryId falls back to 0 when no profile is in state; the typed code goes out as
            // otpToken.
            vehileLicenseRepository.verifyOTPForVisitor(
                VerifyOTPVisitorRequest(
                    trpHistoryId = _uiState.value.visitorResponse?.trpHistoryId ?:0,
                    mobile = _uiState.value.visitorResponse?.trpProfileVM?.summaryInfo?.mobile.toString(),
                    otpToken = value
                )
            ).collect(object :FlowCollector<NetworkResult<VisitorDetailsOnBoardingResponse>>{
                override suspend fun emit(value: NetworkResult<VisitorDetailsOnBoardingResponse>) {
                    // Error shows the message from asErrorEntity with a red border and stops the
                    // loader. Empty-body results are printed only in dev builds. Success resets
                    // the sheet to its neutral look, closes it and starts enrolment.
                    when(value){
                        is NetworkResult.Error -> _uiState.value = _uiState.value.copy(
                            showOtpLoader = false,
                            errorOtpMessage = value.asErrorEntity().errorMessage,
                            showOtpErrorMessage = true,
                            borderOtp = color_FF5E65
                        )
                        is NetworkResult.EmptySuccess, is NetworkResult.NoContent, is NetworkResult.Accepted -> {
                            if (BuildConfig.IS_IN_DEV) println(value)
                        }
                        is NetworkResult.Success -> {
                            _uiState.value = _uiState.value.copy(
                                showOtpErrorMessage = false,
                                showOtpLoader = false,
                                errorOtpMessage = "",
                                borderOtp = color_D3D4D4,
                                showOtpVerificationSheet = false,
                            )
                            // visitorEnrollRequest launches its own coroutine in viewModelScope,
                            // so this outer launch only schedules that call.
                            viewModelScope.launch {
                               visitorEnrollRequest()
                            }
                        }
                    }

                }

            })
        }

    }
    /**
     * Enrols the visitor from the stored profile. Only Success acts: it stores the unified number
     * and birthdate, then looks the user up again for the current flow.
     */
    internal fun visitorEnrollRequest(){
        viewModelScope.launch {

            // The request uses the profile in state when the coroutine runs; the email is passed
            // as is and may be null.
            vehileLicenseRepository.visitorEnroll(
                VisitorEnrollRequest(
                    trpHistoryId = _uiState.value.visitorResponse?.trpHistoryId ?:0,
                    mobile = _uiState.value.visitorResponse?.trpProfileVM?.summaryInfo?.mobile.toString(),
                    emailAddress = _uiState.value.visitorResponse?.trpProfileVM?.summaryInfo?.email
                )
            ).collect(VisitorEnrollRequestCollector(this@EScooterIdentityVerificationVisitorViewModel))
        }

    }
    /**
     * Shows the loader and fetches onboarding details by Emirates ID; this method never clears the
     * loader, so its collector must do that.
     */
    internal fun findEmiratesUser() {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(
                loader = true,
            )

            vehileLicenseRepository.getEmiratesIdOnBoardingDetailsGuestModeEScooter(emiratesDetailPayload())
                .collect(FindEmiratesUserCollector(this@EScooterIdentityVerificationVisitorViewModel))
        }
    }
    /**
     * Built entirely from navArguments, so it throws if setController has not run.
     */
    private fun emiratesDetailPayload(): TrpProfileRequestEmirates {

        return TrpProfileRequestEmirates(
            TrpProfileRequestVMEmirates(navArguments.emiratesId),
            navArguments.emiratesIdExpiry,
            false,
        )
    }
    /**
     * Looks up a visitor by passport data from navArguments; passportType and gender are
     * upper-cased first, so "male" is sent as "MALE".
     */
    internal fun findVisitor(){
        viewModelScope.launch {
            vehileLicenseRepository.getVisitorOnBoardingDetailsGuestModeEScooter(
                TrpProfileVisitorRequest(
                    trpProfileRequestVM = TrpProfileRequestVM(
                        passportNumber = navArguments.passportNumber,
                        passportIssuedCountry = navArguments.countryName,
                        icaMapCode = navArguments.countryCode,
                        passportType = navArguments.passportType.uppercase(),
                        birthdate = navArguments.dateOfBirth,
                        gender = navArguments.gender.uppercase()
                    )
                )
            ).collect(FindVisitorCollector(this@EScooterIdentityVerificationVisitorViewModel))
        }
    }

    /**
     * The auth type is always "TRAFFIC_FILE" here; the payload string is passed through from the
     * caller unchanged.
     */
    internal fun validateGuestUserEScooter(payload: String) {
        viewModelScope.launch {
            vehileLicenseRepository.validateGuestUserEScooter(
                licencingAuthType = "TRAFFIC_FILE",
                licencingAuthPayload = payload
            ).collect(ValidateGuestUserEScooterCollector(this@EScooterIdentityVerificationVisitorViewModel))
        }
    }
    /**
     * A valid licence wins over any phase and opens the permit screen. Otherwise the phase string
     * picks the destination, and a phase not listed is resolved from the permit details. When that
     * permit is null, nothing happens.
     */
    internal fun navigateUserToNextStep(
        phase: String,
        isHaveValidLicense: Boolean,
        scooterPermit: PermitDetails?
    ) {
        if (isHaveValidLicense) {
           navController.navigate(DashboardDirection.electricScooterPermit.destination)
        } else {
            Log.e("navigateUserToNextStep",phase)
            when (phase) {
                "GETTING_STARTED" -> {
                    navController.navigate(DashboardDirection.tutorialGettingStartView.destination)
                }
                "TEST_RESULT" -> checkDriverTheoryTestResult()
                "THEORY_TEST" -> {
                    // THEORY_TEST and THEORY_LECTURE open the same topics list with the argument
                    // "false".
                    navController.navigate(DashboardDirection.scooterLicenseTopicsListView(MadinaTiMainScreenArguments("false")).destination)
                }
                "THEORY_LECTURE" -> {
                    navController.navigate(DashboardDirection.scooterLicenseTopicsListView(MadinaTiMainScreenArguments("false")).destination)
                }
                "STEPS" -> {
                    navController.navigate(DashboardDirection.electricScooterCourseMainList.destination)
                }
                "COMPLETED" -> {
                   navController.navigate(DashboardDirection.electricScooterPermit.destination)
                }
                "REVIEW_APPLICATION" -> {

                   navController.navigate(DashboardDirection.EScooterLicenseInitialView.destination)

                }
                else -> {
                    // Any other phase is resolved from the permit details
                    if (scooterPermit != null) {
                        viewModelScope.launch {
                            // The helper is built with the permit and this view model and then
                            // invoked inside a coroutine, because the decision may suspend.
                            NavigateUserToNextStep(scooterPermit, this@EScooterIdentityVerificationVisitorViewModel)()
                        }
                    }
                }
            }

        }
    }
    /**
     * Looks up the stored exam result and routes on it. It sets loading first, and every result
     * clears it.
     */
    private fun checkDriverTheoryTestResult() {
        _uiState.value = _uiState.value.copy(
            loader = true,
        )
        viewModelScope.launch {

            // The stored guest type is read once and decides the auth type and the payload JSON;
            // toJsonWithNonNullValues drops fields left null.
            val guestUserType = rtaDataStore.eScooterGuestUserType.first()

            val encryptedValue: String
            val idType: String



            when (guestUserType) {

                "EMIRATE_ID" -> {

                    val id = rtaDataStore.eScooterEmiratesId.first()
                    val expiryDate = rtaDataStore.eScooterEmiratesIdExpiryDate.first()

                    encryptedValue = LicensingAuthPayload(
                        nationalIdExpiryDate = expiryDate,
                        nationalId = id
                    ).toJsonWithNonNullValues()
                    idType = "EMIRATES_ID"
                }

                "VISITOR" -> {
                    val id = rtaDataStore.eScooterVisitorRtaUnifiedId.first()
                    val birthdate = rtaDataStore.eScooterRtaUnifiedBirthdate.first()

                    encryptedValue = LicensingAuthPayload(
                        birthdate = birthdate,
                        rtaUnifiedNo = id.toString(),
                    ).toJsonWithNonNullValues()
                    idType = "TRAFFIC_FILE"
                }

                else -> {
                    // Unknown guest type
                    encryptedValue = ""
                    idType = ""
                }
            }


            val applicationReferenceNo =
                rtaDataStore.eScooterApplicationReferenceno.first()


            // With an empty reference number no request is made, so the loader is cleared here; on
            // the request path that job falls to the collector.
            if (applicationReferenceNo != "") {
                val eScooterResultExamResult =
                    vehileLicenseRepository.getEScooterResultExamResult(
                        referenceNo = applicationReferenceNo,
                        licencingAuthType = idType,
                        licencingAuthPayload = encryptedValue,
                    )
                eScooterResultExamResult.collect(CheckDriverTheoryTestResultCollector(this@EScooterIdentityVerificationVisitorViewModel))
            } else {
                _uiState.value = _uiState.value.copy(
                    loader = false,
                )
            }
        }
    }



    /**
     * Turns a raw error body into errorMsg and always shows the remote error sheet, except for
     * null input, where the let chain stops and nothing changes. For example,
     * {"errorDescription":"Expired"} gives "Expired", {"code":1} gives "", and text that is not
     * JSON reaches the catch block and also gives "".
     */
    internal fun parseErrorMessage(networkResponse: String?) {
        try {
            networkResponse?.let {
                networkResponse
            }?.let {
                JSONObject(it)
            }?.let {
                if (it.has("errorDescription")) {
                    _uiState.value = _uiState.value.copy(
                        errorMsg = it.getString("errorDescription") ?: ""
                    )
                    _uiState.value = _uiState.value.copy(
                        isRemoteErrorSheetVisible = true
                    )
                } else {
                    _uiState.value = _uiState.value.copy(
                        errorMsg = ""
                    )
                    _uiState.value = _uiState.value.copy(
                        isRemoteErrorSheetVisible = true
                    )
                }
                println(uiState.value.errorMsg)
            }
        }catch (_: JSONException) {
            _uiState.value = _uiState.value.copy(
                errorMsg = ""
            )
            _uiState.value = _uiState.value.copy(
                isRemoteErrorSheetVisible = true
            )
        }
    }
    /**
     * Sets visibility to null rather than false, so the nullable flag goes back to its cleared
     * state after the sheet is dismissed.
     */
    fun resetRemoteErrorState() {
        _uiState.value = _uiState.value.copy(
            isRemoteErrorSheetVisible = null
        )
    }
}
