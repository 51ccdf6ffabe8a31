/*
 * Runs a forgot-password flow: live validation of a typed username, a server check that the
 * username exists, a choice between an email and a phone OTP channel in a bottom sheet, sending
 * that OTP, then navigation to the verification screen. The UI sends CommonEvent objects to
 * handleCommonEventStates, which dispatches them by key name to handlers that replace
 * _uiState.value with the result of build. The ForgotManager singleton carries the username,
 * email, phone and transaction references between steps. validateAndNavigate fills those
 * ForgotManager values, so it has to succeed before the bottom-sheet proceed sends its request.
 * setController must run before any navigation.
 */
package com.cysaria.forgotPassword

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.dao.OtpVerificationArguments
import com.cysaria.common.dao.otp.Operation
import com.cysaria.common.dao.otp.SendOtpEmailRequest
import com.cysaria.common.dao.otp.SendOtpPhoneRequest
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.ForgotPasswordSearchEvent
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_D3D4D4
import com.cysaria.common.ui.theme.pure_red_color
import com.cysaria.common.utils.isValidName
import com.cysaria.dao.ValidateUserResponse
import com.cysaria.manager.ForgotManager
import com.cysaria.navigation.AuthenticationDirection
import com.cysaria.repository.CreateAccountRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

class ForgotPasswordViewModel
@Inject
constructor(
    private var createAccountRepository: CreateAccountRepository,
) : ViewModel() {
    // Only this view model writes the state, and it always assigns a whole new value from build;
    // uiState exposes the same flow to the UI as read-only.
    private val _uiState: MutableStateFlow<ForgotPasswordState> =
        MutableStateFlow(ForgotPasswordState())
    val uiState: StateFlow<ForgotPasswordState> = _uiState
    var usernameFocused = false
    fun setController(controller: NavController) {
        this.navController = controller
    }

    // Because this is lateinit, any navigate call made before setController throws
    // UninitializedPropertyAccessException.
    lateinit var navController: NavController

    fun onOTPVerificationOptionSelected(option: String) {
        _uiState.value =
            _uiState.value.build {
                otpOptionSelected = option
                // This reads back the option just assigned in the same builder, so the button is
                // enabled only for a non-empty selection.
                isProceedBottomSheetButtonEnabled = otpOptionSelected?.isNotEmpty() == true
            }
    }

    // Event kinds other than changed, focused and clicked are ignored.
    fun handleCommonEventStates(event: CommonEvent) {
        when (event) {
            is CommonEvent.ComponentChangedEvent -> {
                handleComponentChangedEvent(event.key, event.value)
            }

            is CommonEvent.ComponentFocusedEvent -> {
                handleComponentFocusedEvent(event.key, event.focused)
            }

            is CommonEvent.ComponentClickedEvent -> {
                handleComponentClickedEvent(event.key)
            }

            else -> {}
        }
    }

    private fun handleComponentClickedEvent(key: String) {
        // Keys are compared against ForgotPasswordSearchEvent names, so the UI must send exactly
        // those names.
        if (key == ForgotPasswordSearchEvent.OnClickProceedButtonEvent.name) {
            validateAndNavigate()
        } else if (key == ForgotPasswordSearchEvent.OnClickProceedButtonEventFromBottomSheet.name) {
            _uiState.value = _uiState.value.build { this.loader = true }
            // An option containing "@" selects the email channel. Anything else, including a null
            // selection, selects the phone channel: null?.contains gives null, which is not true.
            // For example "j***@x.com" goes to email and "0123****89" goes to phone.
            if (uiState.value.otpOptionSelected?.contains("@") == true) {
                viewModelScope.launch {
                    // The request is built from the ForgotManager fields that validateAndNavigate
                    // stored for an existing user.
                    createAccountRepository.sendForgotEmailOtp(
                        SendOtpEmailRequest(
                            ForgotManager.instance.userName,
                            ForgotManager.instance.emailUser,
                            Operation.RESET_PASSWORD.name
                        )
                    ).collect { result ->
                        _uiState.value = uiState.value.build { this.loader = false }
                        // The loader is cleared on every emission before the result is inspected,
                        // so it ends false whichever result arrives.
                        when (result) {
                            is NetworkResult.Success -> {
                                // A success without data leaves the stored reference untouched; a
                                // missing transRef is stored as an empty string.
                                result.data?.let { data ->
                                    ForgotManager.instance.emailTransactionRef = data.transRef.orEmpty()
                                }
                                // The first argument is true on this email path and false on the
                                // phone path; the second is "password" on both.
                                navController.navigate(
                                    AuthenticationDirection.forgotUsernamePhoneOtpVerify(
                                        OtpVerificationArguments(true, "password")
                                    ).destination
                                )
                            }

                            else -> {
                                // On an email failure only errorApi changes; the bottom-sheet flag
                                // is left as it is.
                                parseErrorMessage(networkResponse = result.message)
                            }
                        }
                    }
                }
            } else {
                viewModelScope.launch {
                    createAccountRepository.sendForgotPhoneNumberOtp(
                        SendOtpPhoneRequest(
                            ForgotManager.instance.userName,
                            ForgotManager.instance.phone,
                            Operation.RESET_PASSWORD.name
                        )
                    ).collect { result ->
                        _uiState.value = uiState.value.build { this.loader = false }
                        when (result) {
                            is NetworkResult.Success -> { // Handle success
                                // This stores the phone reference, kept separate from the email
                                // reference written on the other path.
                                result.data?.let { data ->
                                    ForgotManager.instance.phoneTransactionRef = data.transRef.orEmpty()
                                }
                                navController.navigate(
                                    AuthenticationDirection.forgotUsernamePhoneOtpVerify(
                                        OtpVerificationArguments(false, "password")
                                    ).destination
                                )
                            }
                            else -> { // Handle error
                                // On a phone failure the OTP bottom sheet is closed before
                                // errorApi is set.
                                _uiState.value =
                                    _uiState.value.build {
                                        isOpenOtpVerificationBottomSheet = false
                                    }
                                parseErrorMessage(result.message)
                            }
                        }
                    }
                }
            }
        } else if (key == ForgotPasswordSearchEvent.RegisterButtonClicked.name) {
            navController.navigate(
                AuthenticationDirection.loginRootDirection("").destination
            )
        } else {
            // An unrecognised click key only prints to standard output and leaves the state
            // unchanged.
            println("Invalid Action")
        }
    }

    private fun handleComponentFocusedEvent(
        key: String,
        focused: Boolean
    ) {
        _uiState.value =
            _uiState.value.build {
                when (key) {
                    ForgotPasswordSearchEvent.UserNameFocused.name -> {
                        isOpenOtpVerificationBottomSheet = false
                        // This runs inside the build block, so the focus flag is written in the
                        // same step as the border and button updates that follow.
                        usernameFocused = focused
                        if (username.isNotEmpty() && focused) {
                            if (usernameFocused && username.isNotEmpty()) {
                                // In these handlers isValidUsername is set true when the name
                                // fails isValidString, so it marks the error state; a passing name
                                // clears it and enables proceed.
                                if (isValidString(username)) {
                                    usernameBorderColor = color_171C8F
                                    isValidUsername = false
                                    isProceedButtonEnable = true
                                } else {
                                    usernameBorderColor = pure_red_color
                                    isValidUsername = true
                                    isProceedButtonEnable = false
                                }
                            } else {
                                usernameBorderColor = color_D3D4D4
                                isValidUsername = false
                                isProceedButtonEnable = false
                            }
                        } else {
                            // For an empty name, or when focus is lost, only the border colour
                            // changes; the validity and button flags keep their previous values.
                            if (focused) {
                                usernameBorderColor = color_171C8F
                            } else {
                                usernameBorderColor = color_D3D4D4
                            }
                        }
                    }
                    else -> {}
                }
            }
    }

    private fun handleComponentChangedEvent(
        key: String,
        value: String
    ) {
        _uiState.value =
            _uiState.value.build {
                when (key) {
                    ForgotPasswordSearchEvent.UserNameChanged.name -> {
                        // The raw value is stored before validation, and any open error sheet is
                        // hidden while the user types.
                        username = value
                        isShowErrorBottomSheet = false
                        if (usernameFocused && username.isNotEmpty()) {
                            // For example, with focus and the value "abc", the length 3 is outside
                            // 6..60, so the border turns red and proceed is disabled. A value such
                            // as "abcdef" passes the length check, and isValidName then decides.
                            if (isValidString(username)) {
                                usernameBorderColor = color_171C8F
                                isValidUsername = false
                                isProceedButtonEnable = true
                            } else {
                                usernameBorderColor = pure_red_color
                                isValidUsername = true
                                isProceedButtonEnable = false
                            }
                        } else {
                            // An empty or unfocused field always disables proceed; the border
                            // shows only the focus state.
                            usernameBorderColor = if (usernameFocused) color_171C8F else color_D3D4D4
                            isValidUsername = false
                            isProceedButtonEnable = false
                        }
                    }
                    // The supplied value is stored as given, and only the button is disabled; the
                    // border and validity flags are left alone.
                    ForgotPasswordSearchEvent.ClearUserName.name -> {
                        username = value
                        isProceedButtonEnable = false
                    }
                    else -> {}
                }
            }
    }

    private fun validateAndNavigate() {
        _uiState.value =
            _uiState.value.build {
                // The loader is turned on and all sheets and the previous API error are reset
                // before the request starts.
                loader = true
                errorApi = null
                isShowErrorBottomSheet = false
                isOpenOtpVerificationBottomSheet = false
                isErrorSheetVisible = false
            }
        viewModelScope.launch {
            val result: Flow<NetworkResult<ValidateUserResponse>> =
                createAccountRepository.checkUserName(_uiState.value.username)
            result.collect { result ->
                when (result) {
                    is NetworkResult.Success -> {
                        _uiState.value =
                            uiState.value.build {
                                loader = false
                            }
                        // A success with null data only clears the loader; no sheet opens and no
                        // flag changes.
                        result.data?.let { data ->
                            if (data.exists == true) {
                                _uiState.value =
                                    _uiState.value.build {
                                        isOpenOtpVerificationBottomSheet = true
                                        // These ForgotManager writes are side effects inside the
                                        // build block, made together with the state change that
                                        // opens the sheet.
                                        ForgotManager.instance.emailUser = data.email.orEmpty()
                                        ForgotManager.instance.phone = data.mobileNumber.orEmpty()
                                        // The list order is fixed: index 0 is the masked email and
                                        // index 1 is the masked phone number.
                                        otpVerificationList =
                                            listOf(
                                                maskOtpSheetString(data.email.orEmpty()),
                                                maskOtpSheetString(data.mobileNumber.orEmpty())
                                            )
                                        ForgotManager.instance.userName = username
                                        isValidUsername = true
                                        isProceedButtonEnable = true
                                    }
                            } else {
                                // For an unknown user the border turns red and the error sheet
                                // opens, while proceed stays enabled.
                                _uiState.value =
                                    uiState.value.build {
                                        isValidUsername = false
                                        usernameBorderColor = pure_red_color
                                        isShowErrorBottomSheet = true
                                        isProceedButtonEnable = true
                                    }
                            }
                        }
                    }

                    else -> {
                        _uiState.value =
                            uiState.value.build {
                                loader = false
                            }
                        parseErrorMessage(networkResponse = result.message)
                    }
                }
            }
        }
    }

    fun initBlockerExecutedValue(value: Boolean) {
        _uiState.value =
            _uiState.value.build {
                // The caller's value is copied into isErrorSheetVisible with no other state
                // change.
                isErrorSheetVisible = value
            }
    }

    internal fun parseErrorMessage(networkResponse: String?) {
        // A null message leaves the state unchanged. Malformed JSON, or JSON without
        // errorDescription, sets errorApi to an empty string; {"errorDescription":"Locked"} sets
        // "Locked".
        networkResponse?.let { response ->
            try {
                val jsonObj = JSONObject(response)

                _uiState.value =
                    _uiState.value.build {
                        errorApi =
                            if (jsonObj.has("errorDescription")) {
                                jsonObj.getString("errorDescription") ?: ""
                            } else {
                                ""
                            }
                    }
            } catch (e: JSONException) {
                _uiState.value =
                    _uiState.value.build {
                        errorApi = ""
                    }
            }
        }
    }

    internal fun isValidString(input: String): Boolean {
        val len = input.length
        // Any string passing the 6..60 length range is already non-empty, so the final check never
        // changes the result.
        return len in 6..60 && isValidName(input) && input.isNotEmpty()
    }

    // Masking is chosen by the presence of "@". The end index of replaceRange is exclusive, so the
    // character just before "@" is included in the mask.
    internal fun maskOtpSheetString(input: String): String {
        var output = input
        if (input.contains("@")) {
            // If '@' exists, mask the characters before '@', keeping the first one when there are at least two
            val atIndex = input.indexOf("@")
            val endIndex = atIndex - 1
            val startIndex = if (endIndex >= 1) 1 else 0
            val asterisks = "*".repeat(endIndex - startIndex + 1)
            output = input.replaceRange(startIndex, atIndex, asterisks)
        } else {
            // If the string length is greater than 6 characters
            if (input.length > 6) {
                // The first four and last two characters stay visible. For example, "0123456789"
                // (length 10) has positions 4 to 7 replaced by four asterisks, giving
                // "0123****89". "1234567" becomes "1234*67". Strings of six characters or fewer,
                // including empty ones, are returned unchanged.
                val startIndex = 4
                val endIndex = input.length - 2
                val asterisks = "*".repeat(input.length - 6)
                output = input.replaceRange(startIndex, endIndex, asterisks)
            }
        }

        return output
    }
}
