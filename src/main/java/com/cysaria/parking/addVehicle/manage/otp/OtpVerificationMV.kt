/*
 * ViewModel behind an OTP entry screen that confirms a mobile number while managing a vehicle.
 * Typed text arrives through handleCommonEventListener, and a 4-character value triggers a verify
 * call. On success it hands a ManageVehicleArguments result to the previous back stack entry and
 * pops back. Server errors are read from a JSON body into an error message and red border. Resend
 * clears the field, requests a new OTP, stores the returned transRef in argument and restarts the
 * countdown. setController must run before verify or resend, since navController and argument are
 * lateinit and reading them earlier throws.
 */
package com.cysaria.parking.addVehicle.manage.otp

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.otp.OTPValidatorRequest
import com.cysaria.common.dao.otp.SendOTPResponse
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
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

class OtpVerificationMV @Inject constructor(
    private var otpRepository: OtpRepository,
    private val rtaDataStore: RtaDataStore
) : ViewModel() {

    private val _uiState: MutableStateFlow<OtpVerifyStateManagement> =
        MutableStateFlow(OtpVerifyStateManagement.initialise())
    val uiState: StateFlow<OtpVerifyStateManagement> = _uiState
    lateinit var navController: NavController
    /**
     * Replaced by a copy with a new transRef after each successful resend, so later verify calls
     * use the newest reference.
     */
    lateinit var argument: OtpArguments

    fun setController(controller: NavController, detailArgument: OtpArguments) {
        navController = controller
        argument = detailArgument
        _uiState.value = uiState.value.build {
            bundleArguments = detailArgument
        }
    }

    fun handleCommonEventListener(event: CommonEvent) {
        when (event) {
            is CommonEvent.ComponentChangedEvent -> {
                handleChangedEvent(event.key, event.value)
            }

            is CommonEvent.ComponentFocusedEvent -> {
                handleFocusedEvent(event.key, event.focused)
            }

            is CommonEvent.ComponentClickedEvent -> {
                handleClickActionEvent(event.key)
            }

            else -> {}
        }
    }

    private fun handleChangedEvent(key: String, value: String) {
        // Only the OTP phone field is handled; changes from any other key leave the state
        // untouched.
        if (key == ManageProfileEventsKeys.OTPPhoneChanged.name) {
            isValidPhoneOtp(value)
        }
    }

    private fun isValidPhoneOtp(value: String) {
        // Every edit clears any earlier error and restores the normal border, so an error stays
        // visible only until the user types again.
        _uiState.value = uiState.value.build {
            otpValue = value
            otpBorder = color_171C8F
            otpErrorMessage = ""
            // Verify automatically once the full 4-digit OTP has been entered
            if (value.length == 4) {
                showLoader = true
                // Launches a coroutine and returns at once, so calling it inside the build block
                // does not delay the state update.
                sendValidateRequest(value)
            }
        }
    }

    fun sendValidateRequest(value: String) {
        // transRef comes from argument, which matches the latest OTP sent, and the username from
        // the shared UserManager instance.
        val verifyUserNameRequest = OTPValidatorRequest(
            username = UserManager.getInstance().userName,
            transRef = argument.transRef,
            otp = value
        )
        sendValidateMobileOtp(verifyUserNameRequest)
    }

    private fun sendValidateMobileOtp(otpValidatorRequest: OTPValidatorRequest) {
        viewModelScope.launch {
            otpRepository.verifyMobileOtp(otpValidatorRequest)
                .collect { networkResult ->
                    when (networkResult) {
                        is NetworkResult.NoContent, is NetworkResult.Success -> {
                            val prevBackStackEntry =
                                navController.previousBackStackEntry
                            // The previous screen must read the same "BackStackBundle" key to
                            // receive the phone number, the true flag, the autopay status and the
                            // vehicle info.
                            prevBackStackEntry?.savedStateHandle?.set(
                                "BackStackBundle", ManageVehicleArguments(
                                    argument.phoneNumber, true,
                                    autoPayStatus = argument.autoPayStatus,
                                    vehicleInfo = argument.vehicleInfo
                                )
                            )
                            navController.popBackStack()
                        }

                        is NetworkResult.Error -> {
                            // The loader is hidden only here, because on success the screen is
                            // popped instead.
                            _uiState.value = uiState.value.build {
                                showLoader = false
                            }
                            parseErrorMessage(networkResponse = networkResult.message)
                        }

                        else -> {}
                    }

                }
        }
    }

    /**
     * With null input only the log line runs. {"errorDescription":"Invalid OTP"} shows "Invalid
     * OTP". JSON without that field, or text that is not JSON, shows "Internal server error".
     */
    fun parseErrorMessage(networkResponse: String?) {
        Log.w("RemoteError", "$networkResponse")

        try {

            networkResponse?.let {
                val jsonObject = JSONObject(it)
                if (jsonObject.has("errorDescription")) {
                    val errorMessage = jsonObject.getString("errorDescription")
                    setOtpErrorCode(errorMessage ?: "")
                } else {
                    setOtpErrorCode("Internal server error")
                }
            }
        } catch (e: JSONException) {
            setOtpErrorCode("Internal server error")
        }
    }

    /**
     * An empty value still turns the border red but shows no text.
     */
    fun setOtpErrorCode(value: String) {
        _uiState.value = uiState.value.build {
            otpErrorMessage = value
            otpBorder = color_E71425
        }
    }


    private fun handleClickActionEvent(key: String) {

    }

    private fun handleFocusedEvent(key: String, focused: Boolean) {

    }

    fun setNavControllerValue(navController: NavController) {
        this.navController = navController
    }

    fun initValues(phoneOtp: Boolean?) {
        _uiState.value = uiState.value.build {
            this.isPhoneOtp = phoneOtp
        }
    }


    /**
     * Resets the field to an empty value with a grey border before requesting a fresh code for
     * argument.phoneNumber.
     */
    fun resendOtp(countdownTimerViewModel: CountDownTimerViewModel) {
            _uiState.value = uiState.value.build {
                otpValue = ""
                otpErrorMessage = ""
                otpBorder = color_D3D4D4
                showLoader = true

                val sendMobileOTPRequest = SendOtpPhoneRequest(
                    UserManager.getInstance().userName,
                    argument.phoneNumber, "validatemobile"
                )
                sendMobileOtp(
                    sendMobileOTPRequest,
                    countdownTimerViewModel
                )

        }

    }

    private fun sendMobileOtp(
        requestMobileOtpRequest: SendOtpPhoneRequest,
        countdownTimerViewModel: CountDownTimerViewModel
    ) {
        viewModelScope.launch {
            // Every emitted result hides the loader, including results that fall into the else
            // branch.
            otpRepository.sendPhoneOTP(requestMobileOtpRequest).collect { networkResult ->
                _uiState.value = uiState.value.build {
                    showLoader = false
                }
                when (networkResult) {
                    is NetworkResult.Success -> {
                        val sendMobileResponse = networkResult.data as? SendOTPResponse?
                        val transRef = sendMobileResponse?.transRef ?: ""
                        argument = argument.copy(transRef = transRef)
                        // Reset before start so the countdown begins again from its full length,
                        // and only after a successful send.
                        countdownTimerViewModel.resetCountDownTimer()
                        countdownTimerViewModel.startCountDownTimer()
                    }

                    is NetworkResult.Error -> {

                        // With no message the border still turns red, but the error text is empty.
                        networkResult.message?.let { parseErrorMessage(it) } ?: setOtpErrorCode("")
                    }

                    else -> {}
                }
            }
        }
    }
}
