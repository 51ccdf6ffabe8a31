/*
 * Moves an electric scooter application into the GETTING_STARTED phase and exposes the result as
 * UI state. Once a NavController is supplied, a coroutine builds an identity pair from the guest
 * user data in RtaDataStore, then sends a move-step request for the stored application reference
 * through VehicleLicenseRepository. A success stores the new active phase. Any other result is
 * parsed into the error sheet state, which the screen clears with resetRemoteErrorState.
 */
package com.cysaria.vldl.electric_scooter_license.viewmodels

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.dao.e_scooter_request.MoveStepsPayLoad
import com.cysaria.vldl.dao.identityverification.LicensingAuthPayload
import com.cysaria.vldl.dao.identityverification.toJsonWithNonNullValues
import com.cysaria.vldl.electric_scooter_license.view_states.TutorialGettingStartViewState
import com.cysaria.vldl.repository.VehicleLicenseRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import org.json.JSONException
import org.json.JSONObject

@HiltViewModel
class TutorialGettingStartViewModel @Inject constructor(
    private val rtaDataStore: RtaDataStore,
    private val vehileLicenseRepository: VehicleLicenseRepository

) : ViewModel() {

    lateinit var navController: NavController

    private val _uiState: MutableStateFlow<TutorialGettingStartViewState> =
        MutableStateFlow(TutorialGettingStartViewState())
    val uiState: StateFlow<TutorialGettingStartViewState> = _uiState

    /**
     * Holds the identity type and its JSON payload, and stays two empty strings until
     * createPayloads finishes.
     */
    private var userPayload: Pair<String, String> = Pair("", "")
    fun setController(controller: NavController) {
        this.navController = controller
        viewModelScope.launch {
            // The pair is built before the request starts, so the request never uses the empty
            // default.
            userPayload = createPayloads()
            moveApplicationToNextStep()
        }
    }

    private fun moveApplicationToNextStep() {
        viewModelScope.launch {
            // Reads the current stored reference once. An empty reference skips the request and
            // leaves the state unchanged.
            val referenceNumber=rtaDataStore.eScooterApplicationReferenceno.first()
            val nextStep="GETTING_STARTED"
            val moveStepsPayLoad = MoveStepsPayLoad(
                applicationRefNo = referenceNumber,
                applicationPhase = nextStep
            )
            if(referenceNumber.isNotEmpty()){
                vehileLicenseRepository.userMoveToNextStep(
                    moveStepsPayLoad,
                    userPayload.first,
                    userPayload.second
                ).collect {
                    // Each emitted result, success or not, clears the loader flag before it is
                    // handled.
                    _uiState.value = _uiState.value.copy(loader = false)
                    when (it) {
                        is NetworkResult.Success -> {
                            val userPermitDetail = it.data
                            // Stores the phase name, so later reads of the active phase show this
                            // step was reached.
                            rtaDataStore.setEScooterApplicationActivePhase(nextStep)
                            Log.e("userPERMITDetail", userPermitDetail.toString())
                        }
                        else -> {
                            val errorMessage = it.message
                            parseErrorMessage(errorMessage)
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads the data store on the IO dispatcher and chooses the payload by guest user type.
     * EMIRATE_ID sends the national id and its expiry, VISITOR sends the unified number and
     * birthdate, and any other value gives two empty strings.
     */
    private suspend fun createPayloads(): Pair<String, String> {
        return withContext(Dispatchers.IO) {
            val guestUserType = rtaDataStore.eScooterGuestUserType.first()
            if (guestUserType == "EMIRATE_ID") {

                val licensingAuthPayload = LicensingAuthPayload(
                    nationalId = rtaDataStore.eScooterEmiratesId.first(),
                    nationalIdExpiryDate = rtaDataStore.eScooterEmiratesIdExpiryDate.first()
                )
                Pair(
                    "EMIRATES_ID",
                    licensingAuthPayload.toJsonWithNonNullValues()
                )
            } else if (guestUserType == "VISITOR") {
                val licensingAuthPayload = LicensingAuthPayload(
                    rtaUnifiedNo = rtaDataStore.eScooterVisitorRtaUnifiedId.first().toString(),
                    birthdate = rtaDataStore.eScooterRtaUnifiedBirthdate.first()
                )
                Pair(
                    "TRAFFIC_FILE",
                    licensingAuthPayload.toJsonWithNonNullValues()
                )
            } else {
                Pair("", "")
            }

        }
    }

    /**
     * A null message changes nothing. Any other message opens the error sheet, using
     * errorDescription when the text is a JSON object that has it, and an empty message otherwise,
     * including text that is not valid JSON. For example, {"errorDescription":"Expired"} sets
     * errorMsg to Expired.
     */
    private fun parseErrorMessage(networkResponse: String?) {
        if (networkResponse != null) {
            try {
                val jObjError = JSONObject(networkResponse)
                if (jObjError.has("errorDescription")) {
                    _uiState.value =
                        _uiState.value.copy(errorMsg = jObjError.getString("errorDescription") ?: "")
                    _uiState.value = _uiState.value.copy(isRemoteErrorSheetVisible = true)
                } else {
                    _uiState.value = _uiState.value.copy(errorMsg = "")
                    _uiState.value = _uiState.value.copy(isRemoteErrorSheetVisible = true)
                }
                println(uiState.value.errorMsg)

            } catch (e: JSONException) {
                _uiState.value = _uiState.value.copy(errorMsg = "")
                _uiState.value = _uiState.value.copy(isRemoteErrorSheetVisible = true)
            }
        }
    }

    fun resetRemoteErrorState() {
        // Sets the flag to null, not false. Only parseErrorMessage sets it back to true.
        _uiState.value = _uiState.value.copy(isRemoteErrorSheetVisible = null)
    }

}
