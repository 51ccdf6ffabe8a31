/*
 * Holds the state for a screen showing the user's profile, login status and a web dialog, and
 * exposes it as a read-only StateFlow. Construction starts two coroutines that collect the data
 * store's profile and token flows for the ViewModel's lifetime. Each of their emissions is merged
 * into the current state. Dialog methods parse a URL into the dialog fields, and every state
 * change goes through one copy-and-replace helper.
 */
package com.cysaria.rtadubai.mahboub

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.manager.usermanager.UserManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class MahboubViewModel @Inject constructor(
    private val rtaDataStore: RtaDataStore,
) : ViewModel() {

    private val _uiState = MutableStateFlow(MahboubState())
    val uiState: StateFlow<MahboubState> = _uiState

    init {
        getUserAttributes()
        getUserType()
    }

    fun updateLoaderValue(value : Boolean) {
        updateUiState { it.copy(showLoader = value) }
    }

    private fun getUserType() {
        val userTypeFlow = rtaDataStore.getJWTToken()
        viewModelScope.launch {
            userTypeFlow.collect { userType ->
                updateUiState {
                    // Any non-empty token counts as logged in, so a cleared token flips the flag
                    // back to false.
                    it.copy(
                        isUserLoggedIn = userType.isNotEmpty(),
                    )
                }
            }
        }
    }

    /* This method is used to get user attributes from the data store and the current language */
    private fun getUserAttributes() {
        viewModelScope.launch {
            rtaDataStore.getUserProfile().collect { userAttributes ->
                updateUiState {
                    // A null profile sets all four fields to null rather than keeping older
                    // values.
                    it.copy(
                        name = userAttributes?.firstName,
                        uid = userAttributes?.username,
                        phone = userAttributes?.mobileNumber,
                        email = userAttributes?.email,
                    )
                }
            }
        }
        // This runs right away because launch does not block, so the language is read once and not
        // observed.
        updateUiState { it.copy(language = UserManager.getInstance().language) }
    }

    /* This method is used to set the callback url */
    fun setCallbackUrl(url: String) {
        updateUiState {
            it.copy(
                showDialog = true,
                dialogUrl = removeFromWebViewTitle(url),
                jsCallback = extractQueryParam(url) ?: "",
                webViewTitle = extractWebViewTitleParam(url) ?: ""
            )
        }
    }

    private fun updateUiState(update: (MahboubState) -> MahboubState) {
        // A StateFlow emits only when the new copy differs by equality, so an update with the same
        // values reaches no collector.
        _uiState.value = update(_uiState.value)
    }

    fun updateDialogValue(b: Boolean) {
        updateUiState { it.copy(showDialog = false) }
    }

    fun openDialog(url: String) = setCallbackUrl(url)

    fun closeDialog() = updateDialogValue(false)

    fun updateJsCallbackValue(value: String) {
        updateUiState { it.copy(jsCallback = value) }
    }
}
