/*
 * Runs a multi-screen account sign-up flow. It keeps the form in a StateFlow of
 * CreateAccountState, turns UI events into state updates, asks the repositories for titles,
 * nationalities, OTPs and registration, and moves between screens through a NavController. Every
 * state change goes through CreateAccountState.build with an update object, and each repository
 * flow is collected by a collector object that gets this view model back. Request bodies read the
 * user's data from the CreateUserManager singleton, and closeClicked clears it. setController and
 * setCountDownTimerVM must be called first, because navigation and closeClicked use those lateinit
 * fields.
 */
package com.cysaria.createAccount

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.dao.otp.OTPValidatorRequest
import com.cysaria.common.dao.otp.Operation
import com.cysaria.common.dao.otp.SendOtpEmailRequest
import com.cysaria.common.dao.otp.SendOtpPhoneRequest
import com.cysaria.common.dao.user.NationalitiesCodeResponse
import com.cysaria.common.events.BottomSheetEventKeys
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.CreateAccountEvent
import com.cysaria.common.repository.ProfileCommonRepository
import com.cysaria.common.utils.isValidEmail
import com.cysaria.common.utils.isValidName
import com.cysaria.common.utils.isValidPhoneNumber
import com.cysaria.common.utils.encrypt.encryptPasswordWithHashSHA1
import com.cysaria.common.utils.encrypt.generateKey
import com.cysaria.common.viewmodel.CountDownTimerViewModel
import com.cysaria.dao.SignUpRequest
import com.cysaria.manager.CreateUserManager
import com.cysaria.navigation.AuthenticationDirection
import com.cysaria.repository.CreateAccountRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Implements CreateAccountView and is shared by several sign-up screens. The state, the
 * retry-sheet flag and the navigation all live here, so every screen sees the same form data.
 */
class CreateAccountViewModel @Inject constructor(
    internal val createAccountRepository: CreateAccountRepository,
    private val profileRepository: ProfileCommonRepository,
) : ViewModel(), CreateAccountView {
    /**
     * These are route keys understood only by navigateToNextScreen; a key with no branch there
     * causes no navigation.
     */
    private companion object {
        private const val navigateToLoginRoot = "navigateToLoginRoot"
        private const val personalDetailsScreen = "personalDetailsScreen"
        private const val passwordScreen = "passwordScreen"
        private const val emailOtp = "emailOtp"
        private const val phoneOtp = "phoneOtp"
        private const val contactDetailScreen = "contactDetailScreen"
        private const val gotoCongratulationScreen = "gotoCongratulationScreen"
    }
    /**
     * This is the single writable state holder. Each change replaces the whole value with the
     * result of build, and uiState exposes it read-only.
     */
    internal val _uiState =
        MutableStateFlow(CreateAccountState())
    val uiState: StateFlow<CreateAccountState> = _uiState
    /**
     * This field is lateinit, so any navigation before setController throws.
     * handleCommonEventListener checks isInitialized for this reason.
     */
    lateinit var navController: NavController
    /**
     * Starts false and is flipped only by toggleRetrySheetState, so observers must treat each
     * change as a toggle rather than a fixed open or closed value.
     */
    private val _isCloseRetrySheet = MutableStateFlow(false)
    val isCloseRetrySheet: StateFlow<Boolean> = _isCloseRetrySheet
    lateinit var countDownTimerViewModel: CountDownTimerViewModel

    /**
     * Starts the nationality and title loads as coroutines, then applies InitValuesUpdate to the
     * state.
     */
    init {
        getNationalitiesCode()
        getTitles()
        initValues()
    }

    fun setController(controller: NavController) {
        this.navController = controller
    }

    private fun initValues() {
        _uiState.value = uiState.value.build(InitValuesUpdate)
    }

    private fun getTitles() {
        viewModelScope.launch {
            profileRepository.getTitles().collect(TitlesCollector(this@CreateAccountViewModel))
        }
    }

    /**
     * Clears the sign-up data held in the singleton, resets the OTP countdown and the screen
     * state, then navigates to the login root.
     */
    override fun closeClicked() {
        CreateUserManager.getInstance().userName = ""
        CreateUserManager.getInstance().lastName = ""
        CreateUserManager.getInstance().nationality = ""
        CreateUserManager.getInstance().emailUser = ""
        CreateUserManager.getInstance().firstName = ""
        // Unlike the other fields, title is reset to a default value of "Mr" rather than to an
        // empty string.
        CreateUserManager.getInstance().title = "Mr"
        CreateUserManager.getInstance().emailTransactionRef = ""
        CreateUserManager.getInstance().password = ""
        CreateUserManager.getInstance().phoneNumber = ""
        CreateUserManager.getInstance().phoneTransactionRef = ""
        // Throws if setCountDownTimerVM has not been called, because countDownTimerViewModel is
        // lateinit.
        countDownTimerViewModel.resetCountDownTimer()
        _uiState.value = uiState.value.build(CloseClickedStateUpdate)
        navigateToNextScreen(navigateToLoginRoot)
    }

    override fun loginClicked() {
        navigateToNextScreen(navigateToLoginRoot)
    }

    private fun getNationalitiesCode() {
        viewModelScope.launch {
            profileRepository.getNationalitiesCode().collect(NationalitiesCodeCollector(this@CreateAccountViewModel))
        }
    }

    fun handleCommonEventListener(event: CommonEvent) {
        // Events are ignored until a NavController has been attached.
        if (!::navController.isInitialized) {
            return
        }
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

            is CommonEvent.NationalityBottomSheetListSelected -> {
                handleNationalitiesSheet(event.key, event.value)
            }

            is CommonEvent.TitlesBottomSheetListSelected -> {
                // A selection with a null value is dropped and leaves the state unchanged.
                event.value?.let { handleTitleSelected(event.key, it) }
            }

            else -> {}
        }
    }

    private fun handleTitleSelected(key: String, value: String) {
        // Selections from other bottom sheets are ignored; only the SELECTED_TITLE key updates the
        // title.
        if (key == BottomSheetEventKeys.SELECTED_TITLE.name) {
            _uiState.value = _uiState.value.build(TitleSelectedUpdate(value))
        }
    }


    private fun handleNationalitiesSheet(key: String, value: NationalitiesCodeResponse) {
        _uiState.value = _uiState.value.build(NationalitySheetUpdate(key, value, this))
    }

    internal fun isValidContactDetails(
        userName: String,
        email: String,
        phoneNumber: String,
        mobileLengthList: List<Int>?
    ): Boolean {
        // Returns true only when the phone passes the length check, the name passes
        // checkNameValidation, and the email is non-empty and well formed. Both helpers return
        // true for invalid input, which is why they are negated here.
        return !isInvalidUserPhone(phoneNumber, mobileLengthList) && !checkNameValidation(userName) && email.isNotEmpty() && isValidEmail(email)
    }

    private fun handleChangedEvent(key: String, value: String) {
        // Maps each event key to one update. Several keys share an update; for example,
        // CountryCodeChanged and SelectedCountry both give CountryCodeChangedUpdate. Unknown keys
        // give null.
        val update: ((CreateAccountState.Builder) -> Unit)? = when (key) {
            CreateAccountEvent.NameChanged.name -> NameChangedUpdate(value, this)
            CreateAccountEvent.EmailChanged.name -> EmailChangedUpdate(value, this)
            CreateAccountEvent.PasswordChanged.name -> PasswordChangedUpdate(value)
            CreateAccountEvent.ConfirmPasswordChanged.name -> ConfirmPasswordChangedUpdate(value)
            CreateAccountEvent.PhoneNumberChanged.name -> PhoneNumberChangedUpdate(value, this)
            CreateAccountEvent.OTPChanged.name -> OtpChangedUpdate(value)
            CreateAccountEvent.OTPPhoneChanged.name -> OtpPhoneChangedUpdate(value)
            CreateAccountEvent.FirstNameChanged.name -> FirstNameChangedUpdate(value)
            CreateAccountEvent.LastNameChanged.name -> LastNameChangedUpdate(value)
            CreateAccountEvent.CountryCodeChanged.name, CreateAccountEvent.SelectedCountry.name -> CountryCodeChangedUpdate(value)
            CreateAccountEvent.TitleChanged.name -> TitleChangedUpdate(value)
            CreateAccountEvent.SelectedPersonTitle.name -> TitleSelectedUpdate(value)
            CreateAccountEvent.NationalityChanged.name -> NationalityChangedUpdate(value)
            CreateAccountEvent.SearchNationality.name, BottomSheetEventKeys.NATIONALITY_SEARCH.name -> SearchNationalityChangedUpdate(value)
            CreateAccountEvent.CountryCodeSearch.name, BottomSheetEventKeys.COUNTRY_CODE_SEARCH.name -> SearchCountryCodeChangedUpdate(value)
            CreateAccountEvent.SelectedNationality.name -> NationalitySelectedUpdate(value)
            else -> null
        }
        // A null update leaves _uiState untouched, so unknown keys cause no state emission.
        update?.let { _uiState.value = uiState.value.build(it) }
    }

    internal fun isInvalidUserPhone(
        userPhone: String,
        mobileLengthList: List<Int>?
    ): Boolean {
        // Returns true when the number is invalid. A null length list skips the length check,
        // because null == false is false. With a list of [9, 10], an 8-digit number that is
        // otherwise valid is still invalid.
        return !isValidPhoneNumber(userPhone) || mobileLengthList?.contains(userPhone.length) == false
    }

    private fun handleFocusedEvent(key: String, value: Boolean) {
        _uiState.value = uiState.value.build(FocusedEventUpdate(key, value, this))
    }

    internal fun checkNameValidation(value: String): Boolean {
        // Returns true for an invalid name. Any name of 6 characters or fewer fails, so "abcdef"
        // fails and "abcdefg" passes if isValidName accepts it.
        return (!isValidName(value) || value.isEmpty() || value.length <= 6)
    }

    private fun handleClickActionEvent(key: String) {
        _uiState.value = uiState.value.build(ClickActionUpdate(key, this))
    }

    fun toggleRetrySheetState() {
        _isCloseRetrySheet.value = !_isCloseRetrySheet.value
    }

    override fun goToPersonalDetailsScreen() {
        navigateToNextScreen(personalDetailsScreen)
    }

    fun goToPasswordScreen() {
        navigateToNextScreen(passwordScreen)
    }

    internal fun gotoCongratulationScreen() {
        navigateToNextScreen(gotoCongratulationScreen)
    }

    fun goToEmailOtpScreen(isResend: Boolean = false) {
        // Applies LoadingUpdate before the request is sent; EmailOtpCollector then handles the
        // result, with isResend telling a first send apart from a resend.
        _uiState.value = uiState.value.build(LoadingUpdate)
        viewModelScope.launch {
            createAccountRepository.sendEmailOtp(
                SendOtpEmailRequest(
                    username = CreateUserManager.getInstance().emailUser.trim().lowercase(),
                    email = CreateUserManager.getInstance().emailUser.trim().lowercase(),
                    operation = Operation.CREATE_USER.name
                )
            ).collect(EmailOtpCollector(this@CreateAccountViewModel, isResend))
        }
    }

    internal fun goToPhoneOtpScreen(isResend: Boolean = false) {
        viewModelScope.launch {
            // The mobile number is the phone code followed by the number with no separator, and
            // the username is sent exactly as stored.
            createAccountRepository.sendPhoneNumberOtp(
                SendOtpPhoneRequest(
                    username = CreateUserManager.getInstance().userName,
                    mobileNumber = CreateUserManager.getInstance().phoneCode + CreateUserManager.getInstance().phoneNumber,
                    operation = Operation.CREATE_USER.name
                )
            ).collect(PhoneOtpCollector(this@CreateAccountViewModel, isResend))
        }
    }

    fun isValidOtp(otp: String) {
        _uiState.value = uiState.value.build(OtpCodeUpdate(otp))
        // The state records every keystroke, but validation runs only once exactly 4 characters
        // are entered. It uses the transaction reference saved by the earlier email OTP send.
        if (otp.length == 4) {
            _uiState.value = uiState.value.build(EmailOtpLoadingUpdate)
            viewModelScope.launch {
                createAccountRepository.validateEmailOtp(
                    OTPValidatorRequest(
                        email = CreateUserManager.getInstance().emailUser.trim().lowercase(),
                        username = CreateUserManager.getInstance().emailUser.trim().lowercase(),
                        transRef = CreateUserManager.getInstance().emailTransactionRef,
                        otp = otp
                    )
                ).collect(OtpResultCollector(this@CreateAccountViewModel))
            }
        }
    }


    internal fun isValidPhoneOtp(otp: String) {
        viewModelScope.launch {
            // The request is sent on every call, whatever the OTP length, and uses the transaction
            // reference from the earlier phone OTP send.
            createAccountRepository.validatePhoneOtp(
                OTPValidatorRequest(
                    username = CreateUserManager.getInstance().userName,
                    transRef = CreateUserManager.getInstance().phoneTransactionRef,
                    otp = otp
                )
            ).collect(PhoneOtpResultCollector(this@CreateAccountViewModel))
        }
    }

    internal fun parseErrorMessage(message: String?) {
        // A null message becomes an empty string, which org.json rejects. That case, or any other
        // text that is not a JSON object, falls into the catch and resets the phone OTP error.
        try {
            _uiState.value = uiState.value.build(PhoneErrorUpdate(JSONObject(message.orEmpty())))
        } catch (exception: Exception) {
            _uiState.value = uiState.value.build(PhoneOtpErrorReset)
        }
    }

    internal fun registerAccount() {
        _uiState.value = uiState.value.build(LoadingUpdate)
        viewModelScope.launch {
            // Trims names, lowercases the username and email, and sends middleName as an empty
            // string. The password is trimmed and hashed with a key derived from the trimmed
            // username, so the username must be stored before this runs. For example, phone code
            // "+44" and number "7000000000" become "+447000000000".
            createAccountRepository.registerUser(
                SignUpRequest(
                    title = CreateUserManager.getInstance().title.orEmpty(),
                    firstName = CreateUserManager.getInstance().firstName.trim(),
                    middleName = "",
                    lastName = CreateUserManager.getInstance().lastName.trim(),
                    nationality = CreateUserManager.getInstance().nationalityId,
                    username = CreateUserManager.getInstance().userName.trim().lowercase(),
                    email = CreateUserManager.getInstance().emailUser.trim().lowercase(),
                    mobileNumber = CreateUserManager.getInstance().phoneCode.trim() + CreateUserManager.getInstance().phoneNumber.trim(),
                    password = encryptPasswordWithHashSHA1(
                        generateKey(CreateUserManager.getInstance().userName.trim()),
                        CreateUserManager.getInstance().password.trim()
                    ),
                    preferredCommunication = "SMS",
                    preferredLanguage = "English",
                )
            ).collect(RegisterAccountCollector(this@CreateAccountViewModel))
        }
    }

    internal fun parseSignUpErrorMessage(networkResponse: String?) {
        // Parsing follows the same pattern as parseErrorMessage: text that is not a JSON object
        // clears the sign-up error through SignUpErrorMessageReset.
        try {
            _uiState.value = uiState.value.build(SignUpErrorFromJson(JSONObject(networkResponse.orEmpty())))
        } catch (exception: Exception) {
            _uiState.value = uiState.value.build(SignUpErrorMessageReset)
        }
    }

    fun resetSignUpErrorMessage() {
        _uiState.value = uiState.value.build(ResetSignUpErrorMessage)
    }

    internal fun navigateToNextScreen(direction: String) {
        // Each key maps to one AuthenticationDirection destination, and the login root is reached
        // with an empty argument. Unmatched keys do nothing.
        when (direction) {
            emailOtp -> {
                navController.navigate(AuthenticationDirection.emailOtp.destination)
            }

            navigateToLoginRoot -> {
                navController.navigate(
                    AuthenticationDirection.loginRootDirection(
                        ""
                    ).destination
                )
            }

            contactDetailScreen -> {
                navController.navigate(AuthenticationDirection.createUserContactDetailsScreen.destination)
            }

            personalDetailsScreen -> {
                navController.navigate(AuthenticationDirection.personalDetailsScreen.destination)
            }

            gotoCongratulationScreen -> {
                navController.navigate(AuthenticationDirection.congratulation.destination)
            }

            passwordScreen -> {
                navController.navigate(AuthenticationDirection.passwordScreen.destination)
            }

            phoneOtp -> {
                navController.navigate(AuthenticationDirection.phoneOtp.destination)
            }
        }
    }

    fun verifyOtp(value: String) {
        // VerifyOtpUpdate receives this view model along with the value, so the OTP check it
        // performs can call back into this class.
        _uiState.value = uiState.value.build(VerifyOtpUpdate(value, this))
    }

    fun resendPhoneOtp() {
        // Clears the phone OTP state before asking for a new code, so the code entered earlier is
        // not checked against the new transaction.
        _uiState.value = uiState.value.build(ResendPhoneOtpReset)
        goToPhoneOtpScreen(true)
    }

    fun setCountDownTimerVM(value: CountDownTimerViewModel) {
        countDownTimerViewModel = value
    }

    fun resendEmailOtp() {
        // Clears the email OTP state first, then sends a new code with isResend set to true so
        // EmailOtpCollector can treat it as a resend.
        _uiState.value = uiState.value.build(ResendEmailOtpReset)
        goToEmailOtpScreen(true)
    }

    internal fun getNationalityCode(value: String?): String {
        var nationality = ""
        var selectedNationList = uiState.value.nationalitiesCodeList
        // Scans the whole loaded list and keeps the last item whose name equals value. If nothing
        // matches, or the list has not loaded yet, it returns an empty string.
        selectedNationList.forEach {
            Log.e("nationalitycode item", it.toString())
            if (it.name == value) {
                nationality = it.nationalityId
            }
        }
        Log.e("nationality", nationality)
        return nationality
    }
}
