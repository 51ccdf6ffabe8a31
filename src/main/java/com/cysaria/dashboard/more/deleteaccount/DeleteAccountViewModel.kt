/*
 * Drives the delete-account screen: UI events arrive through handleCommonEventListener and go to
 * change, click and focus handlers, each of which rebuilds DeleteAccountState in a single
 * StateFlow. deleteAccount hashes the typed password with a key derived from the stored user name
 * and calls the repository. On a success result it waits briefly, clears RtaDataStore and
 * navigates to login through the NavController. Failures set error flags and a message parsed from
 * the response body. setController must be called before a deletion succeeds, because navigation
 * reads the lateinit controller.
 */
package com.cysaria.dashboard.more.deleteaccount

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.DeleteAccountEventsKeys
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.repository.ProfileCommonRepository
import com.cysaria.common.manager.usermanager.UserManager
import com.cysaria.common.ui.theme.Color_171C8F
import com.cysaria.common.ui.theme.Color_D3D4D4
import com.cysaria.common.ui.theme.Color_E71425
import com.cysaria.common.utils.encrypt.encryptPasswordWithHashSHA1
import com.cysaria.common.utils.encrypt.generateKey
import com.cysaria.common.utils.validators.isValidPassword
import com.cysaria.navigation.AuthenticationDirection
import com.cysaria.navigation.MainDirection
import com.cysaria.navigation.NavigationManager
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.json.JSONObject

class DeleteAccountViewModel @Inject constructor(
    private val navigationManager: NavigationManager,
    private val repository: ProfileCommonRepository,
    private val rtaDataStore: RtaDataStore
) : ViewModel() {

    /**
     * Assigned only by setController; navigateToLogin reads it, so reaching login before it is set
     * throws UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController

    private val _uiState: MutableStateFlow<DeleteAccountState> = MutableStateFlow(
        DeleteAccountState()
    )

    /**
     * Read-only view of the state; every update below replaces the whole object through build.
     */
    val uiState: StateFlow<DeleteAccountState> = _uiState

    fun setController(controller: NavController) {
        navController = controller
    }

    fun handleCommonEventListener(event: CommonEvent) {
        // Only the changed, clicked and focused events do any work; BottomSheetListSelected and
        // any other event are ignored.
        when (event) {
            is CommonEvent.BottomSheetListSelected -> {}

            is CommonEvent.ComponentChangedEvent -> {
                handleChange(
                    key = event.key,
                    value = event.value
                )
            }

            is CommonEvent.ComponentClickedEvent -> {
                handleClickEvent(key = event.key)
            }

            is CommonEvent.ComponentFocusedEvent -> {
                handleFocus(key = event.key, focused = event.focused)
            }

            else -> {}
        }
    }

    //region Event
    private fun handleClickEvent(key: String) {
        if (key == DeleteAccountEventsKeys.ForgotPasswordClicked.name) {
            navigationManager.navigate(AuthenticationDirection.forgotPasswordSearchScreen)
        }
    }

    private fun handleFocus(key: String, focused: Boolean) {
        // When isValidPassword is true the border is Color_E71425 whether or not the field has
        // focus. Otherwise gaining focus gives Color_171C8F and losing it gives Color_D3D4D4.
        // Other keys reassign the state unchanged.
        _uiState.value = _uiState.value.build {
            if (key == DeleteAccountEventsKeys.PasswordFocused.name) {
                if (focused) {
                    passwordBord = if (isValidPassword) {
                        Color_E71425
                    } else {
                        Color_171C8F
                    }
                } else {
                    passwordBord = if (isValidPassword) {
                        Color_E71425
                    } else {
                        Color_D3D4D4
                    }
                }
            }
        }
    }

    private fun checkPasswordValidation(value: String): Boolean {
        return isValidPassword(value)
    }

    private fun handleChange(key: String, value: String){
        _uiState.value = _uiState.value.build {
            if (key == DeleteAccountEventsKeys.PasswordChanged.name) {
                password = value
                // The flag stores the negation of the validator, so it is true when the text fails
                // isValidPassword. A failing password therefore gets the Color_E71425 border and a
                // disabled button, and a passing one gets Color_171C8F and an enabled button.
                isValidPassword = !checkPasswordValidation(value)
                passwordBord =  if (isValidPassword) {
                    Color_E71425
                } else {
                    Color_171C8F
                }
                isButtonEnabled = !isValidPassword
            }
        }
    }
    //endregion

    fun deleteAccount() {
        var encodedPwd: String? = null

        // Sheets are closed and the loader shown before the request starts; the hash is built
        // inside this block from the password already held in state.
        _uiState.value = _uiState.value.build {
            showDeleteSheet = false
            isErrorDeleteSheet = false
            showLoader = true

            val userkey = UserManager.instance.userName?.let { generateKey(it) }
            encodedPwd =
                userkey?.let { encryptPasswordWithHashSHA1(it, password) }
        }

        viewModelScope.launch {
            // If no user name is stored, encodedPwd stays null and the request is sent with an
            // empty string.
            val response = repository.deleteAccount(encodedPwd.orEmpty())
            response
                .collect { result ->
                    _uiState.value = _uiState.value.build {
                        // The loader is hidden on every emission, before the result is examined.
                        showLoader = false
                    }

                    when (result) {
                        is NetworkResult.EmptySuccess,
                        is NetworkResult.NoContent,
                        is NetworkResult.Success -> {
                            _uiState.value = _uiState.value.build {
                                isErrorSheetVisible = true
                                isError = false
                            }
                            navigateToLogin()
                        }

                        else -> {
                            _uiState.value = _uiState.value.build {
                                isError = true
                                isErrorDeleteSheet = true
                                // The error sheet opened here can be dismissed, whereas
                                // showDeleteError always marks it non-cancelable.
                                isCancelable = true

                                remoteErrorMessage = setErrorValue(result)
                            }
                        }
                    }
                }
        }
    }

    private fun navigateToLogin() {
        viewModelScope.launch {
            // The 600 ms pause keeps the success sheet on screen before the flag is cleared, the
            // stored data is wiped and the screen changes.
            delay(600)
            _uiState.value = _uiState.value.build {
                isErrorSheetVisible = null
            }

            rtaDataStore.clearDataStore()

            navController.navigate(MainDirection.login.destination)
        }
    }

    private fun setErrorValue(networkResult: NetworkResult<Unit>): String {
        var errorMsg = "Internal server error"
        try {
            // A null message becomes an empty string, which JSONObject rejects; the catch then
            // keeps the default text. A body without errorDescription also keeps the default.
            val jsonObject = JSONObject(networkResult.message ?: "")
            if (jsonObject.has("errorDescription")) {
                errorMsg = jsonObject.getString("errorDescription") ?: ""
            }
        } catch (ex: Exception) {
            // Unparseable message: keep the default text
        }

        return errorMsg
    }

    fun showDeleteSheet(value: Boolean) {
        _uiState.value = _uiState.value.build {
            showDeleteSheet = value
        }
    }

    fun showDeleteError(value: Boolean) {
        _uiState.value = _uiState.value.build {
            isErrorDeleteSheet = value
            // Set to false whatever value is passed, including when the sheet is being hidden.
            isCancelable = false
        }
    }

    fun resetRemoteErrorState(){
        _uiState.value = _uiState.value.build {
            // Clears the success-sheet flag back to null, the same value navigateToLogin sets
            // after its delay.
            isErrorSheetVisible = null
        }
    }

}
