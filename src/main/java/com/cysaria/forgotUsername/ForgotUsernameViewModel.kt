/*
 * Runs the forgot-username screen. It keeps a ForgotUsernameSearchState in a StateFlow and
 * replaces it with the result of build as UI events arrive through handleCommonStateEvents. Events
 * are routed by key name to private handlers for changes, focus, clicks and bottom-sheet picks;
 * these update the input fields, border colours and the search-button flag. The handlers also copy
 * the phone, country code, email and chosen option into the ForgotManager singleton. A search
 * click checks the selected channel, requests an OTP from CreateAccountRepository, stores the
 * returned transaction reference in ForgotManager and opens OTP verification. setController must
 * run before any navigation.
 */
package com.cysaria.forgotUsername

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.dao.OtpVerificationArguments
import com.cysaria.common.dao.otp.Operation
import com.cysaria.common.dao.otp.SendOTPResponse
import com.cysaria.common.dao.otp.SendOtpEmailRequest
import com.cysaria.common.dao.otp.SendOtpPhoneRequest
import com.cysaria.common.events.BottomSheetEventKeys
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.ForgotUsernameEvent
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_D3D4D4
import com.cysaria.common.ui.theme.color_E71425
import com.cysaria.common.utils.isValidEmail
import com.cysaria.common.utils.isValidPhoneNumber
import com.cysaria.manager.ForgotManager
import com.cysaria.manager.ForgotOption
import com.cysaria.navigation.AuthenticationDirection
import com.cysaria.repository.CreateAccountRepository
import com.cysaria.repository.ForgotRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

@HiltViewModel
class ForgotUsernameViewModel @Inject constructor(
    private val forgotRepository: ForgotRepository,
    private val createAccountRepository: CreateAccountRepository,
) : ViewModel() {

    /**
     * Mutable backing state. Handlers write it either by assigning value or through update, then
     * read it back through uiState.value, which is the same flow, so those reads see the write
     * just made.
     */
    private val _uiState = MutableStateFlow(ForgotUsernameSearchState())
    /**
     * Set only by setController. Any navigation before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController

    val uiState: StateFlow<ForgotUsernameSearchState> = _uiState

    /**
     * isValidPhone starts true. It becomes false only when a search click finds an empty or
     * invalid phone number.
     */
    init {
        _uiState.value = _uiState.value.build {
            this.isValidPhone = true
        }
    }

    fun setController(controller: NavController) {
        navController = controller
    }

    /**
     * Selecting email clears the phone number and its error flag and resets the phone border to
     * color_D3D4D4. The two option flags are always set opposite, so passing false here selects
     * mobile. The button state is then recomputed, which also records the option in ForgotManager.
     */
    fun onEmailOptionSelected(selected: Boolean) {
        _uiState.value = _uiState.value.build {
            this.isEmailOptionSelected = selected
            this.isMobileOptionSelected = !selected
            this.showErrorPhone = false
            this.phoneNumber = ""
            this.borderPhone = color_D3D4D4
        }
        isSearchButtonEnable()
    }

    /**
     * Mirror of onEmailOptionSelected: it clears the email, its error message and its border, then
     * recomputes the button state.
     */
    fun onMobileOptionSelected(selected: Boolean) {
        _uiState.value = _uiState.value.build {
            this.isMobileOptionSelected = selected
            this.isEmailOptionSelected = !selected
            this.showInvalidEmailMessage = false
            this.email = ""
            this.emailBorderColor = color_D3D4D4
        }
        isSearchButtonEnable()
    }

    /**
     * Works out whether search is enabled for the selected channel and records that channel in
     * ForgotManager. Email needs a non-empty, valid address. Phone needs at least 7 characters and
     * a valid number, so "12345" stays disabled whatever isValidPhoneNumber says. With neither
     * option selected, both flags are cleared and ForgotManager keeps its previous option.
     */
    private fun isSearchButtonEnable() {

        _uiState.value = _uiState.value.build {
            if (isEmailOptionSelected) {
                isSearchButtonEnable = email.isNotEmpty() && isValidEmail(email)
                ForgotManager.instance.forgotOption = ForgotOption.EMAIL
            } else if (isMobileOptionSelected) {
                isSearchButtonEnable = phoneNumber.length >= 7 && isValidPhoneNumber(phoneNumber)
                ForgotManager.instance.forgotOption = ForgotOption.PHONE
            } else {
                isSearchButtonEnable = false
                isMobileOptionSelected = false
                isEmailOptionSelected = false
            }
        }

    }

    /**
     * Single entry point for screen events. Only the four listed event types are handled and all
     * others are ignored.
     */
    fun handleCommonStateEvents(event: CommonEvent) = when (event) {
        is CommonEvent.ComponentChangedEvent -> {
            handleComponentChangedEvent(event.key, event.value)
        }

        is CommonEvent.ComponentFocusedEvent -> {
            handleComponentFocusedEvent(event.key, event.focused)
        }

        is CommonEvent.ComponentClickedEvent -> {

            handleComponentClickedEvent(event.key)
        }

        is CommonEvent.BottomSheetListSelected -> {
            handleBottomSheetEvent(event.key, event.value)
        }

        else -> {}
    }

    /**
     * Any bottom-sheet pick clears the error, but only SELECTED_COUNTRY changes data. It stores
     * the code locally and in ForgotManager, then empties the country search text.
     */
    private fun handleBottomSheetEvent(key: String, value: String) {
        _uiState.value = _uiState.value.build {

            this.errorGetListName = null

            when (key) {
                BottomSheetEventKeys.SELECTED_COUNTRY.name -> {
                    this.countryCode = value
                    ForgotManager.instance.phoneCode = this.countryCode
                    this.searchCountry = ""
                }
            }
        }
    }

    /**
     * Every click clears the previous error before its branch runs.
     */
    private fun handleComponentClickedEvent(key: String) {

        _uiState.value = _uiState.value.build {
            this.errorGetListName = null
        }

        when (key) {

            // Email is used when its flag is set, otherwise mobile. If neither is selected,
            // nothing happens. For either channel, an empty input only updates flags and sends no
            // request.
            ForgotUsernameEvent.SearchButtonClicked.name -> {
                when (uiState.value.isEmailOptionSelected) {
                    true -> {
                        if (uiState.value.email.isNotEmpty()) {

                            // The pattern result is stored first and then read back from state to
                            // decide between a request and a red border.
                            _uiState.value = _uiState.value.build {
                                isEmailPatternMatched = isValidEmail(uiState.value.email)
                            }
                            if (uiState.value.isEmailPatternMatched) {
                                ForgotManager.instance.emailUser = uiState.value.email
                                // On this path isLoading is set inside the coroutine, while the
                                // phone path sets it before launching.
                                viewModelScope.launch {
                                    _uiState.value =
                                        _uiState.value.build({ isLoading = true })
                                    // The request carries the trimmed email, while
                                    // ForgotManager.emailUser keeps the text as typed.
                                    val request = SendOtpEmailRequest(
                                        username = null,
                                        email = uiState.value.email.trim(),
                                        operation = Operation.FORGOT_USERNAME.name
                                    )
                                    // Every emission clears loading. A success with data stores
                                    // transRef, or "" when it is null, and navigates. A success
                                    // with null data does nothing, because apply then yields null
                                    // and let is skipped. Any other result goes to
                                    // parseErrorMessage.
                                    createAccountRepository.sendEmailOtp(request)
                                        .collect { response ->
                                            _uiState.value =
                                                _uiState.value.build { isLoading = false }
                                            when (response) {
                                                is NetworkResult.Success<SendOTPResponse> -> {
                                                    response.data?.apply {
                                                        ForgotManager.instance.emailTransactionRef =
                                                            transRef?:""
                                                    }?.let {
                                                        navigateToOtpValidationScreen(
                                                            isMobileOptionSelected = uiState.value.isMobileOptionSelected,
                                                            isEmailOptionSelected = uiState.value.isEmailOptionSelected
                                                        )
                                                    }
                                                }

                                                else -> {
                                                    parseErrorMessage(response.message)
                                                }

                                            }
                                        }

                                }

                            } else {

                                // An email that fails the pattern check only turns the border red.
                                // No request is sent.
                                _uiState.update {
                                    it.build {
                                        this.emailBorderColor = color_E71425
                                    }
                                }

                            }
                        }


                    }

                    else -> {
                        when (uiState.value.isMobileOptionSelected) {
                            true -> {
                                // An empty number sends no request and only sets isValidPhone to
                                // false.
                                if (uiState.value.phoneNumber.isNotEmpty()) {
                                    _uiState.value =
                                        _uiState.value.build {
                                            isValidPhone =
                                                isValidPhoneNumber(uiState.value.phoneNumber)

                                        }

                                    // The search check uses isValidPhoneNumber only. The
                                    // 7-character minimum is applied while typing and in
                                    // isSearchButtonEnable.
                                    if (uiState.value.isValidPhone) {
                                        ForgotManager.instance.phone =
                                            uiState.value.phoneNumber
                                        _uiState.update { it.build { isLoading = true } }
                                        viewModelScope.launch {
                                            // Username and mobile number are both the plain
                                            // concatenation of phoneCode and phone, e.g. "44" and
                                            // "7700900" give "447700900".
                                            val request = SendOtpPhoneRequest(
                                                username = ForgotManager.instance.phoneCode + ForgotManager.instance.phone,
                                                mobileNumber = ForgotManager.instance.phoneCode + ForgotManager.instance.phone,
                                                operation = Operation.FORGOT_USERNAME.name
                                            )
                                            // Handled like the email response, except that the
                                            // reference goes to phoneTransactionRef.
                                            createAccountRepository.sendPhoneNumberOtp(request)
                                                .collect {
                                                    _uiState.update { loadinState ->
                                                        loadinState.build { isLoading = false }
                                                    }
                                                    when (it) {
                                                        is NetworkResult.Success<SendOTPResponse> -> {
                                                            it.data?.apply {
                                                                ForgotManager.instance.phoneTransactionRef =
                                                                    transRef?:""
                                                            }?.let {
                                                                navigateToOtpValidationScreen(
                                                                    isMobileOptionSelected = uiState.value.isMobileOptionSelected,
                                                                    isEmailOptionSelected = uiState.value.isEmailOptionSelected
                                                                )
                                                            }
                                                        }

                                                        else -> {
                                                            parseErrorMessage(it.message)
                                                        }

                                                    }
                                                }
                                        }
                                    } else {
                                        // An invalid number marks the border red and stores
                                        // isValidPhone false without calling the repository.
                                        _uiState.update {
                                            it.build {
                                                this.borderPhone = color_E71425
                                                this.isValidPhone = false
                                            }
                                        }
                                    }
                                } else {

                                    _uiState.update { updatePhone ->
                                        updatePhone.build {
                                            this.isValidPhone = false
                                        }
                                    }
                                }
                            }

                            else -> {

                            }

                        }
                    }
                }

            }

            // Leaves this flow for the login root, passing an empty string as its argument.
            ForgotUsernameEvent.RegisterButtonClicked.name -> {
                navController.navigate(AuthenticationDirection.loginRootDirection("").destination)
            }

        }

    }

    /**
     * A null message leaves state unchanged. A JSON body with errorDescription shows that text.
     * JSON without that key, or text that is not JSON, sets errorGetListName to "" rather than
     * null.
     */
    private fun parseErrorMessage(networkResponse: String?) {
        networkResponse?.let {
            try {
                val jsonObj = JSONObject(networkResponse)
                _uiState.update {
                    it.build {
                        this.errorGetListName =
                            if (jsonObj.has("errorDescription")) jsonObj.getString("errorDescription")
                                ?: "" else ""
                    }
                }

            } catch (e: JSONException) {
                _uiState.update {
                    it.build {
                        this.errorGetListName = ""
                    }
                }
            }
        }
    }

    /**
     * Focusing one field marks the other as unfocused. The border is color_E71425 while that
     * field's error flag is set. Otherwise it is color_171C8F when focused and color_D3D4D4 when
     * not.
     */
    private fun handleComponentFocusedEvent(key: String, focused: Boolean) {
        _uiState.value = _uiState.value.build {

            this.errorGetListName = null

            when (key) {
                ForgotUsernameEvent.EmailFocused.name -> {
                    this.isEmailFieldFocused = focused
                    this.isPhoneFieldFocused = false
                    if (focused) this.emailBorderColor =
                        if (this.showInvalidEmailMessage == true) color_E71425 else color_171C8F
                    else this.emailBorderColor =
                        if (this.showInvalidEmailMessage == true) color_E71425 else color_D3D4D4
                }

                ForgotUsernameEvent.PhoneFocused.name -> {
                    this.isEmailFieldFocused = false
                    this.isPhoneFieldFocused = focused
                    if (focused) {
                        this.borderPhone = if (this.showErrorPhone) color_E71425 else color_171C8F
                    } else {
                        this.borderPhone = if (this.showErrorPhone) color_E71425 else color_D3D4D4
                    }
                }
            }
        }
    }

    /**
     * Text fields are validated on every keystroke, and each change clears any server error first.
     */
    private fun handleComponentChangedEvent(key: String, value: String) {

        _uiState.value = _uiState.value.build {

            this.errorGetListName = null
            when (key) {
                ForgotUsernameEvent.EmailChanged.name -> {
                    this.email = value
                    this.isPhoneFieldFocused = false
                    // The email is rechecked on each change, so the message, border and button all
                    // follow the current text.
                    this.showInvalidEmailMessage = !isValidEmail(this.email)
                    this.emailBorderColor =
                        if (this.showInvalidEmailMessage == false) color_171C8F else color_E71425
                    this.isSearchButtonEnable = this.showInvalidEmailMessage == false
                }

                ForgotUsernameEvent.PhoneChanged.name -> {
                    this.phoneNumber = value
                    this.isEmailFieldFocused = false
                    // A number is flagged when invalid or shorter than 7 characters, e.g. "123456"
                    // is always flagged. The raw text is also copied to ForgotManager on every
                    // change.
                    this.showErrorPhone =
                        !isValidPhoneNumber(this.phoneNumber) || this.phoneNumber.length < 7
                    this.borderPhone = if (!this.showErrorPhone) color_171C8F else color_E71425
                    ForgotManager.instance.phone =
                        this.phoneNumber

                    this.isSearchButtonEnable = !this.showErrorPhone
                }

                ForgotUsernameEvent.CountryCodeChanged.name -> {
                    this.countryCode = value
                    ForgotManager.instance.phoneCode = this.countryCode
                }

                // Clears only the text. showErrorPhone, the border and the button flag keep their
                // previous values.
                ForgotUsernameEvent.PhoneClear.name -> {
                    this.phoneNumber = ""
                }

                // Clears the text and hides the message, but leaves the border colour and button
                // flag as they were.
                ForgotUsernameEvent.EmailClear.name -> {
                    this.email = ""
                    this.showInvalidEmailMessage = false
                }

                // Holds the filter text for the country list. It is emptied again when a country
                // is picked.
                BottomSheetEventKeys.COUNTRY_CODE_SEARCH.name -> {
                    this.searchCountry = value
                }
            }
        }
    }

    /**
     * Both channels open the same destination. Only isEmailVerification, taken from the email
     * flag, and the fixed flowType "username" tell the OTP screen which channel was used.
     */
    private fun navigateToOtpValidationScreen(
        isMobileOptionSelected: Boolean,
        isEmailOptionSelected: Boolean,
    ) {
        val arguments = OtpVerificationArguments(
            isEmailVerification = isEmailOptionSelected,
            flowType = "username"
        )
        navController.navigate(
            AuthenticationDirection.forgotUsernamePhoneOtpVerify(
                arguments = arguments
            ).destination
        )
    }
}
