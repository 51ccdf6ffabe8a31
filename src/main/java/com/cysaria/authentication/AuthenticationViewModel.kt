package com.cysaria.authentication

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.buildconfig.ModulesBuildConfig
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.LoginToNavigationDirection
import com.cysaria.common.dao.setGlobalLoginDirection
import com.cysaria.common.dao.otp.SendOtpPhoneRequest
import com.cysaria.common.events.AuthenticationEvent
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.repository.OtpRepository
import com.cysaria.common.repository.ProfileCommonRepository
import com.cysaria.common.utils.encrypt.encryptPasswordWithHashSHA1
import com.cysaria.common.utils.encrypt.generateKey
import com.cysaria.common.utils.language.LanguageManager
import com.cysaria.common.viewmodel.CountDownTimerViewModel
import com.cysaria.dao.UserRequest
import com.cysaria.navigation.AuthenticationDirection
import com.cysaria.repository.AuthenticationRepository
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class AuthenticationViewModel @Inject constructor(
    private val languageManager: dagger.Lazy<LanguageManager>,
    private val buildConfig: ModulesBuildConfig,
    private val authenticationRepository: AuthenticationRepository,
    private val rtaDataStore: RtaDataStore,
    private val profileCommonRepository: ProfileCommonRepository,
    private val otpRepository: OtpRepository
) : ViewModel(), AuthenticationView {

    companion object {
        private const val verifyMobileNumber = "verifyMobileNumber"
        private const val navigateForgotPassword = "navigateForgotPassword"
        private const val navigateForgotUsername = "navigateForgotUsername"
        private const val navigateCreateAccount = "CreateAccount"
        private const val navigateDashboard = "navigateDashboard"
        private const val uaePassToLink = "uaePassToLink"
        private const val uaePassUsernameToLink = "uaePassUsernameToLink"
        private const val dashboardRoot = "dashboardRoot"
    }

    lateinit var countDownTimerViewModel: CountDownTimerViewModel
    lateinit var navController: NavController

    var language = ""

    val uaePassClientId get() = buildConfig.uaePassClientId
    val uaePassClientSecret get() = buildConfig.uaePassClientSecret
    val uaePassRedirectUrl get() = buildConfig.uaePassRedirectUrl
    val uaePassEnvironment get() = buildConfig.uaePassEnvironment

    private val _uiState = MutableStateFlow(AuthenticationState())
    val uiState: StateFlow<AuthenticationState> = _uiState
    suspend fun resetIsCallLoginWithUaePassAfterLogout() {
        rtaDataStore.setIsCallSignInWithUaePassAfterOpeningAuthenticationScreen(false)
    }

    init {
        viewModelScope.launch {
            rtaDataStore.isCallSignInWithUaePassAfterOpeningAuthenticationScreen.collect { isCallSignInWithUaePassAfterOpeningAuthenticationScreen ->
                if (isCallSignInWithUaePassAfterOpeningAuthenticationScreen)
                    navController.navigate(AuthenticationDirection.uaePassToLink.destination)
            }

        }
        viewModelScope.launch {
            languageManager.get().appLanguageFlow.collect { currentAppLanguageCode ->
                if (language != currentAppLanguageCode) {
                    _uiState.value = _uiState.value.build {
                        isLocaleChanged = true
                    }
                    language = currentAppLanguageCode
                }
            }
        }
        languageManager.get().appLanguageFlow.onEach {
            language = it
        }.launchIn(viewModelScope)
    }

    fun setController(controller: NavController) {
        this.navController = controller

        rtaDataStore.uaeNavigation
            .onEach {
                if (it.isNotEmpty()) {
                    Log.e("UaeNav", it)
                    _uiState.value = _uiState.value.build {
                        isUaeNavError = false
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    fun setPreFilledUserName(username: String) {
        _uiState.value = _uiState.value.build {
            this.username = username
        }
    }

    override fun authenticate(username: String, password: String) {
        _uiState.value = _uiState.value.build {
            isLoading = true
        }
        if (username.isNotEmpty() && password.isNotEmpty()) {
            val key = username.generateKey()
            val encryptPassword = key.encryptPasswordWithHashSHA1(password)
            viewModelScope.launch {
                authenticationRepository.authenticateUser(
                    UserRequest(
                        username.lowercase(Locale.getDefault()),
                        encryptPassword
                    )
                ).collect { result ->
                    when (result) {
                        is NetworkResult.Failure -> {
                            _uiState.value = _uiState.value.build {
                                isLoading = false
                                errorMessage = result.message.toString()
                            }
                        }

                        is NetworkResult.Loading -> {
                            // already started it at the start of the function
                        }

                        is NetworkResult.Success -> {
                            val dataResponse = result.data
                            if (dataResponse?.success == true) {
                                rtaDataStore.setAuthenticationToken(dataResponse.token)
                                rtaDataStore.setUserName(username)
                                rtaDataStore.setEncryptedPassword(encryptPassword)
                                rtaDataStore.setLoggedIn(true)
                                rtaDataStore.setUaePassCode(dataResponse.uaePassCode)
                                rtaDataStore.setUaePassNotes(dataResponse.uaePassNotes)
                                rtaDataStore.setIsUae(true)
                                rtaDataStore.setHasAccount(true)
                                getUserProfile()
                            } else {
                                _uiState.value = _uiState.value.build {
                                    isLoading = false
                                    errorMessage = null
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    fun setCountDownTimerVM(value: CountDownTimerViewModel) {
        countDownTimerViewModel = value
    }

    private fun sendVerifyMobileOtp(request: SendOtpPhoneRequest) {
        viewModelScope.launch {
            otpRepository.sendPhoneOTP(request).collect {
                when (it) {
                    is NetworkResult.Failure -> {
                        _uiState.value = _uiState.value.build {
                            isLoading = false
                        }
                        it.message?.let(this@AuthenticationViewModel::parseErrorMessage)
                    }

                    is NetworkResult.Loading -> {
                    }

                    is NetworkResult.Success -> {
                        val data = it.data
                        if (data != null) {
                            _uiState.value = _uiState.value.build {
                                isLoading = false
                                sendOtpResponse = data
                            }
                        } else {
                            _uiState.value = _uiState.value.build {
                                isLoading = false
                            }
                        }
                    }
                }
            }
        }
    }

    private fun parseErrorMessage(networkResponse: String?) {
        networkResponse?.let { message ->
            _uiState.value = _uiState.value.build {
                errorMessage = message
            }
        }
    }

    fun handleLoginStateEvents(event: CommonEvent) {
        if (!this::navController.isInitialized) return
        if (event is CommonEvent.ComponentChangedEvent) {
            handleKeyPairsEvents(event.key, event.value)
        } else if (event is CommonEvent.ComponentFocusedEvent) {
            handleKeyPairEventBoolean(event.key, event.focused)
        } else if (event is CommonEvent.ComponentClickedEvent) {
            when(event.key){
                AuthenticationEvent.CreateAccountClicked.name -> {
                    initLoginStateValues()
                    navigateToNextScreen(navigateCreateAccount)
                }

                AuthenticationEvent.LoginClicked.name -> {
                    _uiState.value = _uiState.value.build {
                        isLoginClicked = true
                    }
                    authenticate(
                        _uiState.value.username,
                        _uiState.value.password
                    )
                }

                AuthenticationEvent.ForgotUsernameClicked.name -> {
                    initLoginStateValues()
                    navigateToNextScreen(navigateForgotUsername)
                }

                AuthenticationEvent.ForgotPasswordClicked.name -> {
                    initLoginStateValues()
                    navigateToNextScreen(navigateForgotPassword)
                }

                AuthenticationEvent.ContinueAsAGuestClicked.name -> {
                    setGlobalLoginDirection(LoginToNavigationDirection.None)
                    initLoginStateValues()
                    navigateToNextScreen(dashboardRoot)
                }
            }
        } else if (event is CommonEvent.BottomSheetListSelected) {
            handleBottomSheetEvent(event.key, event.value, event.action)
        }
    }

    private fun handleKeyPairEventBoolean(key: String, value: Boolean) {
        _uiState.value = _uiState.value.build {
            if (key == "username") isUsernameFocused = value else isPasswordFocused = value
        }
    }

    private fun handleKeyPairsEvents(key: String, value: String) {
        _uiState.value = _uiState.value.build {
            if (key == "username") username = value else password = value
            isLoginButtonEnabled = isValidString(username) && isValidString(password)
        }
    }

    private fun isValidString(value: String): Boolean {
        return value.length in 6 until 61
    }

    private fun handleBottomSheetEvent(key: String, value: String, action: () -> Unit) {
        _uiState.value = _uiState.value.build {
            bottomSheetKey = key
            bottomSheetValue = value
            bottomSheetAction = action
        }
    }

    fun getProfileByUaeCode(code: String) {
        _uiState.value = _uiState.value.build {
            isLoading = true
        }
        viewModelScope.launch {
            authenticationRepository.getUaeProfileByCode(code).collect { result ->
                when (result) {
                    is NetworkResult.Failure -> {
                        _uiState.value = _uiState.value.build {
                            isLoading = false
                        }
                        result.message?.let(this@AuthenticationViewModel::parseErrorMessage)
                    }

                    is NetworkResult.Loading -> {
                        // already started it at the start of the function
                    }

                    is NetworkResult.Success -> {
                        val data = result.data
                        if (data != null) {
                            _uiState.value = _uiState.value.build {
                                isLoading = false
                                uaePassResponse = data
                            }
                        } else {
                            _uiState.value = _uiState.value.build {
                                isLoading = false
                            }
                        }
                    }
                }
            }
        }
    }

    fun resetLocale() {
        _uiState.value = _uiState.value.build {
            isLocaleChanged = false
        }
    }

    internal fun updateAndSyncLanguageAcrossApp(context: Context) {
        languageManager.get().updateAndSyncLanguageAcrossApp(context)
    }

    fun navigateToNextScreen(direction: String) {
        when (direction) {
            navigateForgotUsername -> {
                navController.navigate(AuthenticationDirection.forgotUsernameSearch.destination)
            }

            uaePassToLink -> {
                navController.navigate(AuthenticationDirection.uaePassToLink.destination)
            }

            uaePassUsernameToLink -> {
                navController.navigate(AuthenticationDirection.uaePassUsernameToLink.destination)
            }

            dashboardRoot -> {
                navController.navigate(AuthenticationDirection.dashboard.destination)
            }

            navigateDashboard -> {
                navController.navigate(AuthenticationDirection.dashboard.destination)
            }

            verifyMobileNumber -> {
                navController.navigate(AuthenticationDirection.verifyMobile.destination)
            }

            navigateForgotPassword -> {
                navController.navigate(AuthenticationDirection.forgotPasswordSearchScreen.destination)
            }

            navigateCreateAccount -> {
                navController.navigate(AuthenticationDirection.createUserContactDetailsScreen.destination)
            }

            else -> {
                println("No Navigation Found")
            }
        }
    }

    fun initBlockerExecutedValue(value: Boolean) {
        _uiState.value = _uiState.value.build {
            isBlockerExecuted = value
        }
    }

    private fun getUserProfile() {
        viewModelScope.launch {
            profileCommonRepository.getProfileUser().collect {
                when (it) {
                    is NetworkResult.Failure -> {
                        _uiState.value = _uiState.value.build {
                            isLoading = false
                        }
                    }

                    is NetworkResult.Loading -> {
                    }

                    is NetworkResult.Success -> {
                        val data = it.data
                        if (data != null) {
                            _uiState.value = _uiState.value.build {
                                isLoading = false
                                userProfile = data
                            }
                        } else {
                            _uiState.value = _uiState.value.build {
                                isLoading = false
                            }
                        }
                    }
                }
            }
        }
    }

    private fun initLoginStateValues() {
        _uiState.value = _uiState.value.build {
            username = ""
            password = ""
            errorMessage = null
        }
    }

    fun resetErrorState() {
        _uiState.value = _uiState.value.build {
            errorMessage = null
        }
    }
}
