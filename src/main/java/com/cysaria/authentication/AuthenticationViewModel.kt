/*
 * Runs the login screen. Screen events enter through handleLoginStateEvents and become update
 * objects, and build folds each one into the current AuthenticationState, replacing the value the
 * screen observes. Login, OTP and profile requests run in viewModelScope, and collector classes
 * receive this view model so they can write state or navigate afterwards. setController must be
 * called first, because events that arrive before it are dropped. From init, the stored sign-in
 * flag and the app language are collected for as long as the view model lives.
 */
package com.cysaria.authentication

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.buildconfig.ModulesBuildConfig
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.LoginToNavigationDirection
import com.cysaria.common.dao.globalLoginDirection
import com.cysaria.common.dao.otp.SendOtpPhoneRequest
import com.cysaria.common.events.AuthenticationEvent
import com.cysaria.common.events.CommonEvent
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
    internal val languageManager: dagger.Lazy<LanguageManager>,
    private val buildConfig: ModulesBuildConfig,
    private val authenticationRepository: AuthenticationRepository,
    internal val rtaDataStore: RtaDataStore,
    private val profileCommonRepository: ProfileCommonRepository,
    private val otpRepository: OtpRepository
) : ViewModel(), AuthenticationView {

    /**
     * These are the route keys matched in navigateToNextScreen. dashboardRoot and
     * navigateDashboard both lead to the same dashboard destination.
     */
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

    /**
     * Both are lateinit, so reading one before its setter has run throws. navController is guarded
     * only in handleLoginStateEvents, not in navigateToNextScreen.
     */
    lateinit var countDownTimerViewModel: CountDownTimerViewModel
    lateinit var navController: NavController

    /**
     * Stays empty until the language flow first emits, then follows each emission through the
     * collector started in init.
     */
    var language = ""

    val uaePassClientId get() = buildConfig.uaePassClientId
    val uaePassClientSecret get() = buildConfig.uaePassClientSecret
    val uaePassRedirectUrl get() = buildConfig.uaePassRedirectUrl
    val uaePassEnvironment get() = buildConfig.uaePassEnvironment

    /**
     * Internal so that collectors and update classes in the module can push new state. The screen
     * gets only the read-only uiState view of the same flow.
     */
    internal val _uiState = MutableStateFlow(AuthenticationState())
    val uiState: StateFlow<AuthenticationState> = _uiState
    /**
     * Clears the stored flag that the first collector in init watches, so that collector sees
     * false on its next emission.
     */
    suspend fun resetIsCallLoginWithUaePassAfterLogout() {
        rtaDataStore.setIsCallSignInWithUaePassAfterOpeningAuthenticationScreen(false)
    }

    /**
     * Starts three coroutines. The language flow is collected twice: once by LanguageCollector and
     * once to refresh the language field.
     */
    init {
        viewModelScope.launch {
            rtaDataStore.getIsCallSignInWithUaePassAfterOpeningAuthenticationScreen().collect(LoginWithUaePassCollector(this@AuthenticationViewModel))

        }
        viewModelScope.launch {
            languageManager.get().getAppLanguageFlow().collect(LanguageCollector(this@AuthenticationViewModel))
        }
        languageManager.get().getAppLanguageFlow().onEach {
            language = it
        }.launchIn(viewModelScope)
    }

    /**
     * Each call launches another collector of the stored navigation value. Non-empty values are
     * only logged, not acted on.
     */
    fun setController(controller: NavController) {
        this.navController = controller

        rtaDataStore.getUaeNavigation()
            .onEach {
                if (it.isNotEmpty()) {
                    Log.e("UaeNav", it)
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Replaces only the username in the state through its update object.
     */
    fun setPreFilledUserName(username: String) {
        _uiState.value = _uiState.value.build(PreFilledUsernameUpdate(username))
    }

    /**
     * The started update is applied before the empty check. With an empty username or password,
     * the state changes but no request is sent.
     */
    override fun authenticate(username: String, password: String) {
        _uiState.value = _uiState.value.build(LoginStartedUpdate)
        if (username.isNotEmpty() && password.isNotEmpty()) {
            // The key is built from the username as typed. The request carries the username
            // lowercased with the default locale, so "Ali" is sent as "ali".
            val key = generateKey(username)
            val encryptPassword = encryptPasswordWithHashSHA1(key, password)
            viewModelScope.launch {
                authenticationRepository.authenticateUser(
                    UserRequest(
                        username.lowercase(Locale.getDefault()),
                        encryptPassword
                    )
                ).collect(AuthenticateResultCollector(this@AuthenticationViewModel))
            }
        }
    }

    fun setCountDownTimerVM(value: CountDownTimerViewModel) {
        countDownTimerViewModel = value
    }

    /**
     * The send result is handled by VerifyMobileOtpCollector, which has this view model to update
     * state or navigate.
     */
    internal fun sendVerifyMobileOtp(request: SendOtpPhoneRequest) {
        viewModelScope.launch {
            otpRepository.sendPhoneOTP(request).collect(VerifyMobileOtpCollector(this@AuthenticationViewModel))
        }
    }

    /**
     * A null response leaves the state unchanged. Any non-null text, even an empty one, becomes
     * the error message.
     */
    internal fun parseErrorMessage(networkResponse: String?) {
        networkResponse?.let { message ->
            _uiState.value = _uiState.value.build(ErrorMessageUpdate(message))
        }
    }

    /**
     * Login reads the username and password already stored by earlier ComponentChangedEvent
     * updates. A click key that no branch matches does nothing.
     */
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

                // Guest entry sets the shared login direction to None before resetting fields and
                // opening the dashboard.
                AuthenticationEvent.ContinueAsAGuestClicked.name -> {
                    globalLoginDirection = LoginToNavigationDirection.None
                    initLoginStateValues()
                    navigateToNextScreen(dashboardRoot)
                }
            }
        } else if (event is CommonEvent.BottomSheetListSelected) {
            handleBottomSheetEvent(event.key, event.value, event.action)
        }
    }

    /**
     * The update gets this view model, so it can call back into helpers such as isValidString.
     */
    private fun handleKeyPairEventBoolean(key: String, value: Boolean) {
        _uiState.value = _uiState.value.build(KeyPairBooleanEventUpdate(key, value, this))
    }

    private fun handleKeyPairsEvents(key: String, value: String) {
        _uiState.value = _uiState.value.build(KeyPairEventUpdate(key, value, this))
    }

    /**
     * The range runs from 6 to 60 inclusive: 5 characters gives false, 6 and 60 give true, and 61
     * gives false.
     */
    internal fun isValidString(value: String): Boolean {
        return value.length in 6 until 61
    }

    /**
     * The sheet's action callback is passed unchanged to the handler, which decides whether and
     * when to run it.
     */
    private fun handleBottomSheetEvent(key: String, value: String, action: () -> Unit) {
        _uiState.value = _uiState.value.build(BottomSheetEventHandler(key, value, this, action))
    }

    /**
     * The loading flag is set before the request, and UaePassProfileCollector handles the result.
     */
    fun getProfileByUaeCode(code: String) {
        _uiState.value = _uiState.value.build(ProfileLoadingOn)
        viewModelScope.launch {
            authenticationRepository.getUaeProfileByCode(code).collect(UaePassProfileCollector(this@AuthenticationViewModel))
        }
    }

    fun resetLocale() {
        _uiState.value = _uiState.value.build(LocaleChangedClear)
    }

    /**
     * Delegates to the language manager with the caller's context. Nothing in the state changes
     * here.
     */
    internal fun updateAndSyncLanguageAcrossApp(context: Context) {
        languageManager.get().updateAndSyncLanguageAcrossApp(context)
    }

    /**
     * Unknown keys only print a message and do not navigate. The create-account key is the string
     * "CreateAccount", not the constant's name.
     */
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

    /**
     * Sets the error sheet's visibility flag directly to the given value.
     */
    fun initBlockerExecutedValue(value: Boolean) {
        _uiState.value = _uiState.value.build(ErrorSheetVisibilityUpdate(value))
    }

    /**
     * The result goes to UserProfileCollector. Nothing in this class waits for it to finish.
     */
    internal fun getUserProfile() {
        viewModelScope.launch {
            profileCommonRepository.getProfileUser().collect(UserProfileCollector(this@AuthenticationViewModel))
        }
    }

    /**
     * Runs before leaving for create-account, forgot-username, forgot-password or guest flows, so
     * returning to the screen starts with cleared login values.
     */
    private fun initLoginStateValues() {
        _uiState.value = _uiState.value.build(LoginStateReset)
    }

    /**
     * Clears only the API error part of the state. Other fields stay as they were.
     */
    fun resetErrorState() {
        _uiState.value = _uiState.value.build(ApiErrorClear)
    }
}
