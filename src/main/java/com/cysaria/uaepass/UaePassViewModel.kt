/*
 * Drives the screens that link a UAE PASS sign-in to an existing account, holding all form and
 * dialog state in one StateFlow that the UI reads. UI events come in through
 * handleCommonEventListener and update fields, border colours and password-rule flags, while the
 * chosen username is kept in the shared LinkUaePassManager singleton that later steps read.
 * linkUaeToRtaAccount sends the link request; on success it saves the returned session and profile
 * in RtaDataStore and then either requests a phone OTP or opens the dashboard, and failures go
 * through parseErrorMessage into a bottom sheet. setController and setCountDownTimerVM must be
 * called before any navigation or OTP step, because both fields are lateinit.
 */
package com.cysaria.uaepass

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.onesignal.OneSignal
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.cache.UserType
import com.cysaria.common.dao.otp.SendOtpPhoneRequest
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.CreateAccountEvent
import com.cysaria.common.events.UaePassEvents
import com.cysaria.common.manager.usermanager.UserManager
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.repository.OtpRepository
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_D3D4D4
import com.cysaria.common.utils.encrypt.encryptPasswordWithHashSHA1
import com.cysaria.common.utils.encrypt.generateKey
import com.cysaria.common.utils.isPasswordContainArabic
import com.cysaria.common.viewmodel.CountDownTimerViewModel
import com.cysaria.dao.AuthenticateUserResponse
import com.cysaria.dao.LinkUaePassRequest
import com.cysaria.dao.User
import com.cysaria.manager.CreateUserManager
import com.cysaria.manager.LinkUaePassManager
import com.cysaria.navigation.AuthenticationDirection
import com.cysaria.repository.AuthenticationRepository
import com.cysaria.utils.PasswordSame
import com.cysaria.utils.isPasswordContainNumber
import com.cysaria.utils.isPasswordContainSpecialCharacter
import com.cysaria.utils.isPasswordContainUpperCaseLetter
import com.cysaria.utils.isPasswordDifferentToUserName
import com.cysaria.utils.isPasswordLengthValid
import com.cysaria.utils.isValidPassword
import com.cysaria.verifyMobileNumber.VerifyManager
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

/**
 * The injected repositories carry the link and OTP requests; RtaDataStore keeps the session after
 * a successful link.
 */
class UaePassViewModel @Inject constructor(private val authenticationRepository: AuthenticationRepository,
                                           private val rtaDataStore: RtaDataStore,
                                           private val otpRepository: OtpRepository): ViewModel() {

    /**
     * Reading this before setController has run throws UninitializedPropertyAccessException, so
     * each navigate call depends on that earlier setup.
     */
    lateinit var navController: NavController

    /**
     * Every update replaces this value with the result of build on the current state; the UI only
     * sees the read-only uiState.
     */
    private val _uiState = MutableStateFlow(UaePassState())
    val uiState: StateFlow<UaePassState> = _uiState

    /**
     * Only the OTP success path uses this, and it must already be set by then.
     */
    lateinit var countDownTimerViewModel: CountDownTimerViewModel


    fun setController(controller: NavController) {
        navController = controller
    }

    fun setCountDownTimerVM(value: CountDownTimerViewModel){
        countDownTimerViewModel = value
    }


    /**
     * Only changed, focused and clicked events are handled; any other CommonEvent is ignored.
     */
    fun handleCommonEventListener(event: CommonEvent) {
        if (event is CommonEvent.ComponentChangedEvent) {
            handleChangedEvent(event.key, event.value)
        }
        else if (event is CommonEvent.ComponentFocusedEvent) {
            handleFocusedEvent(event.key, event.focused)
        }
        else if (event is CommonEvent.ComponentClickedEvent) {
            handleClickActionEvent(event.key)
        }
    }

    /**
     * The key is compared with enum names, so the UI must send exactly the name of the matching
     * event constant.
     */
    private fun handleChangedEvent(key: String, value: String) {
        _uiState.value = uiState.value.build {
            if (key == UaePassEvents.UsernameChanged.name) {
                username = value
                // The username is copied to the singleton because linkUaeToRtaAccount builds its
                // request from there, not from the form state.
                LinkUaePassManager.instance.username = username
                // The form check is redone on every keystroke, e.g. "abcd" with a valid password
                // and an identical confirmation gives true, while "abc" fails the length rule.
                isValidForm = isValidForm(username, password, confirmPassword)
            }
            else if(key == UaePassEvents.PasswordChanged.name) {
                password = value
                borderPassword = color_171C8F
                // Each rule flag is set separately to drive a checklist. isArabicCharacters is
                // inverted, so true means the password has no Arabic characters.
                isValidPassword =  isValidPassword(value)
                isFirstPasswordConditionValid = isPasswordLengthValid(value, 8)
                isSecondPasswordConditionValid = isPasswordContainUpperCaseLetter(value)
                isThirdPasswordConditionValid = isPasswordContainNumber(value)
                isFourthPasswordConditionValid = isPasswordContainSpecialCharacter(value)
                isLastPasswordConditionValid = isPasswordDifferentToUserName(value)
                isArabicCharacters = isPasswordContainArabic(value).not()
                // The password is handed to CreateUserManager only once it passes the full
                // validity check.
                if (isValidPassword) {
                    CreateUserManager.instance.password = password
                }
                isValidForm = isValidForm(username, password, confirmPassword)
            }
            else if(key == UaePassEvents.ConfirmPasswordChanged.name) {
                confirmPassword = value
                // The exact-match flag and the PasswordSame result are both taken from the
                // password and confirmation at this moment.
                isSamePasseord = password == value
                isValidConfirmPassword = PasswordSame.checkPassword(password, confirmPassword)
                isValidForm = isValidForm(username, password, confirmPassword)
            }
            else if(key == UaePassEvents.ExistUsernameChanged.name) {
                // The existing-account form checks only that both fields are non-empty, with no
                // strength rules.
                exitUsername = value
                Log.e("Exist username", value)
                LinkUaePassManager.instance.username = exitUsername
                isValidForm = exitUsername.isNotEmpty() && password.isNotEmpty()
            }
            else if(key == UaePassEvents.ExistPasswordChanged.name) {
                password = value
                // If the username field was never edited, the value already in the singleton is
                // used, such as one set by onOptionSelected or navigateToLinkUaeByUsername.
                if (exitUsername.isEmpty()) {
                    exitUsername = LinkUaePassManager.instance.username ?: ""
                }
                isValidForm = exitUsername.isNotEmpty() && password.isNotEmpty()
            }
        }
    }

    /**
     * A focused field gets the color_171C8F border and an unfocused one gets color_D3D4D4. The
     * confirm-password key is matched against the CreateAccountEvent name.
     */
    private fun handleFocusedEvent(key: String, value: Boolean) {
        _uiState.value = uiState.value.build {
            if (key == UaePassEvents.UsernameFocuse.name) {
                Log.e("focused", value.toString())
                if (value) borderUsername = color_171C8F else borderUsername = color_D3D4D4
            }
            else if (key == CreateAccountEvent.ConfirmPasswordFocused.name) {
                if (value) borderConfirmPassword = color_171C8F else borderConfirmPassword = color_D3D4D4
            }
        }
    }

    /**
     * Each click flips password visibility.
     */
    private fun handleClickActionEvent(key: String) {
        _uiState.value = uiState.value.build {
            if (key == UaePassEvents.ShowPasswordClicked.name) {
                showPassword = showPassword.not()
            }
        }
    }

    fun navigateToLinkUaeByUsername() {
        // With no option selected, all three fields of the navigation user are null.
        val user = com.cysaria.navigation.dao.User(uiState.value.selectedOption?.username, uiState.value.selectedOption?.email, uiState.value.selectedOption?.mobileNumber)
        LinkUaePassManager.instance.username = uiState.value.selectedOption?.username
        navController.navigate(AuthenticationDirection.uaePassLinkByUsername(user).destination)
    }

    fun closeClicked() {
        // Returns to the login root, passing an empty argument.
        navController.navigate(AuthenticationDirection.loginRootDirection("").destination)
    }

    fun isValidForm(username: String, password: String, confirmPassword: String): Boolean {
        // All three must hold: the username is longer than 3 characters, the password passes
        // isValidPassword, and the confirmation equals it exactly.
        return if (username.length > 3 && isValidPassword(password) && password == confirmPassword) true else false
    }

    /**
     * Choosing an account stores its username for the link request and enables the proceed button.
     */
    fun onOptionSelected(option: User) {
        _uiState.value = uiState.value.build {
            selectedOption = option
            Log.e("option selected", option.username.toString())
            LinkUaePassManager.instance.username = option.username
            isProceedButtonEnable = true
        }
    }

    fun linkUaeToRtaAccount(username: String, password: String, statusUaePass: String) {
        _uiState.value = uiState.value.build {
            // Loading is shown before the request and cleared as each result is emitted.
            isLoading = true
        }
        // The request takes username and token from the singleton, using "" when they are null.
        // The password is hashed with a key generated from that same username, so username and
        // password must belong to the same account.
        val uaePassRequest =  LinkUaePassRequest(LinkUaePassManager.instance.username ?:"",encryptPasswordWithHashSHA1(generateKey(LinkUaePassManager.instance.username ?:""), password),statusUaePass,LinkUaePassManager.instance.uaePassToken?:"" )
        viewModelScope.launch {
            authenticationRepository.linkUaePass(uaePassRequest).collect(object : FlowCollector<NetworkResult<AuthenticateUserResponse>> {
                override suspend fun emit(result: NetworkResult<AuthenticateUserResponse>) {
                    _uiState.value = uiState.value.build {
                        isLoading = false
                    }
                    if (result is NetworkResult.Success) {
                        Log.e("Success",result.data.toString())
                        // Saving and navigation run in their own coroutine in viewModelScope, so
                        // emit returns without waiting for them.
                        viewModelScope.launch {
                            result.data?.let {
                                // Each profile field is saved with "" in place of null.
                                // OneSignal.login ties push delivery to the username.
                                if (it.profile != null) {
                                    UserManager.instance.image = it.profile.image
                                    rtaDataStore.setUserName(it.profile.username ?: "")
                                    rtaDataStore.setPhoneNumber(it.profile.mobileNumber ?: "")
                                    rtaDataStore.setUserEmail(it.profile.email ?: "")
                                    rtaDataStore.setTFN(it.profile.trafficNumber ?: "")
                                    rtaDataStore.setUserProfile(it.profile)
                                    OneSignal.login(it.profile.username ?: "")
                                }
                                // The token and logged-in flags are saved even when the response
                                // has no profile.
                                rtaDataStore.setJWTToken(it.jwtToken ?: "")
                                rtaDataStore.setIsUserLoggedin(true)
                                rtaDataStore.setUserType(UserType.LOGGED_IN.name)
                                rtaDataStore.setIsUaPassLogin(true)
                            }
                            // An unverified mobile number has to be confirmed by OTP before the dashboard
                            if (result.data!!.profile?.isMobileVerified.equals("false")) {
                                // The OTP is requested with the "UPDATE_PROFILE" purpose for the
                                // profile's username and number. A null flag or null profile does
                                // not equal "false", so those cases go to the dashboard.
                                val request = SendOtpPhoneRequest(
                                    result.data!!.profile?.username,
                                    result.data!!.profile?.mobileNumber,
                                    "UPDATE_PROFILE"
                                )
                                sendVerifyMobileOtp(request)
                            } else {
                                navController.navigate(AuthenticationDirection.dashboard.destination)
                            }
                        }
                    } else {
                        parseErrorMessage(result.message)
                    }
                }
            })
        }
    }

    /**
     * On success the transaction reference is stored for the verify screen, the timer is reset and
     * then started, and the app navigates. Either outcome clears loading.
     */
    private fun sendVerifyMobileOtp(requestMobileOtpRequest: SendOtpPhoneRequest) {
        viewModelScope.launch {
            otpRepository.sendPhoneOTP(requestMobileOtpRequest).collect {
                if (it is NetworkResult.Success) {
                    _uiState.value = uiState.value.build {
                        isLoading = false
                    }
                    VerifyManager.instance.transactionRef = it.data?.transRef ?: ""
                    countDownTimerViewModel.resetCountDownTimer()
                    countDownTimerViewModel.startCountDownTimer()
                    navController.navigate(AuthenticationDirection.verifyMobile.destination)
                } else {
                    _uiState.value = uiState.value.build {
                        isLoading = false
                    }
                    parseErrorMessage(it.message)
                }
            }
        }
    }


    /**
     * Called after the error sheet is dismissed, so the next error can show it again.
     */
    fun resetBottomsheet() {
        _uiState.value = uiState.value.build {
            isShowBottomSheet = false
        }
    }

    /**
     * A null message does nothing. {"errorDescription":"Invalid"} shows "Invalid"; JSON without
     * that key, or text that is not JSON, still opens the sheet with an empty message.
     */
    private fun parseErrorMessage(networkResponse: String?){
        networkResponse?.let {
            try {
                val jsonObj =  JSONObject(it)
                _uiState.value = uiState.value.build {
                    if (jsonObj.has("errorDescription")) {
                        errorApi = jsonObj.getString("errorDescription") ?: ""
                        isShowBottomSheet = true
                    }
                    else {
                        errorApi = ""
                        isShowBottomSheet = true
                    }
                }
            } catch (ex: JSONException) {
                _uiState.value = uiState.value.build {
                    errorApi = ""
                    isShowBottomSheet = true
                }
            }
        }
    }

}
