/*
 * Drives the create-new-password step of a forgot-password flow. UI events enter through
 * handleCommonEventStates, which clears any API error and passes each event to a change, focus or
 * click handler; each handler rebuilds the immutable CreateNewPasswordState published through
 * uiState. Typing recomputes the password rule flags and enables Proceed only when
 * PasswordSame.checkPassword returns VALID. Proceed hashes the new password with a key made from
 * the username held in ForgotManager, then sends a reset request. On success it navigates onward;
 * on failure it shows the server's errorDescription. setController must be called before Proceed,
 * because navController is lateinit and is only read on success.
 */
package com.cysaria.forgotPassword

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.OtpVerificationArguments
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.ForgotCreateNewPassword
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_D3D4D4
import com.cysaria.common.utils.encrypt.encryptPasswordWithHashSHA1
import com.cysaria.common.utils.encrypt.generateKey
import com.cysaria.common.utils.isPasswordContainArabic
import com.cysaria.dao.UserRestPasswordRequest
import com.cysaria.manager.ForgotManager
import com.cysaria.navigation.AuthenticationDirection
import com.cysaria.repository.AuthenticationRepository
import com.cysaria.utils.PasswordSame
import com.cysaria.utils.isPasswordContainNumber
import com.cysaria.utils.isPasswordContainSpecialCharacter
import com.cysaria.utils.isPasswordContainUpperCaseLetter
import com.cysaria.utils.isPasswordDifferentToUserName
import com.cysaria.utils.isPasswordLengthValid
import com.cysaria.utils.isValidPassword
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import javax.inject.Inject

@HiltViewModel
class CreateNewPasswordViewModel @Inject constructor(
    private val authenticationRepository: AuthenticationRepository,
    private val rtaDataStore: RtaDataStore,
) : ViewModel() {
    /**
     * Set only by setController; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController

    private val _uiState: MutableStateFlow<CreateNewPasswordState> = MutableStateFlow(
        CreateNewPasswordState(),
    )
    val uiState: StateFlow<CreateNewPasswordState> = _uiState

    /**
     * Both values come from the OTP step's arguments; a null phoneTransRef is sent as an empty
     * transRef.
     */
    private var isEmailVerification : Boolean = false
    private var phoneTransRef : String? = null

    fun setController(controller: NavController , arguments: OtpVerificationArguments){
        navController = controller
        isEmailVerification = arguments.isEmailVerification
        phoneTransRef = arguments.phoneTransactionRef
    }

    /**
     * Clearing errorApi first means any interaction hides a stale server error before the event is
     * handled.
     */
    fun handleCommonEventStates(event: CommonEvent) {
        _uiState.value = uiState.value.build {
            errorApi = ""
        }
        when (event) {
            is CommonEvent.ComponentChangedEvent -> handleComponentChangedEvent(
                event.key,
                event.value,
            )

            is CommonEvent.ComponentFocusedEvent -> handleComponentFocusedEvent(
                event.key,
                event.focused,
            )

            is CommonEvent.ComponentClickedEvent -> handleComponentClickedEvent(
                event.key
            )

            else -> {
                TODO("Invalid State")
            }
        }
    }

    private fun handleComponentClickedEvent(key: String) {
        // Click keys other than the proceed button are ignored.
        if (key == ForgotCreateNewPassword.OnClickProceedButtonEvent.name) {
            viewModelScope.launch {
                // The loader is turned on before the request and turned off again for each result
                // the flow emits.
                _uiState.value = uiState.value.build { loader = true }
                // newPassword is read from the state when the coroutine runs, so the value hashed
                // is the latest typed password.
                authenticationRepository.resetUserPassword(
                    UserRestPasswordRequest(
                        username = ForgotManager.instance.userName,
                        newPassword = encryptPasswordWithHashSHA1(generateKey(ForgotManager.instance.userName), uiState.value.newPassword),
                        transRef = phoneTransRef ?: "",
                        emailSelected = isEmailVerification
                    ),
                ).collect { result ->
                    _uiState.value = uiState.value.build { loader = false }
                    // Every result that is not NetworkResult.Success takes the error path.
                    when (result) {
                        is NetworkResult.Success -> {
                            navController.navigate(AuthenticationDirection.forgotUsernameOrPasswordSuccess.destination)
                        }

                        else -> {
                            Log.e("reset password","${result.message} ${result.code}")
                            // A missing or non-JSON message falls back to the generic error text
                            val  jsonObj : JSONObject = try {
                                JSONObject(result.message ?: "")
                            } catch (e: JSONException) {
                                JSONObject()
                            }
                            // For example, a message of {"errorDescription":"Expired"} shows
                            // "Expired", while {} or unparsable text shows "Internal server
                            // error".
                            _uiState.value = uiState.value.build { errorApi = if (jsonObj.has("errorDescription"))jsonObj.getString("errorDescription") ?: "" else "Internal server error" }
                        }
                    }
                }
            }
        }
    }

    /**
     * Only focus changes on the confirm field alter state, switching its border between the two
     * colours; other keys rebuild the same values.
     */
    private fun handleComponentFocusedEvent(key: String, focused: Boolean) {
        _uiState.value = uiState.value.build {
            when (key) {
                ForgotCreateNewPassword.ConfirmPasswordFocused.name -> {
                    if (focused) {
                        borderConfirmPassword = color_171C8F
                    } else {
                        borderConfirmPassword = color_D3D4D4
                    }
                }
            }
        }
    }


    /**
     * Both branches rerun the match check, so editing either field keeps isValidConfirmPassword
     * and the button in step with the other field.
     */
    private fun handleComponentChangedEvent(key: String, value: String) {
        _uiState.value = uiState.value.build {
            when (key) {
                ForgotCreateNewPassword.PasswordChanged.name -> {
                    newPassword = value
                    // The raw password is also copied into the shared ForgotManager singleton
                    // alongside the state.
                    ForgotManager.instance.password = value
                    borderPassword = color_171C8F
                    // The fully qualified call is needed because, inside the builder, the
                    // isValidPassword property shadows the imported function of the same name.
                    isValidPassword = com.cysaria.utils.isValidPassword(value)
                    isFirstPasswordConditionValid = isPasswordLengthValid(value, 8)
                    isSecondPasswordConditionValid = isPasswordContainUpperCaseLetter(value)
                    isThirdPasswordConditionValid = isPasswordContainNumber(value)
                    isFourthPasswordConditionValid = isPasswordContainSpecialCharacter(value)
                    isLastPasswordConditionValid = isPasswordDifferentToUserName(value)
                    isArabicCharacters = isPasswordContainArabic(value)
                    // This reads the isValidPassword property just assigned, so the confirm field
                    // appears only once the password passes that check.
                    isConfirmPasswordVisible = isValidPassword
                    // The check uses the confirm value already typed, so changing the first
                    // password after confirming it can disable the button again.
                    val isPasswordSame = PasswordSame.checkPassword(newPassword, confirmPassword)
                    isValidConfirmPassword = isPasswordSame
                    // The button's enabled state depends only on checkPassword returning VALID;
                    // the individual rule flags above do not feed into it.
                    val isPasswordValid = if (isPasswordSame != PasswordSame.VALID) false else true
                    isProceedButtonEnable = isPasswordValid
                }

                ForgotCreateNewPassword.ConfirmPasswordChanged.name -> {

                    confirmPassword = value
                    // isSamePassword is recalculated only here, so it is not updated when the
                    // first password changes.
                    isSamePassword = newPassword == value
                    val isPasswordSame = PasswordSame.checkPassword(newPassword, confirmPassword)
                    isValidConfirmPassword = isPasswordSame
                    val isPasswordValid = if (isPasswordSame != PasswordSame.VALID) false else true
                    isProceedButtonEnable = isPasswordValid
                }
            }
        }
    }

}
