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
import com.cysaria.common.network.NetworkResult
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
import org.json.JSONException
import org.json.JSONObject

class CreateAccountViewModel @Inject constructor(
    private val createAccountRepository: CreateAccountRepository,
    private val profileRepository: ProfileCommonRepository,
) : ViewModel(), CreateAccountView {
    private companion object {
        private const val navigateToLoginRoot = "navigateToLoginRoot"
        private const val personalDetailsScreen = "personalDetailsScreen"
        private const val passwordScreen = "passwordScreen"
        private const val emailOtp = "emailOtp"
        private const val phoneOtp = "phoneOtp"
        private const val contactDetailScreen = "contactDetailScreen"
        private const val gotoCongratulationScreen = "gotoCongratulationScreen"
    }
    private val _uiState =
        MutableStateFlow(CreateAccountState())
    val uiState: StateFlow<CreateAccountState> = _uiState
    lateinit var navController: NavController
    private val _isCloseRetrySheet = MutableStateFlow(false)
    val isCloseRetrySheet: StateFlow<Boolean> = _isCloseRetrySheet
    lateinit var countDownTimerViewModel: CountDownTimerViewModel

    init {
        getNationalitiesCode()
        getTitles()
        initValues()
    }

    fun setController(controller: NavController) {
        this.navController = controller
    }

    private fun initValues() {
        _uiState.value = uiState.value.build {
            isProgressLoading = false
            isFirstNameValid = true
            isLastNameValid = true
            isUserNameValid = true
            isPhoneNumberLengthValid = true
            isEmailValid = true
            emailErrorMessage = ""
        }
    }

    private fun getTitles() {
        viewModelScope.launch {
            profileRepository.getTitles().collect { it ->
                when (it) {
                    is NetworkResult.Failure -> {
                        _uiState.value = uiState.value.build {
                            isProgressLoading = false
                        }
                    }

                    is NetworkResult.Loading -> {
                        _uiState.value = uiState.value.build {
                            isProgressLoading = true
                            loadingMessage = it.loadingMessage
                        }
                    }

                    is NetworkResult.Success -> {
                        _uiState.value = uiState.value.build {
                            isSuccess = true
                            isProgressLoading = false
                            titlesList = it.data ?: listOf()
                        }
                    }
                }
            }
        }
    }

    override fun closeClicked() {
        CreateUserManager.getInstance().userName = ""
        CreateUserManager.getInstance().lastName = ""
        CreateUserManager.getInstance().nationality = ""
        CreateUserManager.getInstance().emailUser = ""
        CreateUserManager.getInstance().firstName = ""
        CreateUserManager.getInstance().title = "Mr"
        CreateUserManager.getInstance().emailTransactionRef = ""
        CreateUserManager.getInstance().password = ""
        CreateUserManager.getInstance().phoneNumber = ""
        CreateUserManager.getInstance().phoneTransactionRef = ""
        countDownTimerViewModel.resetCountDownTimer()
        _uiState.value = uiState.value.build {
            isPhoneNumberOtpReady = false
            isEmailBoxSheetReady = false
            isValidFirstName = false
            isValidLastName = false
            isValidUserName = false
            isValidPhoneNumber = false
            isEmailOTPValid = false
            isPhoneNumberOTPValid = false
        }
        navigateToNextScreen(navigateToLoginRoot)
    }

    override fun loginClicked() {
        navigateToNextScreen(navigateToLoginRoot)
    }

    private fun getNationalitiesCode() {
        viewModelScope.launch {
            profileRepository.getNationalitiesCode().collect {
                when (it) {
                    is NetworkResult.Failure -> {
                        _uiState.value = uiState.value.build {
                            isProgressLoading = false
                        }
                    }

                    is NetworkResult.Loading -> {
                        _uiState.value = uiState.value.build {
                            isProgressLoading = true
                            loadingMessage = it.loadingMessage
                        }
                    }

                    is NetworkResult.Success -> {
                        _uiState.value = uiState.value.build {
                            nationalitiesCodeList = it.data ?: arrayListOf()
                            isProgressLoading = false
                        }
                    }
                }
            }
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
                handleTitleSelected(event.key, event.value)
            }

            else -> {}
        }
    }

    private fun handleTitleSelected(key: String, value: String) {
        if (key == BottomSheetEventKeys.SELECTED_TITLE.name) {
            _uiState.value = _uiState.value.build {
                selectedPersonTitle = value
            }
        }
    }


    private fun handleNationalitiesSheet(key: String, value: NationalitiesCodeResponse) {
        _uiState.value = _uiState.value.build {
            when (key) {
                BottomSheetEventKeys.SELECTED_NATIONALITY.name -> {
                    CreateUserManager.getInstance().nationalityId = value.nationalityId
                    selectedNationality = value.name
                    isSelectedNationality = true
                    isValidNationality = true
                }

                BottomSheetEventKeys.SELECTED_COUNTRY_CODE.name -> {
                    selectedCountryCode = value.countryCode
                    countryCode = value.countryCode.removeFirstLastChar()
                    mobileNumberLengthList = value.mobileNumberLengthList
                }

                else -> {}
            }


        }
    }

    private fun isValidContactDetails(
        userName: String,
        email: String,
        phoneNumber: String,
        mobileLengthList: List<Int>?
    ): Boolean {
        val isContactDetailValid =
            !isInvalidUserPhone(phoneNumber, mobileLengthList) && !checkNameValidation(userName) && email.isNotEmpty() && email.isValidEmail()
        return isContactDetailValid
    }

    private fun handleChangedEvent(key: String, value: String) {
        when {
            key == CreateAccountEvent.NameChanged.name -> {
                _uiState.value = uiState.value.build {
                    isValidUserName = !checkNameValidation(value)
                    isUserNameValid = !(checkNameValidation(value) && value.isNotEmpty())
                    isContactDetailsValid = isValidContactDetails(
                        value,
                        email,
                        phoneNumber,
                        mobileNumberLengthList,
                    )
                    userName = value
                }
            }

            key == CreateAccountEvent.EmailChanged.name -> {
                _uiState.value = uiState.value.build {
                    isEmailValid = value.isValidEmail() || value.isEmpty()
                    email = value
                    isContactDetailsValid = isValidContactDetails(
                        userName,
                        value,
                        phoneNumber,
                        mobileNumberLengthList,
                    )
                    emailErrorMessage = if (value.isBlank()) {
                        "Please enter email"
                    } else if (!value.isValidEmail()) {
                        "Invalid Format"
                    } else if (value.isValidEmail()) {
                        ""
                    } else ""
                }
            }

            key == CreateAccountEvent.PasswordChanged.name -> {
                _uiState.value = uiState.value.build {
                    isPasswordFormatValid = value.validatePassword()
                    isConfirmPasswordSameAsPassword = confirmPassword == value
                    password = value
                    isPasswordChecksValid = PasswordChecks.validatePassword(value)
                    passwordErrorMessage = if (value.isNotEmpty() && value.validatePassword()) {
                        ""
                    } else if (value.isBlank()) {
                        "required"
                    } else PasswordValidator.getPasswordRequirements(value)
                }
            }

            key == CreateAccountEvent.ConfirmPasswordChanged.name -> {
                _uiState.value = uiState.value.build {
                    isConfirmPasswordSameAsPassword = value == password
                    isPasswordFormatValid = password.validatePassword()
                    confirmPassword = value
                }
            }

            key == CreateAccountEvent.PhoneNumberChanged.name -> {
                _uiState.value = uiState.value.build {
                    if (value.onlyNumbers()) {
                        isPhoneNumberLengthValid = true
                        phoneNumberErrorMessage = ""
                        isValidPhoneNumber = !isInvalidUserPhone(
                            value, mobileNumberLengthList
                        )
                        phoneNumber = value
                        isContactDetailsValid = isValidContactDetails(
                            userName,
                            email,
                            value,
                            mobileNumberLengthList,
                        )
                    }
                }
            }

            key == CreateAccountEvent.OTPChanged.name -> {
                _uiState.value = uiState.value.build {
                    otpEmail = value
                    validateEmailOtpTextLength = false
                }
            }

            key == CreateAccountEvent.OTPPhoneChanged.name -> {
                _uiState.value = uiState.value.build {
                    otpPhone = value
                }
            }

            key == CreateAccountEvent.FirstNameChanged.name -> {
                _uiState.value = uiState.value.build {
                    firstName = value
                    isValidFirstName = value.isValidName()
                    isFirstNameValid = !(value.isValidName() && value.isNotEmpty())
                }
            }

            key == CreateAccountEvent.LastNameChanged.name -> {
                _uiState.value = uiState.value.build {
                    lastName = value
                    isValidLastName = value.isValidName()
                    isLastNameValid = !(value.isValidName() && value.isNotEmpty())
                }
            }

            key == CreateAccountEvent.CountryCodeChanged.name -> {
                _uiState.value = uiState.value.build {
                    countryCode = value
                }
            }

            key == CreateAccountEvent.CountryCodeSearch.name -> {
                _uiState.value = uiState.value.build {
                    isCountrySearchCode = value
                }
            }

            key == CreateAccountEvent.SelectedCountry.name -> {
                _uiState.value = uiState.value.build {
                    selectedCountry = value
                    countryCode = value
                }
            }

            key == CreateAccountEvent.SelectedPersonTitle.name -> {
                _uiState.value = uiState.value.build {
                    selectedPersonTitle = value
                    personTitle = value
                }
            }

            key == CreateAccountEvent.SelectedNationality.name -> {
                _uiState.value = uiState.value.build {
                    selectedNationality = value
                    nationality = value
                }
            }

            key == CreateAccountEvent.SearchNationality.name -> {
                _uiState.value = uiState.value.build {
                    isNationalitySearchCode = value
                }
            }

            key == BottomSheetEventKeys.COUNTRY_CODE_SEARCH.name -> {
                _uiState.value = uiState.value.build {
                    isCountrySearchCode = value
                }
            }

            key == BottomSheetEventKeys.NATIONALITY_SEARCH.name -> {
                _uiState.value = uiState.value.build {
                    isNationalitySearchCode = value
                }
            }
        }
    }

    private fun isInvalidUserPhone(
        userPhone: String,
        mobileLengthList: List<Int>?
    ): Boolean {
        return !userPhone.isValidPhoneNumber() || mobileLengthList?.contains(userPhone.length) == false
    }

    private fun handleFocusedEvent(key: String, value: Boolean) {
        _uiState.value = uiState.value.build {
            when (key) {
                CreateAccountEvent.FirstNameClicked.name -> {
                    isFirstNameValid = value
                }

                CreateAccountEvent.LastNameFocused.name -> {
                    isLastNameValid = value
                }

                CreateAccountEvent.UserNameFocused.name -> {
                    isUserNameValid = value
                }

                CreateAccountEvent.PhoneNumberFocused.name -> {
                    isPhoneNumberLengthValid = !isInvalidUserPhone(
                        phoneNumber, mobileLengthList = mobileNumberLengthList
                    )
                }

                else -> {}
            }
        }
    }

    private fun checkNameValidation(value: String): Boolean {
        return (!value.isValidName() || value.isEmpty() || value.length <= 6)
    }

    private fun handleClickActionEvent(key: String) {
        _uiState.value = uiState.value.build {
            when (key) {
                CreateAccountEvent.UserNameFocused.name -> {
                    isUserNameValid = !(checkNameValidation(userName) && userName.isNotEmpty())
                }

                CreateAccountEvent.FirstNameFocused.name -> {
                    isFirstNameValid = !(firstName.isValidName() && firstName.isNotEmpty())
                }

                CreateAccountEvent.LastNameFocused.name -> {
                    isLastNameValid = !(lastName.isValidName() && lastName.isNotEmpty())
                    lastNameErrorMessage = if (lastName.isEmpty()) {
                        "Please enter last name"
                    } else if (lastName.isBlank()) {
                        "Last name cannot be empty"
                    } else if (!lastName.isValidName()) {
                        "Last name can only contain alphabets"
                    } else ""
                }

                CreateAccountEvent.FirstNameClicked.name -> {
                    isFirstNameValid = !(firstName.isValidName() && firstName.isNotEmpty())
                    firstNameErrorMessage = if (firstName.isEmpty()) {
                        "Please enter first name"
                    } else if (firstName.isBlank()) {
                        "First name cannot be empty"
                    } else if (!firstName.isValidName()) {
                        "First name can only contain alphabets"
                    } else ""
                }

                CreateAccountEvent.PhoneNumberFocused.name -> {
                    isPhoneNumberLengthValid = !isInvalidUserPhone(
                        phoneNumber, mobileNumberLengthList
                    )
                    phoneNumberErrorMessage = if (phoneNumber.isEmpty()) {
                        "Please enter phone number"
                    } else if (phoneNumber.isBlank()) {
                        "Phone number cannot be empty"
                    } else if (!phoneNumber.isValidPhoneNumber()) {
                        "Invalid phone number"
                    } else ""
                }

                else -> {}
            }
        }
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

    private fun gotoCongratulationScreen() {
        navigateToNextScreen(gotoCongratulationScreen)
    }

    fun goToEmailOtpScreen(isResend: Boolean = false) {
        _uiState.value = uiState.value.build {
            isEmailBoxSheetReady = false
        }
        viewModelScope.launch {
            createAccountRepository.sendEmailOtp(
                request = SendOtpEmailRequest(
                    emailAddress = CreateUserManager.getInstance().emailUser.trim().lowercase(),
                    userName = CreateUserManager.getInstance().emailUser.trim().lowercase(),
                    operation = Operation.CREATE_USER.name
                )
            ).collect {
                when (it) {
                    is NetworkResult.Failure -> {
                        _uiState.value = uiState.value.build {
                            sendEmailOtpException = it.throwable
                            isProgressLoading = false
                        }
                    }

                    is NetworkResult.Loading -> {
                        _uiState.value = uiState.value.build { isProgressLoading = true }
                    }

                    is NetworkResult.Success -> {
                        _uiState.value = uiState.value.build {
                            emailOtpResponse = it.data
                            isProgressLoading = false
                        }
                        if (!isResend) {
                            navigateToNextScreen(emailOtp)
                        }
                    }
                }
            }
        }
    }

    private fun goToPhoneOtpScreen(isResend: Boolean = false) {
        viewModelScope.launch {
            createAccountRepository.sendPhoneNumberOtp(
                request = SendOtpPhoneRequest(
                    userName = CreateUserManager.getInstance().userName,
                    phoneNumber = CreateUserManager.getInstance().phoneCode + CreateUserManager.getInstance().phoneNumber,
                    operation = Operation.CREATE_USER.name
                )
            ).collect {
                when (it) {
                    is NetworkResult.Failure -> {
                        _uiState.value = uiState.value.build {
                            isNetworkException = true
                            sendPhoneOtpException = it.throwable
                            isProgressLoading = false
                            sendOtpPhoneError = it.toString()
                            sendOtpError = it.toString()
                            isError = true
                        }
                        parseErrorMessage(it.toString())
                        _uiState.value = uiState.value.build {
                            sendPhoneOtpException = it.throwable
                            otpPhoneMessage = it.message.orDefault()
                            isProgressLoading = false
                            isPhoneNumberOtpReady = false
                            isEmailOTPValid = true
                            isPhoneNumberOTPValid = true
                        }
                    }

                    is NetworkResult.Loading -> {
                        _uiState.value = uiState.value.build {
                            isNetworkException = false
                            isProgressLoading = true
                            loadingMessage = it.loadingMessage
                            sendOtpError = ""
                            sendOtpPhoneError = ""
                            isError = false
                        }
                    }

                    is NetworkResult.Success -> {
                        _uiState.value = uiState.value.build {
                            phoneOtpResponse = it.data
                            sendOtpPhoneError = ""
                            isProgressLoading = false
                            isEmailOTPValid = true
                            isPhoneNumberOTPValid = true
                            validatePhoneNumberTextLength = true
                        }
                        if (!isResend) {
                            navigateToNextScreen(phoneOtp)
                        }
                    }
                }
            }
        }
    }

    fun isValidOtp(otp: String) {
        _uiState.value = uiState.value.build {
            otpEmail = otp
            validateEmailOtpTextLength = true
        }
        if (otp.length == 4) {
            _uiState.value = uiState.value.build { validateEmailOtpTextLength = false }
            viewModelScope.launch {
                createAccountRepository.validateEmailOtp(
                    request = OTPValidatorRequest(
                        emailAddress = CreateUserManager.getInstance().emailUser.trim()
                            .lowercase(),
                        userName = CreateUserManager.getInstance().emailUser.trim().lowercase(),
                        transactionRef = CreateUserManager.getInstance().emailTransactionRef,
                        otp = otp
                    )
                ).collect {
                    when (it) {
                        is NetworkResult.Failure -> {
                            _uiState.value = uiState.value.build {
                                isNetworkException = true
                                getEmailOtpException = it.throwable
                                isProgressLoading = false
                                sendOtpError = it.toString()
                                isError = true
                                verifyOTPTitle = "check"
                                verifyOTPMessage = "Please check OTP"
                            }
                        }

                        is NetworkResult.Loading -> {
                            _uiState.value = uiState.value.build {
                                isLoading = true
                                isNetworkException = false
                                isProgressLoading = true
                                loadingMessage = it.loadingMessage
                                sendOtpError = ""
                                isError = false
                            }
                        }

                        is NetworkResult.Success -> {
                            _uiState.value = uiState.value.build {
                                isEmailOTPValid = true
                                emailOtpResponse = null
                                isProgressLoading = false
                                validatePhoneNumberTextLength = true
                                verifyOTPTitle = "success"
                                verifyOTPMessage = "Please check your phone for OTP"
                            }
                            goToPhoneOtpScreen()
                        }
                    }
                }
            }
        }
    }


    private fun isValidPhoneOtp(otp: String) {
        viewModelScope.launch {
            createAccountRepository.validatePhoneOtp(
                request = OTPValidatorRequest(
                    emailAddress = null,
                    userName = CreateUserManager.getInstance().userName,
                    transactionRef = CreateUserManager.getInstance().phoneTransactionRef,
                    otp = otp
                )
            ).collect {
                when (it) {
                    is NetworkResult.Failure -> {
                        _uiState.value = uiState.value.build {
                            isNetworkException = true
                            getPhoneOtpException = it.throwable
                            isProgressLoading = false
                            sendOtpError = it.toString()
                            isError = true
                            isPhoneNumberOTPValid = false
                            verifyOTPTitle = "check"
                            verifyOTPMessage = "Please check OTP"
                        }
                    }

                    is NetworkResult.Loading -> {
                        _uiState.value = uiState.value.build {
                            isProgressLoading = true
                            loadingMessage = it.loadingMessage
                            sendOtpError = ""
                            isError = false
                        }
                    }

                    is NetworkResult.Success -> {
                        _uiState.value = uiState.value.build {
                            isPhoneNumberOTPValid = true
                            phoneOtpResponse = null
                            isProgressLoading = false
                        }
                        registerAccount()
                    }
                }
            }
        }
    }

    private fun parseErrorMessage(message: String?) {
        if (message == null) return


        try {
            val jsonObject = JSONObject(message)
            _uiState.value = uiState.value.build { otpMessageError = jsonObject.getString("message") }
        } catch (jSONException: JSONException) {
            _uiState.value = uiState.value.build { otpMessageError = "Something went wrong please try again later" }
        }
    }

    private fun registerAccount() {
        viewModelScope.launch {
            createAccountRepository.registerUser(
                request = SignUpRequest(
                    emirates = "1",
                    firstName = CreateUserManager.getInstance().firstName.trim(),
                    lastName = CreateUserManager.getInstance().lastName.trim(),
                    fullName = CreateUserManager.getInstance().lastName.trim(),
                    nationality = CreateUserManager.getInstance().nationalityId,
                    username = CreateUserManager.getInstance().userName.trim().lowercase(),
                    emailId = CreateUserManager.getInstance().emailUser.trim().lowercase(),
                    phoneNumber = CreateUserManager.getInstance().phoneCode.trim() + CreateUserManager.getInstance().phoneNumber.trim(),
                    password = encryptPasswordWithHashSHA1(
                        generateKey(CreateUserManager.getInstance().userName.trim()),
                        CreateUserManager.getInstance().password.trim()
                    ),
                    preferContact = "SMS",
                    preferLang = "English",
                )
            ).collect {
                when (it) {
                    is NetworkResult.Failure -> {
                        _uiState.value = uiState.value.build {
                            isNetworkException = true
                            getTokenException = it.throwable
                            isProgressLoading = false
                            signUpError = it.toString()
                            isError = true
                            isPhoneNumberOTPValid = false
                        }
                        parseSignUpErrorMessage(it.toString())
                    }

                    is NetworkResult.Loading -> {
                        _uiState.value = uiState.value.build {
                            isProgressLoading = true
                            loadingMessage = it.loadingMessage
                            signUpError = ""
                            isError = false
                        }
                    }

                    is NetworkResult.Success -> {
                        _uiState.value = uiState.value.build {
                            isPhoneNumberOTPValid = true
                            signUpResponse = it.data
                            isProgressLoading = false
                        }
                        gotoCongratulationScreen()
                    }
                }
            }
        }
    }

    private fun parseSignUpErrorMessage(networkResponse: String?) {
        if (networkResponse != null) {
            try {
                val jsonObject = JSONObject(networkResponse)
                _uiState.value = uiState.value.build { signUpErrorMessage = jsonObject.getString("message") }
            } catch (jSONException: JSONException) {
                _uiState.value = uiState.value.build { otpMessageError = "Something went wrong please try again later" }
            }
        }
    }

    fun resetSignUpErrorMessage() {
        _uiState.value = uiState.value.build { signUpErrorMessage = null }
    }

    private fun navigateToNextScreen(direction: String) {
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
        _uiState.value = uiState.value.build {
            isEmailOTPReady = isValidLastName && isValidFirstName && isValidUserName && isValidPhoneNumber && value.isNotEmpty()
        }
    }

    fun resendPhoneOtp() {
        _uiState.value = uiState.value.build {
            isPhoneNumberOtpReady = false
            isEmailBoxSheetReady = false
        }
        goToPhoneOtpScreen(true)
    }

    fun setCountDownTimerVM(value: CountDownTimerViewModel) {
        countDownTimerViewModel = value
    }

    fun resendEmailOtp() {
        _uiState.value = uiState.value.build {
            isEmailBoxSheetReady = false
        }
        goToEmailOtpScreen(true)
    }

    private fun getNationalityCode(value: String): String {
        var nationality = ""
        var selectedNationList = uiState.value.nationalitiesCodeList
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
