package com.cysaria.verification

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.OtpVerificationArguments
import com.cysaria.common.dao.otp.OTPValidatorRequest
import com.cysaria.common.dao.otp.Operation
import com.cysaria.common.dao.otp.SendOtpEmailRequest
import com.cysaria.common.dao.otp.SendOtpPhoneRequest
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.CreateAccountEvent
import com.cysaria.common.events.OTPVerificationCode
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.viewmodel.CountDownTimerViewModel
import com.cysaria.manager.ForgotManager
import com.cysaria.navigation.AuthenticationDirection
import com.cysaria.repository.CreateAccountRepository
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

class ForgotModuleOtpVerificationViewModel @Inject constructor(
    private val createAccountRepository: CreateAccountRepository,
    rtaDataStore: RtaDataStore
) :
    ViewModel() {

    private val _uiState = MutableStateFlow(ForgotModuleOtpVerificationState())
    val uiState: StateFlow<ForgotModuleOtpVerificationState> = _uiState

    private var flowType: String = ""
    private lateinit var navController: NavController
    private lateinit var countDownTimerViewModel: CountDownTimerViewModel
    private var otpVerificationArguments: OtpVerificationArguments = OtpVerificationArguments()
    var userName: String? = null
    var phoneNumber: String? = null
    private var isEmailVerification: Boolean = true
    private var userEmail: String? = null

    /**
     * Each data-store flow is collected for the life of the ViewModel, so userName, phoneNumber
     * and userEmail stay null until their first emission; a request built before then sends null
     * or omits that field.
     */
    init {
        rtaDataStore.userName.let { userNameFlow ->
            viewModelScope.launch {
                userNameFlow.collect { userName = it }
            }
        }
        rtaDataStore.phoneNumber.let { phoneNumberFlow ->
            viewModelScope.launch {
                phoneNumberFlow.collect { phoneNumber = it }
            }
        }
        rtaDataStore.userEmail.let { userEmailFlow ->
            viewModelScope.launch {
                userEmailFlow.collect { userEmail = it }
            }
        }
    }

    /**
     * Must be set before cancelClicked, which calls the timer without a check.
     */
    fun setCountdownVM(value: CountDownTimerViewModel) {
        this.countDownTimerViewModel = value
    }

    /**
     * Accepted values are "username", "change_password" and "password"; any other value makes
     * verification only print a message, while the resend requests fall back to the
     * change-password shape.
     */
    fun setFlowType(type: String = "", isEmailVerification: Boolean) {
        this.flowType = type
        this.isEmailVerification = isEmailVerification
    }

    /**
     * Must be called before any OTP reaches four digits or cancel is pressed, because
     * navController is lateinit and is used unguarded in navigation.
     */
    fun setOtpVerification(arguments: OtpVerificationArguments, navController: NavController) {
        this.otpVerificationArguments = arguments
        this.navController = navController
    }

    /**
     * Focus events are deliberately ignored; any event type other than the three handled ones
     * throws NotImplementedError.
     */
    fun handleCommonEventStates(event: CommonEvent) = when (event) {
        is CommonEvent.ComponentChangedEvent -> handleComponentChangedEvent(event.key, event.value)
        is CommonEvent.ComponentFocusedEvent -> {}
        is CommonEvent.ComponentClickedEvent -> handleComponentClickedEvent(event.key)
        else -> TODO("Invalid State")
    }

    private fun handleComponentClickedEvent(key: String) {
        when (key) {
            CreateAccountEvent.ResendOTPEmailClicked.name -> {
                _uiState.value = uiState.value.build {
                    componentClickState = ComponentClickState(
                        componentType = ComponentType.RESEND_OTP_EMAIL,
                        isClick = true
                    )
                }
                // The resend channel follows otpVerificationArguments, while verification follows
                // the event key and the requests follow flowType, so these three must be set
                // consistently by the screen.
                if (otpVerificationArguments.isEmailVerification) {
                    requestEmailOtp()
                } else {
                    requestPhoneOtp()
                }
            }
        }
    }

    private fun handleComponentChangedEvent(key: String, value: String) {
        when (key) {
            OTPVerificationCode.OTPChanged.name -> {
                _uiState.value = uiState.value.build {
                    componentOTPState = ComponentOTPState(
                        otp = value,
                        isEmailVerification = true
                    )
                }
                // Verification fires only when exactly four characters are entered; a fifth
                // character or a paste of a longer code updates the OTP state but never sends a
                // request, and each return to length four sends again.
                if (value.length == 4) {
                    _uiState.value = uiState.value.build {
                        componentClearOtpErrorState = ComponentClearOtpErrorState(
                            clearOTPErrorState = true,
                            isEmailVerification = true
                        )
                    }
                    navigateToNextScreen(value)
                }
            }
            OTPVerificationCode.OTPPhoneChanged.name -> {
                _uiState.value = uiState.value.build {
                    componentOTPState = ComponentOTPState(
                        otp = value,
                        isEmailVerification = false
                    )
                }
                if (value.length == 4) {
                    _uiState.value = uiState.value.build {
                        componentClearOtpErrorState = ComponentClearOtpErrorState(
                            clearOTPErrorState = true,
                            isEmailVerification = false
                        )
                    }
                    navigateToPhoneNextScreen(value)
                }
            }
        }
    }


    private fun navigateToNextScreen(otp: String) {
        when (flowType) {
            "username", "change_password" -> {
                viewModelScope.launch {
                    // The request is chosen by the flow type at the time the coroutine runs
                    val request = when (flowType) {
                        "username" -> OTPValidatorRequest(
                            identifier = ForgotManager.instance.emailUser.trim(),
                            name = null,
                            transactionRef = ForgotManager.instance.emailTransactionRef,
                            otp = otp
                        )
                        "change_password" -> OTPValidatorRequest(
                            identifier = userEmail,
                            name = userName,
                            transactionRef = otpVerificationArguments.phoneTransactionRef,
                            otp = otp
                        )
                        else -> OTPValidatorRequest("", null, "", "")
                    }
                    createAccountRepository.validateEmailOtp(
                        otpValidatorRequest = request
                    ).collect { result ->
                        when (result) {
                            is NetworkResult.Success -> navigateToForgotCreateNewPasswordScreen(
                                isEmailVerification = true,
                                phoneTransactionRef = otpVerificationArguments.phoneTransactionRef
                            )
                            is NetworkResult.Error -> parseErrorMessage(result.message)
                            else -> Unit
                        }
                    }
                }
            }
            "password" -> {
                viewModelScope.launch {
                    createAccountRepository.validateEmailOtp(
                        otpValidatorRequest = OTPValidatorRequest(
                            identifier = ForgotManager.instance.emailUser,
                            name = ForgotManager.instance.userName,
                            transactionRef = ForgotManager.instance.emailTransactionRef,
                            otp = otp
                        )
                    ).collect { result ->
                        when (result) {
                            is NetworkResult.Success -> navigateToForgotCreateNewPasswordScreen(
                                isEmailVerification = true,
                                phoneTransactionRef = ForgotManager.instance.emailTransactionRef
                            )
                            is NetworkResult.Error -> parseErrorMessage(result.message)
                            else -> Unit
                        }
                    }
                }
            }
            else -> {
                println("Invalid flow")
            }
        }
    }

    private fun navigateToPhoneNextScreen(otp: String) {
        when (flowType) {
            "username", "change_password" -> {
                // Unlike the email path, the request here is built before the coroutine starts, so
                // it reflects flowType and ForgotManager at the moment the fourth digit arrives.
                val request = when (flowType) {
                    "username" -> OTPValidatorRequest(
                        identifier = null,
                        name = ForgotManager.instance.phoneCode + ForgotManager.instance.phone,
                        transactionRef = ForgotManager.instance.phoneTransactionRef,
                        otp = otp
                    )
                    "change_password" -> OTPValidatorRequest(
                        identifier = null,
                        name = userName,
                        transactionRef = otpVerificationArguments.phoneTransactionRef,
                        otp = otp
                    )
                    else -> OTPValidatorRequest("", "", "", "")
                }
                viewModelScope.launch {
                    createAccountRepository.validatePhoneOtp(
                        otpValidatorRequest = request
                    ).collect { result ->
                        when (result) {
                            is NetworkResult.Success -> navigateToForgotCreateNewPasswordScreen(
                                isEmailVerification = false,
                                phoneTransactionRef = otpVerificationArguments.phoneTransactionRef
                            )
                            is NetworkResult.Error -> parseErrorMessage(result.message)
                            else -> Unit
                        }
                    }
                }
            }

            "password" -> {
                viewModelScope.launch {
                    createAccountRepository.validatePhoneOtp(
                        otpValidatorRequest = OTPValidatorRequest(
                            identifier = null,
                            name = ForgotManager.instance.userName,
                            ForgotManager.instance.phoneTransactionRef,
                            otp = otp
                        )
                    ).collect { result ->
                        when (result) {
                            is NetworkResult.Success -> navigateToForgotCreateNewPasswordScreen(
                                isEmailVerification = false,
                                phoneTransactionRef = ForgotManager.instance.phoneTransactionRef
                            )
                            is NetworkResult.Error -> parseErrorMessage(result.message)
                            else -> Unit
                        }
                    }
                }
            }
            else -> {
                println("Invalid flow")
            }
        }
    }

    /**
     * The next screen always receives the "password" flow type, whichever flow verified the code,
     * together with the transaction reference passed in here.
     */
    private fun navigateToForgotCreateNewPasswordScreen(
        isEmailVerification: Boolean,
        phoneTransactionRef: String?
    ) {
        this.navController.navigate(
            AuthenticationDirection.forgotPasswordCreateNew(
                otpVerificationArguments = OtpVerificationArguments(
                    isEmailVerification,
                    "password",
                    phoneTransactionRef
                )
            )
                .destination
        )
    }

    fun resetBlockedBottomSheetState() {
        _uiState.value = _uiState.value.build {
            componentBlockedState = ComponentBlockedState(
                showBlockedSheet = false
            )
        }
    }


    private fun requestPhoneOtp() {
        _uiState.value = uiState.value.build {
            componentRequestOtpState = ComponentRequestOtpState(
                isEmailVerification = false,
                requesting = true
            )
        }
        getOtpPhoneRequest()?.let { phoneRequestOtp ->
            viewModelScope.launch {
                createAccountRepository.sendForgotPhoneNumberOtp(phoneRequestOtp)
                    .collect { result ->
                        when (result) {
                            is NetworkResult.Success -> _uiState.value = uiState.value.build {
                                componentRequestOtpState = ComponentRequestOtpState(
                                    isEmailVerification = false,
                                    requesting = false
                                )
                            }
                            is NetworkResult.Error -> parseErrorMessage(result.message)
                            else -> Unit
                        }
                    }
            }
        }
    }

    /**
     * For "username" the combined code plus number is sent as both the user name and the phone
     * number; for "password" the number is sent without its code. For example, code "+971" and
     * number "501234567" give "+971501234567" in the first case and "501234567" in the second.
     */
    private fun getOtpPhoneRequest(): SendOtpPhoneRequest? {
        return when (flowType) {
            "username" -> SendOtpPhoneRequest(
                userName = ForgotManager.instance.phoneCode + ForgotManager.instance.phone,
                phoneNumber = ForgotManager.instance.phoneCode + ForgotManager.instance.phone,
                operation = Operation.FORGOT_USERNAME.name
            )
            "password" -> SendOtpPhoneRequest(
                userName = ForgotManager.instance.userName,
                phoneNumber = ForgotManager.instance.phone,
                operation = Operation.RESET_PASSWORD.name
            )
            else -> phoneNumber?.let {
                SendOtpPhoneRequest(
                    userName = userName,
                    phoneNumber = it,
                    operation = "CHANGE_PASSWORD"
                )
            }
        }
    }


    private fun requestEmailOtp() {
        _uiState.value = uiState.value.build {
            componentRequestOtpState = ComponentRequestOtpState(
                isEmailVerification = true,
                requesting = true
            )
        }
        // If no request can be built, requesting stays true because nothing resets it; the same
        // holds for the phone path and for errors, since only Success clears it.
        getEmailRequest()?.let { emailRequest ->
            viewModelScope.launch {
                createAccountRepository.sendEmailOtp(emailRequest)
                    .collect { result ->
                        when (result) {
                            is NetworkResult.Success -> _uiState.value = uiState.value.build {
                                componentRequestOtpState = ComponentRequestOtpState(
                                    isEmailVerification = true,
                                    requesting = false
                                )
                            }
                            is NetworkResult.Error -> parseErrorMessage(result.message)
                            else -> Unit
                        }
                    }
            }
        }
    }

    private fun getEmailRequest(): SendOtpEmailRequest? {
        return when (flowType) {
            "username" -> SendOtpEmailRequest(
                name = null,
                email = ForgotManager.instance.emailUser.trim(),
                operation = Operation.FORGOT_USERNAME.name
            )
            "password" -> SendOtpEmailRequest(
                name = ForgotManager.instance.userName,
                email = ForgotManager.instance.emailUser,
                operation = Operation.RESET_PASSWORD.name
            )
            else -> userEmail?.let {
                SendOtpEmailRequest(
                    name = userName ?: "",
                    email = it.trim(),
                    operation = "CHANGE_PASSWORD"
                )
            }
        }
    }


    /**
     * A null body returns before any state change, so the UI keeps its previous error state; a
     * body that is not valid JSON clears the error to null instead.
     */
    private fun parseErrorMessage(networkResponse: String?) {
        try {
            // The elvis return leaves the whole function, not only the try block.
            val errorJson = JSONObject(networkResponse ?: return)
            _uiState.value = uiState.value.build {
                apiResponseErrorState = ApiResponseErrorState(errorJson = errorJson)
            }
            println(uiState.value.errorOtpMessage)
        } catch (e: JSONException) {

            _uiState.value =
                uiState.value.build { apiResponseErrorState = ApiResponseErrorState(errorJson = null) }
        }
    }


    fun cancelClicked() {
        _uiState.value = uiState.value.build {
            componentOTPState = ComponentOTPState(
                key = OTPVerificationCode.OTPChanged.name,
                otp = ""
            )
        }
        countDownTimerViewModel.resetCountDownTimer()
        // The short delay lets the cleared OTP state reach the UI before the screen is popped.
        viewModelScope.launch {
            delay(200)
            navController.navigateUp()
        }
    }

    /**
     * This stores only the typed value in the error state and sends nothing to the server.
     */
    fun validateOtp(value: String) {
        _uiState.value =
            uiState.value.build { apiResponseErrorState = ApiResponseErrorState(otpValue = value) }
    }
}
