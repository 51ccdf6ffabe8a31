/*
 * Runs the OTP screen for the forgot-username, forgot-password and change-password flows, over
 * email or phone. UI events come in through handleCommonEventStates. A typed code of four
 * characters builds a validation request, and a resend click builds a send request. Each request
 * takes its data from the shared ForgotManager instance, from user fields kept up to date from
 * RtaDataStore, or from the navigation arguments, depending on flowType. Repository flows are
 * collected by collector objects that receive this view model. Callers must call setCountdownVM,
 * setFlowType and setOtpVerification before events arrive, since the timer and navController are
 * lateinit and flowType starts empty.
 */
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

/**
 * The RtaDataStore is used only in init and is not kept as a field.
 */
class ForgotModuleOtpVerificationViewModel @Inject constructor(
    internal val createAccountRepository: CreateAccountRepository,
    rtaDataStore: RtaDataStore
) :
    ViewModel() {

    /**
     * Each update replaces the whole state with uiState.value.build(action), so every change goes
     * through the state's build method.
     */
    internal val _uiState = MutableStateFlow(ForgotModuleOtpVerificationState())
    val uiState: StateFlow<ForgotModuleOtpVerificationState> = _uiState

    /**
     * While empty, the validate methods reach their else branch and send nothing. The send-request
     * builders instead treat it like change-password.
     */
    internal var flowType: String = ""
    /**
     * Must be set through setOtpVerification before any navigation or cancelClicked, or access
     * throws UninitializedPropertyAccessException.
     */
    internal lateinit var navController: NavController
    /**
     * Must be set through setCountdownVM before cancelClicked is used.
     */
    internal lateinit var countDownTimerViewModel: CountDownTimerViewModel
    /**
     * Holds defaults until setOtpVerification replaces them. Its isEmailVerification picks the
     * resend channel, and its phoneTransactionRef is used in the change-password flow.
     */
    private var otpVerificationArguments: OtpVerificationArguments = OtpVerificationArguments()
    /**
     * Stays null until the data store's flow first emits, and is updated on each later emission.
     */
    var userName: String? = null
    var phoneNumber: String? = null
    private var isEmailVerification: Boolean = true
    internal var userEmail: String? = null

    /**
     * Each of the three coroutines collects for as long as viewModelScope lives. A read before the
     * first emission sees null, which makes the change-password send builders skip the request.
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

    fun setCountdownVM(value: CountDownTimerViewModel) {
        this.countDownTimerViewModel = value
    }

    /**
     * Leaving type at its default of empty puts resend requests on the change-password path.
     */
    fun setFlowType(type: String = "", isEmailVerification: Boolean) {
        this.flowType = type
        this.isEmailVerification = isEmailVerification
    }

    fun setOtpVerification(arguments: OtpVerificationArguments, navController: NavController) {
        this.otpVerificationArguments = arguments
        this.navController = navController
    }

    /**
     * Focus events are accepted and ignored.
     */
    fun handleCommonEventStates(event: CommonEvent) = when (event) {
        is CommonEvent.ComponentChangedEvent -> handleComponentChangedEvent(event.key, event.value)
        is CommonEvent.ComponentFocusedEvent -> {}
        is CommonEvent.ComponentClickedEvent -> handleComponentClickedEvent(event.key)
        else -> TODO("Invalid State")
    }

    /**
     * Only the resend key is handled, and other clicked keys do nothing. The channel comes from
     * the navigation arguments, not from the flag given to setFlowType.
     */
    private fun handleComponentClickedEvent(key: String) {
        when (key) {
            CreateAccountEvent.ResendOTPEmailClicked.name -> {
                if (otpVerificationArguments.isEmailVerification) {
                    requestEmailOtp()
                } else {
                    requestPhoneOtp()
                }
            }
        }
    }

    /**
     * The code is saved on every change. Validation starts only when the length is exactly 4:
     * "123" is just stored, "1234" clears the error and sends, and a fifth character does not send
     * again.
     */
    private fun handleComponentChangedEvent(key: String, value: String) {
        when (key) {
            OTPVerificationCode.OTPChanged.name -> {
                _uiState.value = uiState.value.build(SetOtpCodeOnChange(value))
                if (value.length == 4) {
                    _uiState.value = uiState.value.build(ClearErrorMessage)
                    navigateToNextScreen(value)
                }
            }
            OTPVerificationCode.OTPPhoneChanged.name -> {
                _uiState.value = uiState.value.build(SetOtpCodeOnChangeAlt(value))
                if (value.length == 4) {
                    _uiState.value = uiState.value.build(ClearErrorMessage)
                    navigateToPhoneNextScreen(value)
                }
            }
        }
    }


    private fun navigateToNextScreen(otp: String) {
        // username and change_password show the loading state and use NavigateResultCollector.
        // password skips the loading state and uses ServerResultCollector. Any other flow type
        // only prints.
        when (flowType) {
            "username", "change_password" -> {
                viewModelScope.launch {
                    // The request is chosen by the flow type at the time the coroutine runs
                    val request = when (flowType) {
                        "username" -> OTPValidatorRequest(
                            email = ForgotManager.instance.emailUser.trim(),
                            username = null,
                            transRef = ForgotManager.instance.emailTransactionRef,
                            otp = otp
                        )
                        "change_password" -> OTPValidatorRequest(
                            email = userEmail,
                            username = userName,
                            transRef = otpVerificationArguments.phoneTransactionRef,
                            otp = otp
                        )
                        else -> OTPValidatorRequest("", null, "", "")
                    }
                    // The loading state is set inside the coroutine, right before the request flow
                    // is collected.
                    _uiState.value = uiState.value.build(ShowLoading)
                    createAccountRepository.validateEmailOtp(
                        otpRequest = request
                    ).collect(NavigateResultCollector(this@ForgotModuleOtpVerificationViewModel))
                }
            }
            "password" -> {
                viewModelScope.launch {
                    createAccountRepository.validateEmailOtp(
                        otpRequest = OTPValidatorRequest(
                            email = ForgotManager.instance.emailUser,
                            username = ForgotManager.instance.userName,
                            transRef = ForgotManager.instance.emailTransactionRef,
                            otp = otp
                        )
                    ).collect(ServerResultCollector(this@ForgotModuleOtpVerificationViewModel))
                }
            }
            else -> {
                println("Invalid flow")
            }
        }
    }

    /**
     * Unlike the email path, this request is built before the coroutine launches, so it uses the
     * flowType and fields present at call time.
     */
    private fun navigateToPhoneNextScreen(otp: String) {
        when (flowType) {
            "username", "change_password" -> {
                // For username, the phone code and number are joined directly. For example, code
                // "+1" and number "5550100" become "+15550100".
                val request = when (flowType) {
                    "username" -> OTPValidatorRequest(
                        email = null,
                        username = ForgotManager.instance.phoneCode + ForgotManager.instance.phone,
                        transRef = ForgotManager.instance.phoneTransactionRef,
                        otp = otp
                    )
                    "change_password" -> OTPValidatorRequest(
                        email = null,
                        username = userName,
                        transRef = otpVerificationArguments.phoneTransactionRef,
                        otp = otp
                    )
                    else -> OTPValidatorRequest("", "", "", "")
                }
                viewModelScope.launch {
                    // The alternate loading state is specific to the phone path.
                    _uiState.value = uiState.value.build(ShowLoadingAlt)
                    createAccountRepository.validatePhoneOtp(
                        otpRequest = request
                    ).collect(PhoneNextScreenCollector(this@ForgotModuleOtpVerificationViewModel))
                }
            }

            "password" -> {
                // The password flow shows no loading state and hands results to
                // PhoneNextScreenCreatePasswordCollector.
                viewModelScope.launch {
                    createAccountRepository.validatePhoneOtp(
                        otpRequest = OTPValidatorRequest(
                            email = null,
                            username = ForgotManager.instance.userName,
                            transRef = ForgotManager.instance.phoneTransactionRef,
                            otp = otp
                        )
                    ).collect(PhoneNextScreenCreatePasswordCollector(this@ForgotModuleOtpVerificationViewModel))
                }
            }
            else -> {
                println("Invalid flow")
            }
        }
    }

    /**
     * Builds new arguments instead of reusing the current ones. The flow type is always
     * "password", and the passed channel flag and transaction reference go to the
     * create-new-password destination.
     */
    internal fun navigateToForgotCreateNewPasswordScreen(
        isEmailVerification: Boolean,
        phoneTransactionRef: String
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

    /**
     * Rebuilds the state with a new ResetBlockedStateBlock to clear the blocked bottom-sheet
     * condition.
     */
    fun resetBlockedBottomSheetState() {
        _uiState.value = _uiState.value.build(ResetBlockedStateBlock())
    }


    /**
     * The phone loading state is set before the request is built. When getOtpPhoneRequest returns
     * null, no request is sent.
     */
    private fun requestPhoneOtp() {
        _uiState.value = uiState.value.build(PhoneOtpLoadingOn)
        getOtpPhoneRequest()?.let { phoneRequestOtp ->
            viewModelScope.launch {
                createAccountRepository.sendForgotPhoneNumberOtp(phoneRequestOtp)
                    .collect(PhoneOtpSendCollector(this@ForgotModuleOtpVerificationViewModel))
            }
        }
    }

    /**
     * In username, both username and mobileNumber carry code plus number. In password,
     * mobileNumber is the bare number and username is the stored user name. In any other flow, the
     * result is null while phoneNumber has not arrived from the data store.
     */
    private fun getOtpPhoneRequest(): SendOtpPhoneRequest? {
        return when (flowType) {
            "username" -> SendOtpPhoneRequest(
                username = ForgotManager.instance.phoneCode + ForgotManager.instance.phone,
                mobileNumber = ForgotManager.instance.phoneCode + ForgotManager.instance.phone,
                operation = Operation.FORGOT_USERNAME.name
            )
            "password" -> SendOtpPhoneRequest(
                username = ForgotManager.instance.userName,
                mobileNumber = ForgotManager.instance.phone,
                operation = Operation.RESET_PASSWORD.name
            )
            else -> phoneNumber?.let {
                SendOtpPhoneRequest(
                    username = userName,
                    mobileNumber = it,
                    operation = "CHANGE_PASSWORD"
                )
            }
        }
    }


    /**
     * The email loading state is set first. A null request from getEmailRequest means nothing is
     * sent.
     */
    private fun requestEmailOtp() {
        _uiState.value = uiState.value.build(EmailOtpLoadingOn)
        getEmailRequest()?.let { emailRequest ->
            viewModelScope.launch {
                createAccountRepository.sendEmailOtp(emailRequest)
                    .collect(EmailOtpSendCollector(this@ForgotModuleOtpVerificationViewModel))
            }
        }
    }

    /**
     * Only the username flow and the change-password branch trim the email. The change-password
     * branch sends an empty username when userName is null, and returns null when userEmail is
     * null.
     */
    private fun getEmailRequest(): SendOtpEmailRequest? {
        return when (flowType) {
            "username" -> SendOtpEmailRequest(
                username = null,
                email = ForgotManager.instance.emailUser.trim(),
                operation = Operation.FORGOT_USERNAME.name
            )
            "password" -> SendOtpEmailRequest(
                username = ForgotManager.instance.userName,
                email = ForgotManager.instance.emailUser,
                operation = Operation.RESET_PASSWORD.name
            )
            else -> userEmail?.let {
                SendOtpEmailRequest(
                    username = userName ?: "",
                    email = it.trim(),
                    operation = "CHANGE_PASSWORD"
                )
            }
        }
    }


    /**
     * A null response returns early and leaves the state untouched. Valid JSON becomes a parsed
     * error state, and text that is not JSON falls back to the default error state.
     */
    internal fun parseErrorMessage(networkResponse: String?) {
        try {
            val errorJson = JSONObject(networkResponse ?: return)
            _uiState.value = uiState.value.build(ParseErrorStateUpdate(errorJson))
            println(uiState.value.errorOtpMessage)
        } catch (e: JSONException) {

            _uiState.value =
                uiState.value.build(ParseErrorDefaultStateUpdate)
        }
    }


    /**
     * Clears the entered code and resets the shared countdown first. It then waits 200 ms before
     * popping the back stack.
     */
    fun cancelClicked() {
        _uiState.value = uiState.value.build(ClearOtpAction)
        countDownTimerViewModel.resetCountDownTimer()
        viewModelScope.launch {
            delay(200)
            navController.navigateUp()
        }
    }

    /**
     * The check itself is done by ValidateOtpStateBlock inside the state's build. Only the value
     * is passed here.
     */
    fun validateOtp(value: String) {
        _uiState.value =
            uiState.value.build(ValidateOtpStateBlock(value))
    }
}
