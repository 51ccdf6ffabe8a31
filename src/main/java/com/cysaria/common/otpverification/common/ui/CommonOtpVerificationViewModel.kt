/*
 * Drives an OTP verification screen. The first initializePage call stores the feature extra,
 * mirrors a countdown timer into UI state, publishes the screen's UI data and sends an OTP.
 * Sending, resending and verifying all use one OtpRequest, built lazily and cached until the
 * mobile number changes. Each of these calls returns without calling the API while isLoading is
 * true. Every result is written by copy into one MutableStateFlow, which is exposed read-only as
 * uiState. A successful send clears the entered code and restarts the timer, and a failed call
 * stores an error entity and shows a bottom sheet.
 */
package com.cysaria.common.otpverification.common.ui

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.otp.LinkTfnWithOtpResponse
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.network.isGeneralSuccess
import com.cysaria.common.otpverification.common.CommonCountDownTimerHelper
import com.cysaria.common.otpverification.common.OtpFeatureExtra
import com.cysaria.common.otpverification.common.OtpScreenUiDataHelper
import com.cysaria.common.otpverification.common.OtpType
import com.cysaria.common.otpverification.common.request.OtpRequest
import com.cysaria.common.otpverification.common.request.createOtpRequest
import com.cysaria.common.repository.OtpRepository
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class CommonOtpVerificationViewModel @Inject constructor(
    private val rtaDataStore: RtaDataStore,
    private val repository: OtpRepository
) :
    ViewModel() {
    /**
     * Cached request shared by send and verify; onChangeMobileNumber sets it to null so the next
     * call rebuilds it with the new number.
     */
    private var _otpRequest: OtpRequest? = null
    private var otpFeatureExtra: OtpFeatureExtra? = null
    private var userName: String? = null
    private val _uiState = MutableStateFlow(CommonOtpVerificationUiState())
    val uiState = _uiState.asStateFlow()

    /**
     * Falls back to 0 when no extra is set; for example, timerMinutes 2 becomes 120000 ms in the
     * helper below.
     */
    private val countDownTimerMinutes: Int
        get() = otpFeatureExtra?.otpScreenUiData?.timerMinutes ?: 0

    /**
     * Because this is lazy, the total time is read only once, at first access. initializePage sets
     * the extra before that access, and later changes to the extra leave the duration as it was.
     */
    private val countDownTimerHelper: CommonCountDownTimerHelper by lazy {
        CommonCountDownTimerHelper(
            totalTime = TimeUnit.MINUTES.toMillis(
                countDownTimerMinutes.toLong()
            ), coroutineScope = viewModelScope
        )
    }

    /**
     * Loads the stored user name early; getOrCreateOtpRequest reads it again when it builds a
     * request.
     */
    init {
        viewModelScope.launch {
            getUserName()
        }
    }

    fun initializePage(
        extra: OtpFeatureExtra,
        context: Context
    ) {
        // Runs only once per ViewModel: a later call after the extra is set, or after verification
        // succeeded, does nothing.
        if (!uiState.value.successfullyVerified && this.otpFeatureExtra == null) {
            this.otpFeatureExtra = extra
            initializeCountDownTimer()
            initializeOtpScreenUiData(extra)
            // Only this first send passes a context, so only it can rewrite the UI data with a
            // mobile number returned by the API.
            sendOtpRequest(context = context)
        }
    }

    private fun initializeCountDownTimer() {
        viewModelScope.launch {
            // This collection lasts as long as viewModelScope and copies each timer text into the
            // state.
            countDownTimerHelper.timerText.collect { timerText ->
                _uiState.update { currentUiState ->
                    currentUiState.copy(timerText = timerText)
                }
            }
        }
    }

    private fun initializeOtpScreenUiData(otpFeatureExtra: OtpFeatureExtra) {
        _uiState.update { currentUiState ->
            currentUiState.copy(otpScreenUiData = otpFeatureExtra.otpScreenUiData)
        }
    }

    /**
     * Stores and returns an empty string when the data store emits nothing or a null name.
     */
    private suspend fun getUserName(): String {
        // FIXME THINK IF THIS STEP(STORING USER_NAME IN LOCAL STORAGE ) IS REQUIRED OR NOT
        userName = rtaDataStore.getUserName().firstOrNull() ?: ""
        return userName ?: ""
    }

    /**
     * Returns null until initializePage has set the extra, and the callers then return without
     * calling the API.
     */
    private suspend fun getOrCreateOtpRequest(): OtpRequest? {
        return otpFeatureExtra?.let { otpFeatureExtra ->
            _otpRequest ?: kotlin.run {
                val userName = getUserName()
                val otpRequest = createOtpRequest(
                    userName = userName,
                    repository = repository,
                    otpFeatureExtra = otpFeatureExtra
                )
                _otpRequest = otpRequest
                otpRequest
            }
        }
    }

    internal fun updateLoadingState(isShow: Boolean) {
        _uiState.update { currentUiState ->
            currentUiState.copy(isLoading = isShow)
        }
    }

    /**
     * Clears the entered code and restarts the timer from its full duration.
     */
    internal fun resetData() {
        _uiState.update { currentUiState ->
            currentUiState.copy(filledOtpCode = "")
        }
        countDownTimerHelper.resetCountDownTimer()
        countDownTimerHelper.startCountDownTimer()
    }

    private fun resetErrorState() {
        updateErrorState(
            errorEntity = null,
            isShowErrorBottomSheet = false,
            isShowErrorLayout = false,
            onRetry = null
        )
    }

    /**
     * The defaults keep the current error entity and retry action, so a caller can change only the
     * visibility flags.
     */
    internal fun updateErrorState(
        errorEntity: ErrorEntity? = uiState.value.errorEntity,
        isShowErrorBottomSheet: Boolean,
        isShowErrorLayout: Boolean,
        onRetry: (() -> Unit)? = uiState.value.onRetry
    ) {
        _uiState.update { currentUiState ->
            currentUiState.copy(
                isShowErrorLayout = isShowErrorLayout,
                isShowErrorBottomSheet = isShowErrorBottomSheet,
                errorEntity = errorEntity,
                onRetry = onRetry
            )
        }
    }

    /**
     * Hides only the bottom sheet and leaves the error layout and its retry action as they are.
     */
    fun resetIsShowErrorBottomSheet() {
        updateErrorState(
            isShowErrorBottomSheet = false,
            isShowErrorLayout = uiState.value.isShowErrorLayout
        )
    }

    /**
     * Verification starts once the updated state reports the code as filled, using this exact
     * value.
     */
    fun onOtpCodeChange(otpValue: String) {
        _uiState.update { currentUiState ->
            currentUiState.copy(filledOtpCode = otpValue)
        }
        if (uiState.value.isFilledOtpCode) {
            validateOtpRequest(verificationCode = otpValue)
        }
    }

    fun resendOtp() {
        sendOtpRequest(isResendMode = true)
    }

    /**
     * Does nothing before initializePage. Otherwise it swaps in the new number, clears the entered
     * code, restarts the timer and resends.
     */
    fun onChangeMobileNumber(newMobileNumber: String) {
        otpFeatureExtra?.let { previousOtpFeatureExtra ->
            _otpRequest = null

            val previousOtpScreenUiData = previousOtpFeatureExtra.otpScreenUiData

            // If the UI data has no description helper, the old description is kept unchanged.
            val updatedContentDescription =
                previousOtpFeatureExtra.otpScreenUiData.contentDescriptionHelper?.invoke(
                    newMobileNumber
                ) ?: previousOtpFeatureExtra.otpScreenUiData.contentDescription


            val updatedOtpScreenUiData = previousOtpScreenUiData.copy(
                contentDescription = updatedContentDescription
            )

            val newOtpFeatureExtra = previousOtpFeatureExtra.copy(
                otpScreenUiData = updatedOtpScreenUiData,
                otpApiData = previousOtpFeatureExtra.otpApiData.copy(
                    mobileNumber = newMobileNumber
                ),
            )

            otpFeatureExtra = newOtpFeatureExtra

            _uiState.update { currentUiState ->
                currentUiState.copy(
                    otpScreenUiData = otpFeatureExtra?.otpScreenUiData,
                    isMobileNumberChanged = true
                )
            }
            resetData()
            // Resend mode means a failure shows only the bottom sheet, not the full error layout.
            sendOtpRequest(isResendMode = true)
        }


    }

    private fun sendOtpRequest(
        isResendMode: Boolean = false,
        context: Context? = null
    ) {
        viewModelScope.launch {
            val callApi = getOrCreateOtpRequest()
            // The loading check runs after the request is built, so a call that arrives while
            // another is in flight is dropped, not queued.
            if (uiState.value.isLoading || callApi == null) {
                return@launch
            }
            updateLoadingState(isShow = true)
            resetErrorState()
            callApi.createSendOtpRequest().collect { responseState ->
                updateLoadingState(isShow = false)
                // A null success result counts as a failure.
                if (responseState.isGeneralSuccess() == true) {

                    // Check if mobile number was returned and is not empty/blank
                    (responseState.data as? LinkTfnWithOtpResponse)?.mobileNumber?.let { returnedMobileNumber ->
                        if (returnedMobileNumber.isNotBlank()) {
                            // Resends pass no context, so a number returned on a resend does not
                            // update the screen text.
                            context?.let { ctx ->
                                updateOtpScreenUiDataWithMobile(
                                    returnedMobileNumber,
                                    ctx
                                )
                            }
                        }
                    }

                    _uiState.update { currentUiState ->
                        currentUiState.copy(successSendOtp = true)
                    }
                    resetData()
                } else {
                    // The retry action repeats the send in the same mode. Because it passes no
                    // context, a retried initial send does not apply a returned number.
                    updateErrorState(
                        errorEntity = responseState.asErrorEntity(),
                        isShowErrorBottomSheet = true,
                        isShowErrorLayout = !isResendMode,
                        onRetry = {
                            sendOtpRequest(isResendMode)
                        }
                    )
                }
            }
        }
    }

    /**
     * Updates the OtpScreenUiData with the mobile number returned from the API response.
     * This is useful when the mobile number returned from the API differs from what was provided in the initial request.
     */
    internal fun updateOtpScreenUiDataWithMobile(
        mobileNumber: String,
        context: Context
    ) {
        // Only the UI state receives the new description; the stored otpFeatureExtra keeps its
        // previous UI data.
        otpFeatureExtra?.let { currentExtra ->
            currentExtra.otpScreenUiData?.let { currentUiData ->
                val updatedUiData = currentUiData.copy(
                    contentDescription = OtpScreenUiDataHelper.getCommonContentDescription(
                        context = context,
                        otpType = OtpType.Phone,
                        emailOrMobileNumberPayload = mobileNumber
                    ),
                )

                _uiState.update { currentUiState ->
                    currentUiState.copy(otpScreenUiData = updatedUiData)
                }
            }
        }
    }

    /**
     * Starts once the entered code is complete; it is skipped while another request is loading or
     * before initializePage.
     */
    private fun validateOtpRequest(
        verificationCode: String,
    ) {
        viewModelScope.launch {
            val callApi = getOrCreateOtpRequest()

            if (uiState.value.isLoading || callApi == null) {
                return@launch
            }
            updateLoadingState(isShow = true)
            resetErrorState()

            callApi.createVerifyOtpRequest(verificationCode).collect { responseState ->
                updateLoadingState(isShow = false)
                if (responseState.isGeneralSuccess() == true) {
                    _uiState.update { currentUiState ->
                        currentUiState.copy(successValidateOtpResult = responseState.data)
                    }
                } else {
                    // resetErrorState cleared onRetry before this call, so a verification error
                    // carries no retry action.
                    updateErrorState(
                        errorEntity = responseState.asErrorEntity(),
                        isShowErrorBottomSheet = true,
                        isShowErrorLayout = false
                    )
                }
            }
        }
    }

    /**
     * Called after successful verification.
     * It resets validationResult to null
     * and sets successfullyVerified to true to indicate that the OTP verification was successful.
     */
    fun updateSuccessfullyVerifiedState() {
        // Clearing the result keeps it from being handled twice. successfullyVerified also makes
        // later initializePage calls do nothing.
        _uiState.update { currentUiState ->
            currentUiState.copy(
                successValidateOtpResult = null,
                successfullyVerified = true
            )
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the timer when the ViewModel is destroyed. If initializePage was never called,
        // this first access creates a helper with a total time of 0.
        countDownTimerHelper.resetCountDownTimer()
    }
}
