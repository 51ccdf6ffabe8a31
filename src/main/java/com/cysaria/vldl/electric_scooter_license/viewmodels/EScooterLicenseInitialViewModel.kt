/*
 * Holds the state of the initial e-scooter licence screen as an immutable view-state object in a
 * StateFlow, replacing it by copy on each change. The state carries the selected answer, an error
 * message and whether the remote error sheet is shown. setController must run before navController
 * is read, and it also starts mirroring a stored boolean into a mutable flag.
 */
package com.cysaria.vldl.electric_scooter_license.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController

import com.cysaria.common.cache.RtaDataStore
import com.cysaria.vldl.electric_scooter_license.view_states.EScooterLicenseInitialViewStates
import com.cysaria.vldl.repository.VehicleLicenseRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import org.json.JSONException
import org.json.JSONObject

@HiltViewModel
class EScooterLicenseInitialViewModel @Inject constructor(
    private val rtaDataStore: RtaDataStore,
    private val vehileLicenseRepository: VehicleLicenseRepository
):ViewModel() {

    lateinit var navController: NavController
    /**
     * Stays true until the data store flow emits, then follows every emitted value.
     */
    var isUserHaveValidDrivingLicense:Boolean = true
    private val _uiState = MutableStateFlow(EScooterLicenseInitialViewStates())
    val uiState: StateFlow<EScooterLicenseInitialViewStates> = _uiState
    fun setController(controller: NavController){
        navController = controller
        val eScooterLicense = rtaDataStore.getUserHaveValidEScooterLicense()
        // Collection runs in viewModelScope, so it stops when the view model is cleared, and each
        // call to setController starts one more collector.
        viewModelScope.launch {
            eScooterLicense.collect {
                isUserHaveValidDrivingLicense = it

            }
        }
    }

    fun setSelectedAnswer(it: String) {
        _uiState.value = _uiState.value.copy(selectedAnswer =it)
    }

    /**
     * A null body leaves the state unchanged. {"errorDescription":"Expired"} shows the sheet with
     * "Expired", while a body without that key, or text that is not JSON, shows it with an empty
     * message.
     */
    private fun parseErrorMessage(networkResponse: String?) {
        try {

            if(networkResponse!=null){
                val jObj = JSONObject(networkResponse)
                if(jObj.has("errorDescription")){
                    _uiState.value = _uiState.value.copy(errorMsg =jObj.getString("errorDescription") ?: "")
                    _uiState.value = _uiState.value.copy(isRemoteErrorSheetVisible = true)
                }
                else{
                    _uiState.value = _uiState.value.copy(errorMsg ="")
                    _uiState.value = _uiState.value.copy(isRemoteErrorSheetVisible = true)

                }
                println(_uiState.value.errorMsg)
            }


        } catch (e: JSONException) {
            _uiState.value = _uiState.value.copy(errorMsg ="")
            _uiState.value = _uiState.value.copy(isRemoteErrorSheetVisible = true)
        }
    }


    fun resetRemoteErrorState() {

        // Sets the nullable flag to null rather than false.
        _uiState.value = _uiState.value.copy(isRemoteErrorSheetVisible = null)
    }
}
