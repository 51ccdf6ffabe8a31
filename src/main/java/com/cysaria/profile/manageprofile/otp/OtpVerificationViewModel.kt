/*
 * Drives an OTP screen that confirms a changed phone number or email address for the profile.
 * Input changes arrive as CommonEvent and update uiState, and a complete code triggers a
 * verification request through OtpRepository on viewModelScope. Each result hides the loader and
 * then either sets a profile update flag and pops the back stack, or shows an error with a red
 * border. Resending stores the returned transaction reference in ProfileManager for the next
 * verification and restarts the countdown. setNavControllerValue must run before a verification
 * succeeds or navigateBack is called, and initValues picks the channel that typed codes are
 * verified against.
 */
package com.cysaria.profile.manageprofile.otp

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.dao.otp.OTPValidatorRequest
import com.cysaria.common.dao.otp.SendOtpEmailRequest
import com.cysaria.common.dao.otp.SendOtpPhoneRequest
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.ManageProfileEventsKeys
import com.cysaria.common.manager.usermanager.UserManager
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.repository.OtpRepository
import com.cysaria.common.repository.ProfileCommonRepository
import com.cysaria.common.ui.theme.Color_171C8F
import com.cysaria.common.ui.theme.Color_D3D4D4
import com.cysaria.common.ui.theme.Color_E71425
import com.cysaria.common.viewmodel.CountDownTimerViewModel
import com.cysaria.navigation.ManageProfileDirections
import com.cysaria.profile.manager.ProfileManager
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

class OtpVerificationViewModel @Inject constructor(
    private val otpRepository: OtpRepository,
    internal val commonProfileRepo: ProfileCommonRepository,
) : ViewModel() {
    /**
     * Being lateinit, any use before setNavControllerValue throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController
    private val _uiState = MutableStateFlow(
        OtpVerificationState()
    )
    /**
     * Exposes the same flow as _uiState typed read-only, so only this class can write state.
     */
    val uiState: StateFlow<OtpVerificationState> = _uiState

    /**
     * Every event type other than ComponentChangedEvent is ignored.
     */
    fun handleCommonEventListener(event: CommonEvent) {
        when (event) {
            is CommonEvent.ComponentChangedEvent -> handleChangedEvent(
                key = event.key,
                value = event.value
            )

            else -> {}
        }
    }

    private fun handleChangedEvent(key: String, value: String) {
        when (key) {
            ManageProfileEventsKeys.OTPPhoneChanged.name -> isValidPhoneOtp(otpValue = value)
        }
    }

    /**
     * Serves both channels: the key is phone-specific, but the endpoint is chosen from the
     * isPhoneOtp stored by initValues. Each change clears the error and restores the blue border;
     * for example "123" only updates state, while "1234" also shows the loader and sends a
     * request. Deleting a digit and retyping it sends the request again.
     */
    private fun isValidPhoneOtp(otpValue: String) {
        _uiState.value = uiState.value.build {
            this.otpValue = otpValue
            this.otpBorder = Color_171C8F
            this.otpErrorMessage=""
            // A complete 4-digit code is validated right away
            if (otpValue.length == 4) {
                this.showLoader = true
                sendValidateRequest(otp = otpValue, isPhoneOtp = this.isPhoneOtp)
            }
        }
    }

    /**
     * Only true selects the mobile endpoint, while false and null both take the email path. The
     * email field is filled only for false, and a missing transaction reference is sent as an
     * empty string.
     */
    internal fun sendValidateRequest(otp: String, isPhoneOtp: Boolean?) {
        val otpValidatorRequest = OTPValidatorRequest(
            email = if (isPhoneOtp == false) ProfileManager.instance.updatedEmail else null,
            username = UserManager.getInstance().userName,
            transRef = ProfileManager.instance.transactionRef ?: "",
            otp = otp
        )
        if (isPhoneOtp == true) sendValidateMobileOtp(otpValidatorRequest) else sendValidateEmailOtp(
            otpValidatorRequest
        )
    }

    private fun sendValidateEmailOtp(otpValidatorRequest: OTPValidatorRequest) {
        viewModelScope.launch {
            otpRepository.verifyEmailOTP(otpRequest = otpValidatorRequest).collect {
                _uiState.value = uiState.value.build {
                    showLoader = false
                }
                // Every emission, success or not, hides the loader before its result is handled.
                when (it) {
                    is NetworkResult.NoContent,
                    is NetworkResult.EmptySuccess,
                    is NetworkResult.Success,
                    -> {
                        // Email verification treats NoContent, EmptySuccess and Success alike as
                        // success, and other result types change nothing beyond hiding the loader.
                        commonProfileRepo.setProfileEmailUpdateFlag(true)
                        navController.popBackStack()
                    }

                    is NetworkResult.Error,  -> {
                        // The raw error message is shown as is, with a null message becoming empty
                        // text.
                        setOtpErrorCode(
                            it.message
                                ?: ""
                        )
                    }
                    else -> {}
                }
            }
        }
    }

    private fun sendValidateMobileOtp(otpValidatorRequest: OTPValidatorRequest) {
        viewModelScope.launch {
            otpRepository.verifyMobileOtp(otpValidatorRequest).collect {
                _uiState.value = uiState.value.build {
                    showLoader = false
                }
                // Unlike the email path, EmptySuccess is not listed here, so it falls into the
                // empty else branch.
                when (it) {
                    is NetworkResult.NoContent,
                    is NetworkResult.Success,
                    -> {
                        commonProfileRepo.setProfilePhoneUpdateFlag(true)
                        navController.popBackStack()
                    }

                    is NetworkResult.Error,  -> {
                        parseErrorMessage(it.message)
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Extracts errorDescription from a JSON error body. For example, {"errorDescription":"Invalid
     * OTP"} shows "Invalid OTP", while "{}" or non-JSON text shows "Internal server error". A null
     * message is only logged and leaves the state untouched.
     */
    internal fun parseErrorMessage(networkResponse: String?) {
        Log.w("RemoteError", networkResponse.toString())
        networkResponse?.let {
            try {
                val jsonObj = JSONObject(it)
                if (jsonObj.has("errorDescription")) {
                    val errorDescription = (jsonObj.getString("errorDescription") ?: "").toString()
                    setOtpErrorCode(errorDescription)
                } else setOtpErrorCode("Internal server error")
            } catch (e: JSONException) {
                setOtpErrorCode("Internal server error")
            }
        }
    }

    /**
     * Leaves showLoader as it is, so callers hide the loader themselves.
     */
    internal fun setOtpErrorCode(errorDescription: String) {
        _uiState.value = uiState.value.build {
            this.otpErrorMessage = errorDescription
            this.otpBorder = Color_E71425
        }
    }

    /**
     * Removes the parameterised otpVerification route inclusively, so back from the profile root
     * cannot return to this screen.
     */
    fun navigateBack() {
        ProfileManager.instance.isFirstTime = true
        navController.navigate(ManageProfileDirections.manageProfileRoot().destination) {
            popUpTo("otpVerification/{isPhoneOtp}") {
                inclusive = true
            }
        }
    }
    fun setNavControllerValue(navController: NavController){
        this.navController=navController
    }

    /**
     * Must run before input arrives, because isValidPhoneOtp reads this flag from state to choose
     * the endpoint.
     */
    fun initValues(isPhoneOtp: Boolean?) {
        _uiState.value = uiState.value.build {
            this.isPhoneOtp = isPhoneOtp
        }
    }

    /**
     * Clears the typed code and error, and sets a neutral grey border while the request runs. The
     * channel comes from the argument here, not from the state set by initValues.
     */
    fun resendOtp(isPhoneOtp: Boolean?, countdownTimerViewModel: CountDownTimerViewModel) {
        _uiState.value = uiState.value.build {
            this.otpValue = ""
            this.otpErrorMessage = ""
            this.otpBorder = Color_D3D4D4
            this.showLoader=true
            val requestMobileOtpRequest=SendOtpPhoneRequest(
                username = UserManager.getInstance().userName,
                mobileNumber = ProfileManager.instance.updatedNumber,
                operation = "UPDATE_MOBILE"
            )
            val requestEmailOtpRequest = SendOtpEmailRequest(
                username = UserManager.getInstance().userName,
                email = ProfileManager.instance.updatedEmail,
                operation = "UPDATE_EMAIL"
            )
            // Both requests are built, but only the one for the chosen channel is sent.
            if (isPhoneOtp == true) sendMobileOtp(
                requestMobileOtpRequest, countdownTimerViewModel
            ) else sendEmailOtp(requestEmailOtpRequest, countdownTimerViewModel)
        }

    }

    private fun sendMobileOtp(
        requestMobileOtpRequest: SendOtpPhoneRequest,
        countDownTimerViewModel: CountDownTimerViewModel
    ) {
        viewModelScope.launch {
            otpRepository.sendPhoneOTP(requestMobileOtpRequest).collect {
                _uiState.value = uiState.value.build {
                    showLoader=false
                }
                when (it) {
                    is NetworkResult.Success -> {
                        // The new reference replaces the stored one and is read by the next
                        // sendValidateRequest, so codes from this resend verify against it. A
                        // missing reference is stored as an empty string.
                        ProfileManager.instance.transactionRef = it.data?.transRef ?: ""
                        countDownTimerViewModel.resetCountDownTimer()
                        // The countdown is reset first, so it restarts from its initial value
                        // instead of resuming.
                        countDownTimerViewModel.startCountDownTimer()
                    }

                    is NetworkResult.Error -> {
                        // An unparseable message, or one without errorDescription, leaves the
                        // error text empty. With a null message the error text becomes empty but
                        // the border still turns red.
                        setOtpErrorCode(it.asErrorEntity().errorMessage)
                    }

                    else -> {}
                }
            }
        }
    }

    private fun sendEmailOtp(
        requestEmailOtpRequest: SendOtpEmailRequest,
        countDownTimerViewModel: CountDownTimerViewModel
    ) {
        viewModelScope.launch {
            otpRepository.sendEmailOTP(requestEmailOtpRequest).collect {
                _uiState.value = uiState.value.build {
                    showLoader=false
                }
                when (it) {
                    is NetworkResult.Success -> {
                        // Mirrors the phone path: the stored reference is replaced and the
                        // countdown restarts only on Success.
                        ProfileManager.instance.transactionRef = it.data?.transRef ?: ""
                        countDownTimerViewModel.resetCountDownTimer()
                        countDownTimerViewModel.startCountDownTimer()
                    }

                    is NetworkResult.Error -> {
                        setOtpErrorCode(it.asErrorEntity().errorMessage)
                    }

                    else -> {}
                }
            }
        }
    }



}
