/*
 * Drives a mobile-number OTP screen: entering a four-character code triggers verification, and a
 * successful check marks the mobile as verified and opens the dashboard. UI text changes arrive
 * through handleCommonEventListener, while the loader, error text, border colour and code value
 * are published on uiState. Both network paths parse a JSON error body into an error message and a
 * red border. Resending clears the input, requests a new code, stores the returned transaction
 * reference for the next verification and restarts the countdown. setNavControllerValue must run
 * before a successful verification or navigateBack, since both read navController.
 */
package com.cysaria.verifyMobileNumber

import android.util.Log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController

import com.cysaria.common.authentication.AuthenticationCommonHelper
import com.cysaria.common.dao.otp.OTPValidatorRequest
import com.cysaria.common.dao.otp.SendOtpPhoneRequest
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.ManageProfileEventsKeys
import com.cysaria.common.manager.usermanager.UserManager
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.repository.OtpRepository
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_D3D4D4
import com.cysaria.common.ui.theme.color_E71425
import com.cysaria.common.viewmodel.CountDownTimerViewModel
import com.cysaria.navigation.AuthenticationDirection

import dagger.Lazy

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject

class OtpVerifyMobileViewModel @Inject constructor(
    private val otpRepository: OtpRepository,
    private val authenticationCommonHelper: Lazy<AuthenticationCommonHelper>,
) : ViewModel() {

    private val _uiState = MutableStateFlow(OtpVerifyMobileState.initialise())
    val uiState: StateFlow<OtpVerifyMobileState> = _uiState

    /**
     * Accessing this before setNavControllerValue throws UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController

    /**
     * Only ComponentChangedEvent has an effect; focus, click and any other events are ignored.
     */
    fun handleCommonEventListener(event: CommonEvent) {
        when (event) {

            is CommonEvent.ComponentChangedEvent -> {
                handleChangedEvent(event.key, event.value)
            }

            is CommonEvent.ComponentFocusedEvent -> {

            }

            is CommonEvent.ComponentClickedEvent -> {

            }

            else -> {}
        }
    }

    private fun handleChangedEvent(key: String, value: String) {
        // Changes under any other key are dropped.
        if (key == ManageProfileEventsKeys.OTPPhoneChanged.name) {
            isValidPhoneOtp(value)
        }
    }

    /**
     * Every keystroke resets the border to the neutral colour and clears the previous error. For
     * example, "123" only stores the value, while "1234" also shows the loader and starts
     * validation. A value of any other length, including five characters, never triggers a
     * request.
     */
    private fun isValidPhoneOtp(value: String) {
        _uiState.value = uiState.value.build {
            otpValue = value
            otpBorder = color_171C8F
            otpErrorMessage = ""
           // A complete 4-digit code is validated right away
           if (value.length == 4) {
                showLoader = true
               sendValidateRequest(value)

            }

        }
    }

    private fun sendValidateRequest(value: String) {
        // The transaction reference comes from the last successful send; if none is stored, an
        // empty string is sent.
        sendValidateMobileOtp(
            OTPValidatorRequest(
                null,
                UserManager.getInstance().userName,
                VerifyManager.instance.transactionRef.orEmpty(),
                value
            )
        )
    }

    /**
     * Success and NoContent both count as a valid code. Error hides the loader and shows the
     * parsed message. Other states leave the loader as it is.
     */
    private fun sendValidateMobileOtp(otpValidatorRequest: OTPValidatorRequest) {
        viewModelScope.launch {
            otpRepository.verifyMobileOtp(otpValidatorRequest).collect {
                when (it) {
                    is NetworkResult.Success, is NetworkResult.NoContent -> {
                        updateMobileVerified()
                    }

                    is NetworkResult.Error -> {
                        _uiState.value = uiState.value.build {
                            showLoader = false
                        }
                        parseErrorMessage(it.message)
                    }

                    else -> {
                        // Ignore Other states
                    }
                }
            }
        }
    }

    /**
     * Only Success hides the loader and navigates. Unlike verification, NoContent falls into the
     * ignored branch here.
     */
    private fun updateMobileVerified() {
        viewModelScope.launch {
            otpRepository.updateMobileVerified("true").collect{
                when (it) {
                    is NetworkResult.Success -> {
                        _uiState.value = uiState.value.build {
                            showLoader = false

                        }
                        navController.navigate(AuthenticationDirection.dashboard.destination)
                    }

                    is NetworkResult.Error -> {
                        _uiState.value = uiState.value.build {
                            showLoader = false
                        }
                        parseErrorMessage(it.message)
                    }

                    else -> {
                        // Ignore Other states
                    }
                }
            }
        }
    }

    /**
     * A body such as {"errorDescription":"Invalid OTP"} shows "Invalid OTP". Valid JSON without
     * that key, or text that is not JSON, shows "Internal server error". A null message logs
     * "null" and sets no error text.
     */
    private fun parseErrorMessage(networkResponse: String?) {
        Log.w("RemoteError", networkResponse.toString())
        try {
            networkResponse?.let {
                val errorObject = JSONObject(it)
                if (errorObject.has("errorDescription")) {
                    val serverErrorMessage =
                        errorObject.getString("errorDescription").orEmpty()
                    setOtpErrorCode(serverErrorMessage)

                } else {
                    setOtpErrorCode("Internal server error")
                }
            }
        } catch (e: JSONException) {
            setOtpErrorCode("Internal server error")

        }
    }

    /**
     * Only the message and border change; the entered code stays in place.
     */
    private fun setOtpErrorCode(value: String) {
        _uiState.value = uiState.value.build {
            otpErrorMessage = value
            otpBorder = color_E71425
        }
    }

    fun navigateBack() {
        viewModelScope.launch {
            // The flag is passed to logoutUser unchanged. This needs navController to be set
            // first.
            authenticationCommonHelper.get().logoutUser(
                navController,
                true,
            )
        }
    }

    fun setNavControllerValue(navController: NavController) {
        this.navController = navController

    }

    fun initValues(phoneOtp: Boolean?) {
        _uiState.value = uiState.value.build {
            // Null is stored as is.
            this.isPhoneOtp = phoneOtp
        }
    }

    /**
     * The countdown is reset and started here right away. A successful send resets and restarts it
     * again.
     */
    fun resendOtp(countdownTimerViewModel: CountDownTimerViewModel) {
        _uiState.value = uiState.value.build {
            otpValue = ""
            otpErrorMessage = ""
            otpBorder = color_D3D4D4
            showLoader = true
            // The request uses the username and phone number held by the UserManager singleton,
            // with the fixed purpose "UPDATE_PROFILE".
            val requestMobileOtpRequest = SendOtpPhoneRequest(UserManager.getInstance().userName ,UserManager.getInstance().phoneNumber,"UPDATE_PROFILE")
            Log.d("USRERREQ","${UserManager.getInstance().userName},${UserManager.getInstance().phoneNumber}")
            sendMobileOtp(requestMobileOtpRequest,countdownTimerViewModel)


        }
        countdownTimerViewModel.resetCountDownTimer()
        countdownTimerViewModel.startCountDownTimer()
    }

    private fun sendMobileOtp(requestMobileOtpRequest: SendOtpPhoneRequest, countdownTimerViewModel: CountDownTimerViewModel) {
        viewModelScope.launch {
            otpRepository.sendPhoneOTP(requestMobileOtpRequest).collect {
                // The loader is hidden on every emission, whatever its type, before branching.
                _uiState.value = uiState.value.build {
                    showLoader = false

                }
                when (it) {
                    is NetworkResult.Success -> {
                        // If the response has no data, an empty reference is stored, and the next
                        // verification sends it.
                        VerifyManager.instance.transactionRef = it.data?.transRef.orEmpty()
                        countdownTimerViewModel.resetCountDownTimer()
                        countdownTimerViewModel.startCountDownTimer()
                    }
                    is NetworkResult.Error -> {
                        try {
                            // A null message gives a null object and an empty error text with a
                            // red border. JSON without errorDescription makes getString throw, so
                            // the catch shows "Internal server error".
                            val errorObject = it.message?.let { message -> JSONObject(message) }
                            setOtpErrorCode(errorObject?.getString("errorDescription").orEmpty())
                        } catch (e: JSONException) {
                            setOtpErrorCode("Internal server error")
                        }

                    }

                    else -> {
                        // Ignore Other states
                    }
                }
            }
        }
    }


}
