/*
 * Keeps the guest-mode start screen's selected answer as observable state and writes e-scooter
 * guest details to RtaDataStore. Passing in the NavController also resets the stored guest fields.
 * Every store write runs asynchronously in viewModelScope.
 */
package com.cysaria.vldl.electric_scooter_license.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.vldl.electric_scooter_license.view_states.GuestModeInitialViewState
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class GuestModeInitialViewModel @Inject constructor(private val rtaDataStore: RtaDataStore) :
    ViewModel() {

    /**
     * This is lateinit, so reading it before setController has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController

    private val _uiState = MutableStateFlow(GuestModeInitialViewState())
    val uiState: StateFlow<GuestModeInitialViewState> = _uiState

    /**
     * Each call replaces the controller and starts another reset of the stored guest data.
     */
    fun setController(controller: NavController) {
        this.navController = controller
        clearEScooterGuestUsersData()
    }

    fun setSelectedAnswer(it: String) {
        // copy(it) puts the answer into the view state's first constructor parameter; the other
        // fields keep their current values.
        _uiState.value = _uiState.value.copy(it)
    }

    fun setGuestUserType(userType: String){
        // launch returns at once, so the stored value may not be written yet when this method
        // returns.
        viewModelScope.launch {
            rtaDataStore.setEScooterGuestUserType(userType)
        }
    }

    /**
     * The writes run in order inside one coroutine, but they are not ordered against writes
     * launched from setGuestUserType.
     */
    private fun clearEScooterGuestUsersData(){
        viewModelScope.launch {
            rtaDataStore.setEScooterEmiratesId("")
            rtaDataStore.setEScooterEmiratesIdExpiryDate("")
            rtaDataStore.setEScooterVisitorRtaUnifiedId(0L)
            rtaDataStore.setEScooterRtaUnifiedBirthdate("")
            rtaDataStore.setEScooterGuestUserType("")
            rtaDataStore.setEScooterGuestUserType("")
            rtaDataStore.setEScooterExamResult("")
            rtaDataStore.setEScooterApplicationReferenceno("")
        }
    }

}
