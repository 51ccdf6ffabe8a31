/*
 * Runs a one-time-code check for changing an email address or mobile number and exposes its
 * progress as one GenericOtpVerificationUiState flow. It asks the repository to send a code, then
 * validates the code the user types. isEmail in the state picks the email or phone route for both
 * sending and validating, and emailOrPhonePayload supplies the address or number. A successful
 * send stores the returned transaction reference and restarts the countdown; pin change events
 * then start validation at four characters, which needs that reference. Both response handlers
 * switch isLoading off before recording an error or completion.
 */
package com.cysaria.common.otpverification

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.otp.OTPValidatorRequest
import com.cysaria.common.dao.otp.SendOTPResponse
import com.cysaria.common.dao.otp.SendOtpEmailRequest
import com.cysaria.common.dao.otp.SendOtpPhoneRequest
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.repository.OtpRepository
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.viewmodel.CountDownTimerViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class GenericOtpVerificationViewModel @Inject constructor(
    rtaDataStore: RtaDataStore,
    private val otpRepository: OtpRepository
) : ViewModel() {
    /**
     * Kept current from the data store's userName flow and sent as username in every request; an
     * emission must have set it before any request is built.
     */
    private lateinit var userName: String

    private val _uiState = MutableStateFlow(GenericOtpVerificationUiState())
    internal val uiState: StateFlow<GenericOtpVerificationUiState> = _uiState.asStateFlow()

    /**
     * Set through setCountdownVM, which has to happen before a send succeeds, because the success
     * branch restarts this timer.
     */
    private lateinit var countDownTimerViewModel: CountDownTimerViewModel

    init {
        // Collected in viewModelScope, so the updates stop when the view model is cleared.
        rtaDataStore.userName.onEach { userName = it }.launchIn(viewModelScope)
    }

    /**
     * Replaces the whole state at once, including isEmail and emailOrPhonePayload, which the send
     * and validate paths read.
     */
    internal fun updateUiState(uiState: GenericOtpVerificationUiState) {
        _uiState.value = uiState
    }

    fun setCountdownVM(countDownTimerViewModel: CountDownTimerViewModel) {
        this.countDownTimerViewModel = countDownTimerViewModel
    }

    fun updateVerificationCompleteStatus(isComplete: Boolean) {
        _uiState.update { it.copy(isVerificationComplete = isComplete) }
    }

    fun startOtpApiCall() {
        // resetData runs again inside requestGetOTP; nothing is cleared while a request is loading.
        if (_uiState.value.isLoading) return
        resetData()
        requestGetOTP()
    }

    private fun requestGetOTP() {
        if (_uiState.value.isLoading) return
        resetData()
        // Loading is raised before the launch, so a repeat startOtpApiCall made meanwhile returns
        // early.
        updateLoadingState(true)
        // Clears any earlier error and hides its message before the new attempt.
        updateErrorState(null, false)
        if (_uiState.value.isEmail) sendGetEmailOTPApi() else sendGetPhoneOTPApi()
    }

    private fun sendGetEmailOTPApi() {
        // Read before launching, so the request uses the value present when the send was asked
        // for, even if the state changes afterwards.
        val emailOrPhonePayload = _uiState.value.emailOrPhonePayload
        viewModelScope.launch {
            otpRepository.sendEmailOTP(
                SendOtpEmailRequest(
                    username = userName,
                    email = emailOrPhonePayload,
                    operation = "UPDATE_EMAIL"
                )
            ).collect {
                handleOTPApiResponse(it)
            }
        }
    }

    private fun sendGetPhoneOTPApi() {
        val emailOrPhonePayload = _uiState.value.emailOrPhonePayload
        viewModelScope.launch {
            otpRepository.sendPhoneOTP(
                SendOtpPhoneRequest(
                    username = userName,
                    mobileNumber = emailOrPhonePayload,
                    operation = "UPDATE_MOBILE"
                )
            ).collect {
                handleOTPApiResponse(it)
            }
        }
    }

    private fun handleOTPApiResponse(response: NetworkResult<SendOTPResponse>) {
        updateLoadingState(false)

        if (response is NetworkResult.Success) {
            // Reset followed by start gives a full countdown on every successful send, resends
            // included.
            countDownTimerViewModel.resetCountDownTimer()
            countDownTimerViewModel.startCountDownTimer()
            // transRef is null when the response carries no data; validation then stays off until
            // another send succeeds.
            val transactionRef = response.data?.transRef
            _uiState.update { it.copy(transactionRef = transactionRef) }
        } else {
            // Any non-success result becomes an ErrorEntity, and the error message is shown.
            updateErrorState(response.asErrorEntity(), true)
        }
    }

    private fun requestValidateEmailOTP(verificationCode: String) {
        // Without a transaction reference from a successful send there is nothing to validate
        // against, so the call is dropped. The pin handler does not set isLoading without a
        // reference.
        val ref = _uiState.value.transactionRef ?: return
        viewModelScope.launch {
            val otpValidationRequest = OTPValidatorRequest(
                email = _uiState.value.emailOrPhonePayload,
                username = userName,
                transRef = ref,
                otp = verificationCode
            )
            otpRepository.verifyEmailOTP(otpValidationRequest).collect { response ->
                handleOtpVerificationApiResponse(response)
            }
        }
    }

    private fun requestValidatePhoneOtp(verificationCode: String) {
        val ref = _uiState.value.transactionRef ?: return
        viewModelScope.launch {
            // Unlike the email request, this one carries no address, only the username, the
            // reference and the code.
            val otpValidationRequest = OTPValidatorRequest(
                username = userName,
                transRef = ref,
                otp = verificationCode
            )
            otpRepository.verifyMobileOtp(otpValidationRequest).collect { response ->
                handleOtpVerificationApiResponse(response)
            }
        }
    }

    private fun handleOtpVerificationApiResponse(response: NetworkResult<Unit>) {
        updateLoadingState(false)
        if (response is NetworkResult.Success) {
            // Only success sets completion; a failure leaves isVerificationComplete as it was.
            updateVerificationCompleteStatus(true)
        } else {
            updateErrorState(response.asErrorEntity(), true)
        }
    }

    private fun updateLoadingState(isLoading: Boolean) {
        _uiState.update { it.copy(isLoading = isLoading) }
    }

    private fun updateErrorState(errorEntity: ErrorEntity?, isShowErrorBottomSheet: Boolean) {
        _uiState.update {
            it.copy(
                errorEntity = errorEntity,
                isShowOTPErrorMessage = isShowErrorBottomSheet
            )
        }
    }

    private fun resetIsShowErrorBottomSheet() {
        // Keeps the current errorEntity and only hides its message.
        updateErrorState(uiState.value.errorEntity, false)
    }

    /**
     * Also clears the reference, so a code typed after a resend can only be checked against the
     * reference that the new send returns.
     */
    fun resetData() {
        resetIsShowErrorBottomSheet()

        _uiState.update {
            it.copy(
                filledOtpCode = "",
                transactionRef = null
            )
        }
    }

    fun handleEvents(event: CommonEvent) {
        // Only ComponentChangedEvent is acted on; other events are ignored.
        when (event) {
            is CommonEvent.ComponentChangedEvent -> {
                handleChangeEvent(event.key, event.value)
            }
            else -> Unit
        }
    }

    private fun handleChangeEvent(key: String, value: String) {
        // Only the pin key is handled; other component keys do nothing.
        when (key) {
            "OTPPinNumberChanged" -> {
                isValidPinNumberOtp(value)
            }
            else -> Unit
        }
    }

    // A complete 4-digit pin starts verification right away
    private fun isValidPinNumberOtp(value: String) {
        // isLoading turns true when the pin reaches 4 characters and a transaction reference
        // exists, before any request starts; a loading state already in progress is kept.
        _uiState.value = uiState.value.copy(isLoading = uiState.value.isLoading || (value.length == 4 && uiState.value.transactionRef != null),isShowOTPErrorMessage = false, filledOtpCode = value, otpBorder = color_171C8F)
        // Exactly four characters start validation. For example, "123" only stores the digits,
        // "1234" with a reference validates through the call that isEmail picks, and "12345" sends
        // nothing. Without a reference, the validate method returns at once.
        if (value.length == 4) if(_uiState.value.isEmail) requestValidateEmailOTP(value)  else requestValidatePhoneOtp(value)
    }
}
