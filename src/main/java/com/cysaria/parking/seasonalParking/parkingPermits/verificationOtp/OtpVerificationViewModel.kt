/*
 * Runs the phone OTP step of the parking permit flow. It holds the screen state in a StateFlow,
 * takes typed and clicked events from the UI, and sends validate and resend requests through
 * ParkingRepository. When the code reaches four characters it is checked remotely, or accepted
 * locally in staging. On success it either marks the vehicle owner check as done and pops back
 * twice, or moves on to the document upload or vehicle selection screen. The screen must call
 * setOtpVerification and setCountdownVM before events arrive, because the navigation controller,
 * the request fields and the countdown timer come from them. Server errors are read as JSON and
 * shown in a remote error sheet.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.verificationOtp

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.buildconfig.ModulesBuildConfig
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.EmirateIdPermitDetailArguments
import com.cysaria.common.dao.PermitOtpVerificationArguments
import com.cysaria.common.dao.PermitVerifyEligibilityStatus
import com.cysaria.common.dao.VehicleSelectionArguments
import com.cysaria.common.dao.otp.OTPValidatorRequest
import com.cysaria.common.dao.otp.Operation
import com.cysaria.common.dao.otp.SendOtpPhoneRequest
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.CreateAccountEvent
import com.cysaria.common.events.OTPVerificationCode
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.ui.theme.color_D3D4D4
import com.cysaria.common.viewmodel.CountDownTimerViewModel
import com.cysaria.navigation.ParkingDirection
import com.cysaria.parking.repository.ParkingRepository
import com.cysaria.parking.seasonalParking.parkingPermits.manager.ApplyPodManager
import dagger.Lazy
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import javax.inject.Inject

/**
 * The repository both performs the OTP network calls and records the vehicle owner verification
 * result. The build config is wrapped in Lazy, so it is only resolved when a four-character code
 * is checked for the staging shortcut.
 */
class OtpVerificationViewModel @Inject constructor(
    private val parkingRepository: ParkingRepository,
    private val modulesBuildConfig: Lazy<ModulesBuildConfig>,
    rtaDataStore: RtaDataStore,
) : ViewModel() {

    /**
     * Each state change replaces the value with a copy made by build, so collectors see every
     * update as a new emission.
     */
    private val _uiState = MutableStateFlow(OtpVerificationState())
    val uiState: StateFlow<OtpVerificationState> = _uiState

    /**
     * This is set through setCountdownVM. Resending or cancelling before that call throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var countDownTimerViewModel: CountDownTimerViewModel
    /**
     * This is set only by setOtpVerification. Every navigation path here dereferences it.
     */
    private lateinit var navController: NavController
    /**
     * This and the two properties below start as null and take whatever the data store last
     * emitted through the collectors started in init.
     */
    internal var userEmail: String? = null
    var phoneNumber: String? = null
    var otpVerificationArguments = PermitOtpVerificationArguments()
    var userName: String? = null
    /**
     * setFlowType stores this and isEmailVerification. Request building and navigation read their
     * flow type from otpVerificationArguments instead.
     */
    private var flowType: String = ""
    private var isEmailVerification: Boolean = true

    /**
     * Each collector runs in viewModelScope until the ViewModel is cleared, so later changes in
     * the data store keep overwriting these fields.
     */
    init {
        viewModelScope.launch { rtaDataStore.getUserName().collect { userName = it } }
        viewModelScope.launch { rtaDataStore.getPhoneNumber().collect { phoneNumber = it } }
        viewModelScope.launch { rtaDataStore.getUserEmail().collect { userEmail = it } }
    }

    fun setCountdownVM(value: CountDownTimerViewModel) {
        this.countDownTimerViewModel = value
    }

    /**
     * It stores the flow type and the email-or-phone choice. An omitted type defaults to an empty
     * string.
     */
    fun setFlowType(type: String = "", isEmailVerification: Boolean) {
        this.flowType = type
        this.isEmailVerification = isEmailVerification
    }

    /**
     * It supplies the arguments that choose the contact number, the transaction reference and the
     * next screen, so it must run before the user can enter a code.
     */
    fun setOtpVerification(
        arguments: PermitOtpVerificationArguments,
        navController: NavController,
    ) {
        otpVerificationArguments = arguments
        this.navController = navController
    }

    fun handleCommonEventStates(event: CommonEvent) {
        when (event) {
            is CommonEvent.ComponentChangedEvent -> handleComponentChangedEvent(event.key, event.value)
            is CommonEvent.ComponentFocusedEvent -> {}
            is CommonEvent.ComponentClickedEvent -> {
                handleComponentClickedEvent(event.key)
            }
            else -> TODO("Invalid State")
        }
    }

    /**
     * Only the resend key is acted on. Any other clicked key falls through the when with no
     * effect.
     */
    private fun handleComponentClickedEvent(key: String) {
        when (key) {
            CreateAccountEvent.ResendOTPEmailClicked.name -> {
                // Any earlier error text is cleared before the new code is requested, so a stale
                // message is not shown while the resend is loading.
                _uiState.value = uiState.value.build {
                    errorOtpMessage = null
                }
                requestPhoneOtp()
            }
        }
    }

    private fun handleComponentChangedEvent(
        key: String,
        value: String,
    ) {
        // Only the OTP phone key is handled. Every keystroke replaces otpCode and clears the
        // error.
        when (key) {
            OTPVerificationCode.OTPPhoneChanged.name -> {
                _uiState.value = uiState.value.build {
                    errorOtpMessage = null
                    otpCode = value
                }

                // Validation starts only when the length is exactly four. For example, "12" is
                // just stored, "1234" triggers a check, and a fifth character does not trigger
                // another one.
                if (value.length == 4) {
                    _uiState.value = uiState.value.build { loading = true }
                    // Staging builds accept "0000" and skip the OTP check
                    if (modulesBuildConfig.get().isStagingEnvironment && value == "0000") {
                        navigationLocallyWithoutOtp()
                    } else {
                        navigateToPhoneNextScreen(value)
                    }
                }
            }
        }
    }

    /**
     * It repeats the success handling of navigateToPhoneNextScreen without any network call, for
     * the staging "0000" case.
     */
    private fun navigationLocallyWithoutOtp() {
        // For a vehicle owner check, the repository is told verification passed and two back stack
        // entries are popped, returning to the screen before the one that opened this.
        if (otpVerificationArguments.isVehicleOwnerVerification) {
            parkingRepository.setOtpVerificationStatus(true)
            navController.popBackStack()
            navController.popBackStack()
        } else {
            Log.e("documentType", otpVerificationArguments.documentType.toString())
            // The document screen comes next only when document types are required and
            // ApplyPodManager has no files queued yet. Otherwise the user goes straight to vehicle
            // selection.
            if (otpVerificationArguments.documentType.isNotEmpty() && ApplyPodManager.instance.listFileToUpload.isEmpty()) {
                navController.navigate(
                    ParkingDirection.navigatePodDocumentScreenRoute(
                        EmirateIdPermitDetailArguments(
                            flowType = otpVerificationArguments.flowType,
                            customerTypeId = otpVerificationArguments.customerTypeId ?: "",
                            permitDuration = otpVerificationArguments.permitDuration ?: "",
                            durationID = otpVerificationArguments.durationID ?: "",
                            isApplyingForMySelf = otpVerificationArguments.isApplyingForMySelf,
                            eligibilityStatus = PermitVerifyEligibilityStatus.ApplicantVerified,
                            verifyEligibilityData = otpVerificationArguments.verifyEligibilityData,
                            verifyEligibilitySomeOneElseData = otpVerificationArguments.verifyEligibilitySomeOneElseData,
                            documentType = otpVerificationArguments.documentType,
                            maxSecondaryPlates = otpVerificationArguments.maxSecondaryPlates,
                            permitType = otpVerificationArguments.permitType,
                        ),
                    ).destination,
                ) {
                    // Popping the OTP route inclusively removes this screen from the back stack,
                    // so Back from the next screen skips it.
                    popUpTo("otpVerificationRoute/{argument}") {
                        inclusive = true
                    }
                }
            } else {
                navController.navigate(
                    ParkingDirection.navigateVehicleSelectionScreenRoute(
                        VehicleSelectionArguments(
                            flowType = otpVerificationArguments.flowType,
                            verifyEligibilityData = otpVerificationArguments.verifyEligibilityData,
                            verifyEligibilitySomeOneElseData = otpVerificationArguments.verifyEligibilitySomeOneElseData,
                            permitDuration = otpVerificationArguments.permitDuration ?: "",
                            durationID = otpVerificationArguments.durationID,
                            customerTypeId = otpVerificationArguments.customerTypeId,
                            isApplyForMySelf = otpVerificationArguments.isApplyingForMySelf,
                            documents = otpVerificationArguments.documentToUpload,
                            permitType = otpVerificationArguments.permitType,
                            maxSecondaryVehicle = otpVerificationArguments.maxSecondaryPlates,
                            isMainSelectedVehicle = otpVerificationArguments.isMainSelectedVehicle,
                        ),
                    ).destination,
                ) {
                    popUpTo("otpVerificationRoute/{argument}") {
                        inclusive = true
                    }
                }
            }
        }
    }

    /**
     * It validates the code against the same contact that getOtpPhoneRequest sends codes to, using
     * the phone transaction reference from the arguments.
     */
    private fun navigateToPhoneNextScreen(otpCode: String) {
        val request = OTPValidatorRequest(
            username =
            if (otpVerificationArguments.isVehicleOwnerVerification) {
                otpVerificationArguments.vehicleOwnerVerificationContactNo
            } else {
                otpVerificationArguments.username
            },
            transRef = otpVerificationArguments.phoneTransactionRef,
            otp = otpCode,
        )
        // loading is cleared only inside the result handling below. It stays true until the
        // repository flow emits.
        viewModelScope.launch {
            parkingRepository
                .validatePhoneOtp(request)
                .collect { result ->
                    if (result is NetworkResult.Success) {
                        // A successful result takes the same three routes as
                        // navigationLocallyWithoutOtp: an owner check pops twice, a missing
                        // required document opens the document screen, and anything else opens
                        // vehicle selection.
                        _uiState.value = uiState.value.build { loading = false }
                        when {
                            otpVerificationArguments.isVehicleOwnerVerification -> {
                                parkingRepository.setOtpVerificationStatus(true)
                                navController.popBackStack()
                                navController.popBackStack()
                            }
                            else -> {
                                Log.e("documentType", otpVerificationArguments.documentType.toString())
                                if (otpVerificationArguments.documentType
                                        .isNotEmpty() &&
                                    ApplyPodManager.instance.listFileToUpload
                                        .isEmpty()
                                ) {
                                    navController.navigate(
                                        ParkingDirection.navigatePodDocumentScreenRoute(
                                            EmirateIdPermitDetailArguments(
                                                flowType = otpVerificationArguments.flowType,
                                                customerTypeId = otpVerificationArguments.customerTypeId ?: "",
                                                permitDuration = otpVerificationArguments.permitDuration ?: "",
                                                durationID = otpVerificationArguments.durationID ?: "",
                                                isApplyingForMySelf = otpVerificationArguments.isApplyingForMySelf,
                                                eligibilityStatus = PermitVerifyEligibilityStatus.ApplicantVerified,
                                                verifyEligibilityData = otpVerificationArguments.verifyEligibilityData,
                                                verifyEligibilitySomeOneElseData = otpVerificationArguments.verifyEligibilitySomeOneElseData,
                                                documentType = otpVerificationArguments.documentType,
                                                maxSecondaryPlates = otpVerificationArguments.maxSecondaryPlates,
                                                permitType = otpVerificationArguments.permitType,
                                            ),
                                        ).destination,
                                    ) {
                                        popUpTo("otpVerificationRoute/{argument}") {
                                            inclusive = true
                                        }
                                    }
                                } else {
                                    navController.navigate(
                                        ParkingDirection.navigateVehicleSelectionScreenRoute(
                                            VehicleSelectionArguments(
                                                flowType = otpVerificationArguments.flowType,
                                                verifyEligibilityData = otpVerificationArguments.verifyEligibilityData,
                                                verifyEligibilitySomeOneElseData = otpVerificationArguments.verifyEligibilitySomeOneElseData,
                                                permitDuration = otpVerificationArguments.permitDuration ?: "",
                                                durationID = otpVerificationArguments.durationID,
                                                customerTypeId = otpVerificationArguments.customerTypeId,
                                                isApplyForMySelf = otpVerificationArguments.isApplyingForMySelf,
                                                documents = otpVerificationArguments.documentToUpload,
                                                permitType = otpVerificationArguments.permitType,
                                                maxSecondaryVehicle = otpVerificationArguments.maxSecondaryPlates,
                                                isMainSelectedVehicle = otpVerificationArguments.isMainSelectedVehicle,
                                            ),
                                        ).destination,
                                    ) {
                                        popUpTo("otpVerificationRoute/{argument}") {
                                            inclusive = true
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // Any result other than Success marks the code invalid and stops loading.
                        // The raw message is then passed to parseErrorMessage to fill the error
                        // sheet.
                        _uiState.value = uiState.value.build {
                            isValidSecretCode = false
                            loading = false
                        }
                        parseErrorMessage(result.message)
                    }
                }
        }
    }

    /**
     * It sets the resend counter to 3 outright, whatever its earlier value. requestPhoneOtp raises
     * the same counter by one per successful send, so a later resend makes it 4.
     */
    fun resetBlockedBottomSheetState() {
        _uiState.value = _uiState.value.build {
            resendEmailClicked = 3
        }
    }

    /**
     * Resends a code to the same number that the validation uses.
     */
    private fun requestPhoneOtp() {
        // loading is set before the request is built and is cleared on the first response emitted,
        // whether it succeeded or failed.
        _uiState.value = uiState.value.build { loading = true }

        // getOtpPhoneRequest returns a non-null type, so this block runs on every call.
        getOtpPhoneRequest()?.let { phoneRequestOtp ->
            viewModelScope.launch {
                parkingRepository
                    .sendPhoneNumberOtp(phoneRequestOtp)
                    .collect { response ->
                        _uiState.value = uiState.value.build { loading = false }

                        if (response is NetworkResult.Success) {
                            val sendOTPResponse = response.data
                            // When a Success carries null data, loading has already been cleared,
                            // but the counter, the code and the timer are left unchanged.
                            if (sendOTPResponse != null) {
                                // A successful resend raises the counter, clears the typed code
                                // and sets both borders back to the neutral colour, so the user
                                // starts a fresh entry.
                                _uiState.value = uiState.value.build {
                                    resendEmailClicked += 1
                                    toastMessage = "otp sent to phoneNumber"
                                    borderOtpPhone = color_D3D4D4
                                    borderOtp = color_D3D4D4
                                    otpCode = ""
                                }

                                // The shared timer is reset and then started after each successful
                                // resend. cancelClicked resets the same timer without starting it.
                                countDownTimerViewModel.resetCountDownTimer()
                                countDownTimerViewModel.startCountDownTimer()
                            }
                        } else {
                            parseErrorMessage(response.message)
                        }
                    }
            }
        }
    }

    /**
     * The owner's contact number when checking a vehicle owner, and the username otherwise, fills
     * both the username and the mobile number.
     */
    private fun getOtpPhoneRequest(): SendOtpPhoneRequest =
        SendOtpPhoneRequest(
            mobileNumber =
            if (otpVerificationArguments.isVehicleOwnerVerification) {
                otpVerificationArguments.vehicleOwnerVerificationContactNo
            } else {
                otpVerificationArguments.username
            },
            username =
            if (otpVerificationArguments.isVehicleOwnerVerification) {
                otpVerificationArguments.vehicleOwnerVerificationContactNo
            } else {
                otpVerificationArguments.username
            },
            operation = Operation.CREATE_USER.name,
        )

    /**
     * A null message changes nothing. '{"errorDescription":"Invalid OTP"}' sets errorOtpMessage to
     * "Invalid OTP", '{}' sets it to "", and text that is not JSON raises JSONException and is
     * caught below. Every non-null message ends with the remote error sheet shown and isError set.
     */
    private fun parseErrorMessage(networkResponse: String?) {
        try {
            if (networkResponse != null) {
                val jsonObj = JSONObject(networkResponse)

                _uiState.value = uiState.value.build {
                    if (jsonObj.has("errorDescription")) {
                        errorOtpMessage = jsonObj.getString("errorDescription") ?: ""
                    } else {
                        errorOtpMessage = ""
                    }
                    isRemoteErrorSheetVisible = true
                    isError = true
                }
                println(uiState.value.errorOtpMessage)
            }
        } catch (e: JSONException) {
            // For a body that cannot be parsed, the sheet still opens, but with empty error text.
            _uiState.value = uiState.value.build {
                errorOtpMessage = ""
                isRemoteErrorSheetVisible = true
                isError = true
            }
        }
    }

    /**
     * It clears the typed code and error, sets the border back to neutral, and resets the timer.
     * It then waits 200 ms before navigating up. Because that runs in viewModelScope, clearing the
     * ViewModel during the wait cancels the navigation.
     */
    fun cancelClicked() {
        _uiState.value = uiState.value.build {
            otpCode = ""
            errorOtpMessage = null
            borderOtp = color_D3D4D4
        }
        countDownTimerViewModel.resetCountDownTimer()
        viewModelScope.launch {
            delay(200)
            navController.navigateUp()
        }
    }

    /**
     * This only stores the value. Unlike the changed-event path, it does not clear errors or start
     * validation at four characters.
     */
    fun validateOtp(value: String) {
        _uiState.value = uiState.value.build {
            otpCode = value
        }
    }
}
