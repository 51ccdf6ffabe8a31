/*
 * Runs the Emirates ID step of the guest e-scooter flow, keeping all screen state in one StateFlow
 * that is only ever replaced through copy. createAuth sends the typed ID number and expiry, saves
 * the returned profile data in RtaDataStore, and opens either the identity verification screen or
 * the change-phone screen. The OTP path goes from resendOtp to generateOtp, which opens the sheet,
 * and from verifyOtp to sendOtpVerification and then validateGuestUserEScooter, which stores the
 * application data and routes through navigateUserToNextStep. setController and setCountdownVM
 * must run before any call that navigates or touches the timer. Most failures reach
 * parseErrorMessage, which raises the remote error sheet.
 */
package com.cysaria.vldl.electric_scooter_license.viewmodels

import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.google.gson.Gson
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.EScooterParsingArguments
import com.cysaria.common.dao.MadinaTiMainScreenArguments
import com.cysaria.common.dao.vldl.eScooter.PermitDetails
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.ui.theme.color_D3D4D4
import com.cysaria.common.utils.color_A7A9A9
import com.cysaria.common.utils.vldl.checkUnlinkTrafficFile
import com.cysaria.common.viewmodel.CountDownTimerViewModel
import com.cysaria.navigation.DashboardDirection
import com.cysaria.vldl.dao.e_scooter_request.TrpProfileRequestEmirates
import com.cysaria.vldl.dao.e_scooter_request.TrpProfileRequestVMEmirates
import com.cysaria.vldl.dao.identityverification.LicensingAuthPayload
import com.cysaria.vldl.dao.identityverification.toJsonWithNonNullValues
import com.cysaria.vldl.electric_scooter_license.view_states.EmiratesIDVerificationViewState
import com.cysaria.vldl.repository.VehicleLicenseRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

/**
 * Hilt supplies the data store and the repository; navigation and timer dependencies arrive later
 * through setters.
 */
@HiltViewModel
class EmiratesIDVerificationViewModel @Inject constructor(
    private val rtaDataStore: RtaDataStore,
    private val vehileLicenseRepository: VehicleLicenseRepository
): ViewModel() {
    /**
     * Every update below reads the current value and writes back a copy, so fields a method does
     * not name keep their values.
     */
    private val _uiState = MutableStateFlow(EmiratesIDVerificationViewState())
    val uiState: StateFlow<EmiratesIDVerificationViewState> = _uiState
    /**
     * Accessing this before setController has run throws UninitializedPropertyAccessException, and
     * every navigating path reads it.
     */
    lateinit var navController: NavController
    /**
     * This is set only through setCountdownVM, and hideOtpVerificationSheet reads it, so that call
     * must happen first.
     */
    lateinit var countDownTimerViewModel: CountDownTimerViewModel

    /**
     * Besides storing the controller, it clears the stored visitor unified ID to 0 and the
     * birthdate to "" in a coroutine. A later VISITOR lookup in checkDriverTheoryTestResult then
     * reads these empty values unless newer ones have been saved.
     */
    fun setController(controller: NavController) {
        this.navController = controller
        viewModelScope.launch {
            rtaDataStore.setEScooterVisitorRtaUnifiedId(0)
            rtaDataStore.setEScooterRtaUnifiedBirthdate("")
        }
    }

    /**
     * The typed text is stored as-is, with no format check at this point; emiratesDetailPayload
     * and the OTP payloads read it later.
     */
    fun setEmiratesIdNumber(it: String) {
        _uiState.value = _uiState.value.copy(emirateIdNumber = it)
    }
    fun setEmiratesIdExpiry(it: String) {
        _uiState.value = _uiState.value.copy(emirateIdExpiry = it)
    }

    /**
     * The loader is raised before the request. Every emitted result clears it, whatever the
     * outcome.
     */
    fun createAuth() {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(
                loader = true
            )
            // The payload is built from the state at call time, so edits made after this point do
            // not reach this request.
            vehileLicenseRepository.getEmiratesIdOnBoardingDetailsGuestModeEScooter(
                emiratesDetailPayload()
            ).collect { result ->
                _uiState.value = _uiState.value.copy(
                    loader = false
                )
                // A Success whose data is null only clears the loader; nothing is stored and no
                // navigation happens.
                if (result is NetworkResult.Success) {
                    result.data?.let {
                        Log.e("createVisitorAuth",it.toString())
                        // The unified number is stored as a Long only when present. Otherwise the
                        // value already in the store stays, such as the 0 written by
                        // setController.
                        it.trpProfileVM?.summaryInfo?.rtaUnifiedNo?.let { id ->
                            rtaDataStore.setEScooterVisitorRtaUnifiedId(id.toLong())
                        }
                        val birthDate = it.trpProfileVM?.summaryInfo?.birthdate
                        // When birthdate is null, an empty string is stored.
                        rtaDataStore.setEScooterRtaUnifiedBirthdate(birthDate.orEmpty())
                        // The ID and expiry are persisted so that the EMIRATE_ID branch of
                        // checkDriverTheoryTestResult can rebuild its payload after the inputs are
                        // cleared.
                        rtaDataStore.setEScooterEmiratesId(uiState.value.emirateIdNumber)
                        rtaDataStore.setEScooterEmiratesIdExpiryDate(uiState.value.emirateIdExpiry)
                        // The presence of a unified number picks the destination: present leads to
                        // identity verification, and absent leads to the change-phone view, which
                        // also receives the history ID.
                        if (it.trpProfileVM?.summaryInfo?.rtaUnifiedNo != null) {
                            navController.navigate(
                                DashboardDirection.EScooterIdentityVerificationVisitorView(
                                    EScooterParsingArguments(
                                        visitorResponse = it,
                                        otpFlowType = "EMIRATE_ID",
                                        emiratesId = uiState.value.emirateIdNumber,
                                        emiratesIdExpiry = uiState.value.emirateIdExpiry
                                    )
                                ).destination
                            )
                        } else {
                            // A missing history ID is sent as 0.
                            val trpProfileHistoryId: Int = it.trpHistoryId ?: 0
                            navController.navigate(
                                DashboardDirection.EScooterChangePhoneVisitorView(
                                    EScooterParsingArguments(
                                        visitorResponse = it,
                                        otpFlowType = "EMIRATE_ID",
                                        emiratesId = uiState.value.emirateIdNumber,
                                        emiratesIdExpiry = uiState.value.emirateIdExpiry,
                                        trpHistoryId = trpProfileHistoryId
                                    )
                                ).destination
                            )
                        }
                        // Clearing the inputs here is safe because the navigation arguments above
                        // already captured the typed values.
                        _uiState.value = _uiState.value.copy(
                            emirateIdNumber = "",
                            emirateIdExpiry = ""
                        )
                    }
                } else {
                    Log.e("parseErrorMessage", result.message.toString())
                    parseErrorMessage(result.message)
                }
            }
        }
    }
    /**
     * The third constructor argument is passed positionally as false.
     */
    private fun emiratesDetailPayload(): TrpProfileRequestEmirates {
        return TrpProfileRequestEmirates(
            trpProfileRequestVM = TrpProfileRequestVMEmirates(nationalId = _uiState.value.emirateIdNumber),
            nationalIdExpiryDate = _uiState.value.emirateIdExpiry,
            false
        )
    }

    /**
     * The result clears both the general loader and the OTP loader. Only a Success opens the OTP
     * sheet; any other result goes to parseErrorMessage.
     */
    private fun generateOtp(payload: String) {
        viewModelScope.launch {
            vehileLicenseRepository.generateOTPInGuestModeEScooter(
                licencingAuthType = "EMIRATES_ID",
                licencingAuthPayload = payload
            ).collect { result ->
                _uiState.value = _uiState.value.copy(
                    loader = false,
                    showOtpLoader = false
                )
                if (result is NetworkResult.Success) {
                    _uiState.value = _uiState.value.copy(
                        showOtpVerificationSheet = true
                    )
                } else {
                    parseErrorMessage(result.message)
                }
            }
        }
    }

    private fun sendOtpVerification(
        value: String, context: Context
    ) {
        // The payload is built once from a snapshot of the state and captured by the coroutine.
        // Input changes after this call do not alter what is sent, either here or in the follow-up
        // validation.
        with(_uiState.value) {
            val payload = LicensingAuthPayload(
                nationalId = emirateIdNumber,
                nationalIdExpiryDate = emirateIdExpiry
            ).toJsonWithNonNullValues()
            viewModelScope.launch {
                vehileLicenseRepository.verifyOTPInGuestModeEScooter(
                    licencingAuthType = "EMIRATES_ID",
                    licencingAuthPayload = payload,
                    token = value
                ).collect { result ->
                    _uiState.value = _uiState.value.copy(
                        showOtpLoader = false
                    )
                    if (result is NetworkResult.Success) {
                        // After a successful OTP check, the same payload is passed on unchanged to
                        // the guest-user validation.
                        validateGuestUserEScooter(payload = payload, context = context)
                    } else {
                        parseErrorMessage(result.message)
                    }
                }
            }
        }
    }

    private fun validateGuestUserEScooter(
        payload: String, context: Context
    ) {
        viewModelScope.launch {
            // This call is sent with the auth type "TRAFFIC_FILE", while the payload still holds
            // the Emirates ID fields.
            vehileLicenseRepository.validateGuestUserEScooter(
                licencingAuthType = "TRAFFIC_FILE",
                licencingAuthPayload = payload
            ).collect { result ->
                _uiState.value = _uiState.value.copy(
                    loader = false
                )
                // Each returned field is stored only when it is non-null, so a null leaves the
                // earlier stored value in place.
                if (result is NetworkResult.Success) {
                    result.data?.referenceNo?.let {
                        rtaDataStore.setEScooterApplicationReferenceno(it)
                    }
                    result.data?.hasDrivingLicense?.let {
                        rtaDataStore.setUserHaveValidEScooterLicense(it)
                    }
                    result.data?.activePhase?.let {
                        rtaDataStore.setEScooterApplicationActivePhase(it)
                    }
                    // resetFields already sets showOtpVerificationSheet to false, so the copy
                    // below it changes no value.
                    resetFields()
                    _uiState.value = _uiState.value.copy(
                        showOtpVerificationSheet = false
                    )
                    // A null activePhase becomes the string "null" through toString, which matches
                    // no named phase and falls into the else branch of navigateUserToNextStep.
                    result.data?.let {
                        navigateUserToNextStep(
                            phase = it.activePhase.toString(),
                            isHaveValidLicense = it.hasDrivingLicense,
                            context = context,
                            scooterPermit = result.data?.scooterPermit
                        )
                    }
                } else {
                    // An empty or non-JSON message is treated as having no error code, so the age
                    // check runs only for JSON error bodies.
                    val errorEntity = (result.message ?: "").asErrorEntity()
                    // The unlink check is tested first. A message that both names a linked traffic
                    // file and carries AGE_VALIDATION_ERROR therefore shows the traffic sheet and
                    // skips the not-eligible screen.
                    val unlinkAuthCheckObject = checkUnlinkTrafficFile(result.message ?: "")
                    if (unlinkAuthCheckObject != null) {
                        _uiState.value = _uiState.value.copy(showTrafficSheet = true)
                    } else if (errorEntity.errorCode == "AGE_VALIDATION_ERROR") {
                        navController.navigate(DashboardDirection.userAreNotEligibleForPermitView.destination)
                    } else {
                        parseErrorMessage(result.message)
                    }
                }
            }
        }
    }

    /**
     * A valid license wins over the phase: with isHaveValidLicense true, the user always goes to
     * the permit screen and the phase is ignored.
     */
    private fun navigateUserToNextStep(
        phase: String, isHaveValidLicense: Boolean, context: Context, scooterPermit: PermitDetails?
    ) {
        if (isHaveValidLicense) {
            navController.navigate(
                DashboardDirection.electricScooterPermit.destination
            )
        } else {
            Log.e("navigateUserToNextStep", phase)
            // THEORY_TEST and THEORY_LECTURE both open the topics list with the argument "false",
            // the result of false.toString().
            when (phase) {
                "GETTING_STARTED" -> {
                    navController.navigate(
                        DashboardDirection.tutorialGettingStartView.destination
                    )
                }

                "REVIEW_APPLICATION" -> {
                    navController.navigate(
                        DashboardDirection.EScooterLicenseInitialView.destination
                    )
                }

                "THEORY_TEST" -> {
                    navController.navigate(
                        DashboardDirection.scooterLicenseTopicsListView(MadinaTiMainScreenArguments(false.toString())).destination
                    )
                }

                "THEORY_LECTURE" -> {
                    navController.navigate(
                        DashboardDirection.scooterLicenseTopicsListView(MadinaTiMainScreenArguments(false.toString())).destination
                    )
                }

                "STEPS" -> {
                    navController.navigate(
                        DashboardDirection.electricScooterCourseMainList.destination
                    )
                }

                "TEST_RESULT" -> {
                    // TEST_RESULT does not navigate directly. It fetches the exam result, and the
                    // outcome decides the screen.
                    checkDriverTheoryTestResult(context = context)
                }

                "COMPLETED" -> {
                    navController.navigate(
                        DashboardDirection.electricScooterPermit.destination
                    )
                }

                else -> {
                    // For an unmatched phase, navigation happens only when a permit was returned.
                    // With a null permit the user stays on this screen.
                    scooterPermit?.let {
                        viewModelScope.launch {
                            val gson = Gson()
                            // The permit is serialised with Gson and stored before navigating, so
                            // the success screen can read it back from the data store.
                            val examResultJson = gson.toJson(scooterPermit)
                            rtaDataStore.setEScooterExamResult(examResultJson)
                            navController.navigate(
                                DashboardDirection.eScooterSuccessViewForAlreadyHaveLicense.destination
                            )
                        }
                    }
                }
            }
        }
    }

    private fun checkDriverTheoryTestResult(context: Context) {
        // The loader is set synchronously, before the coroutine runs, so the UI shows it at once.
        _uiState.value = _uiState.value.copy(
            loader = true
        )
        viewModelScope.launch {
            var payload = ""
            var type = ""
            // The stored guest type chooses both the auth type and the payload shape. Any value
            // other than EMIRATE_ID or VISITOR leaves both as empty strings, and the request is
            // still sent if a reference number exists.
            when (rtaDataStore.getEScooterGuestUserType().first()) {
                "EMIRATE_ID" -> {
                    type = "EMIRATES_ID"
                    payload = LicensingAuthPayload(
                        nationalId = rtaDataStore.getEScooterEmiratesId().first(),
                        nationalIdExpiryDate = rtaDataStore.getEScooterEmiratesIdExpiryDate().first()
                    ).toJsonWithNonNullValues()
                }

                "VISITOR" -> {
                    type = "TRAFFIC_FILE"
                    payload = LicensingAuthPayload(
                        birthdate = rtaDataStore.getEScooterRtaUnifiedBirthdate().first(),
                        rtaUnifiedNo = rtaDataStore.getEScooterVisitorRtaUnifiedId().first().toString()
                    ).toJsonWithNonNullValues()
                }
            }
            // With no stored reference number, the request is skipped and the loader is cleared
            // directly.
            val referenceNo = rtaDataStore.getEScooterApplicationReferenceno().first()
            // With no stored reference number the request is skipped and the loader is cleared
            // directly.
            if (referenceNo != "") {
                vehileLicenseRepository.getEScooterResultExamResult(
                    licencingAuthType = type, licencingAuthPayload = payload, referenceNo = referenceNo
                ).collect { result ->
                    _uiState.value = _uiState.value.copy(
                        loader = false
                    )
                    if (result is NetworkResult.Success) {
                        result.data?.let {
                            // A finalResult other than PENDING, PASSED or FAILED leads to no
                            // action beyond clearing the loader.
                            when (it.finalResult) {
                                "PENDING" -> {
                                    Toast.makeText(
                                        context,
                                        "Your result is pending!, Please try again later",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }

                                "PASSED" -> {
                                    navController.navigate(
                                        DashboardDirection.e_scooterLicenseSuccessScreenView.destination
                                    )
                                }

                                "FAILED" -> {
                                    // The failure screen receives the whole exam result object,
                                    // not only its final status.
                                    navController.navigate(
                                        DashboardDirection.EScooterFailureScreenView(
                                            EScooterParsingArguments(
                                                examResult = it
                                            )
                                        ).destination
                                    )
                                }
                            }
                        }
                    } else {
                        parseErrorMessage(result.message)
                    }
                }
            } else {
                _uiState.value = _uiState.value.copy(
                    loader = false
                )
            }
        }
    }

    /**
     * A null message returns without any change, so no error sheet appears for it.
     */
    private fun parseErrorMessage(networkResponse: String?) {
        networkResponse?.let {
            try {
                // Plain-text messages make the JSONObject constructor throw JSONException, which
                // the catch below turns into an empty error message.
                val jsonObject = JSONObject(networkResponse)
                // Every parsable or unparsable message ends with isRemoteErrorSheetVisible set to
                // true. Only a JSON body with errorDescription gives a non-empty errorMsg.
                if (jsonObject.has("errorDescription")) {
                    _uiState.value = _uiState.value.copy(
                        errorMsg = jsonObject.getString("errorDescription") ?: ""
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
                // This prints to standard output, not to Logcat.
                println(_uiState.value.errorMsg)
            } catch (e: JSONException) {
                _uiState.value = _uiState.value.copy(
                    errorMsg = ""
                )
                _uiState.value = _uiState.value.copy(
                    isRemoteErrorSheetVisible = true
                )
            }
        }
    }

    /**
     * The flag is set to null, the same value resetFields uses, not to false.
     */
    fun resetRemoteErrorState() {
        _uiState.value = _uiState.value.copy(
            isRemoteErrorSheetVisible = null
        )
    }

    fun setCountdownVM(countDownTimerViewModel: CountDownTimerViewModel) {
        this.countDownTimerViewModel = countDownTimerViewModel
    }

    /**
     * Nothing happens while an OTP request is in flight. Otherwise the OTP entry and error styling
     * are cleared and the countdown is reset before the sheet closes.
     */
    fun hideOtpVerificationSheet() {
        if (!_uiState.value.showOtpLoader) {
            _uiState.value = _uiState.value.copy(
                showOtpErrorMessage = false, borderOtp = color_D3D4D4, otpCode = "", errorOtpMessage = ""
            )
            countDownTimerViewModel.resetCountDownTimer()
            _uiState.value = _uiState.value.copy(
                showOtpVerificationSheet = false
            )
        }
    }

    fun resendOtp() {
        // A resend happens only when the state's validateFields returns true. The OTP loader is
        // raised here, and generateOtp clears it when a result arrives.
        if (_uiState.value.validateFields()) {
            _uiState.value = _uiState.value.copy(
                borderOtp = color_D3D4D4, otpCode = "",
                showOtpLoader = true, errorOtpMessage = ""
            )
            // The payload holds only nationalId and nationalIdExpiryDate, serialised without null
            // values, matching the shape that sendOtpVerification builds.
            generateOtp(
                LicensingAuthPayload(
                    nationalId = uiState.value.emirateIdNumber,
                    nationalIdExpiryDate = uiState.value.emirateIdExpiry
                ).toJsonWithNonNullValues()
            )
        }
    }

    /**
     * Each call stores the entered code and clears any OTP error, so typing hides earlier
     * failures.
     */
    fun verifyOtp(value: String, context: Context) {
        _uiState.value = _uiState.value.copy(
            otpCode = value,
            errorOtpMessage = "",
            showOtpErrorMessage = false
        )
        // A request is sent only at exactly six characters. With "12345" the code is stored and
        // nothing is sent; a seventh character does not trigger a request either.
        if (value.length == 6) {
            _uiState.value = _uiState.value.copy(
                showOtpLoader = true
            )
            sendOtpVerification(value, context)
        }
    }

    /**
     * This puts the inputs, loaders, OTP entry, error text and sheet flags back to their starting
     * values and restores the default border colours.
     */
    private fun resetFields() {
        _uiState.value = _uiState.value.copy(
            emirateIdNumber = "",
            emirateIdExpiry = "",
            errorOtpMessage = "",
            issueDateBorder = color_A7A9A9,
            loader = false,
            showOtpErrorMessage = false,
            errorMsg = "",
            isRemoteErrorSheetVisible = null,
            showOtpVerificationSheet = false,
            showOtpLoader = false,
            otpCode = "",
            borderOtp = color_D3D4D4
        )
    }
}
