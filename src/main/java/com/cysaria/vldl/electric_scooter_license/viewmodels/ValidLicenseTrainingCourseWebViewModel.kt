/*
 * Chooses the training course web address from the stored language. When setController receives
 * the NavController, a coroutine reads the language code once from RtaDataStore and writes the
 * matching address into webUrl in the UI state.
 */
package com.cysaria.vldl.electric_scooter_license.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.vldl.electric_scooter_license.view_states.ValidLicenseTrainingCourseWebViewState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first

@HiltViewModel
class ValidLicenseTrainingCourseWebViewModel @Inject constructor(private val rtaDataStore: RtaDataStore) :
    ViewModel() {

    lateinit var navController: NavController

    private val _uiState: MutableStateFlow<ValidLicenseTrainingCourseWebViewState> =
        MutableStateFlow(ValidLicenseTrainingCourseWebViewState())
    val uiState: StateFlow<ValidLicenseTrainingCourseWebViewState> = _uiState

    fun setController(controller: NavController) {
        this.navController = controller
        viewModelScope.launch {
            val getLanguageCode = rtaDataStore.language.first()
            // Only the exact code "en" selects the lang=en address. Every other stored value
            // selects the second address.
            if (getLanguageCode == "en") {
                _uiState.value =
                    _uiState.value.copy(webUrl = "https://portal.transit-authority.example/escooter?lang=en")
            } else {
                _uiState.value =
                    _uiState.value.copy(webUrl = "https://portal.transit-authority.example/escooter?lang=ar")
            }
        }
    }
}
