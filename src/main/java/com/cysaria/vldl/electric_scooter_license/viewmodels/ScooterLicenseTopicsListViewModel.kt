/*
 * Drives the e-scooter licence theory-lecture screen by keeping one
 * ScooterLicenseTopicsListViewState in a StateFlow and updating it from repository responses.
 * setController is the entry point: it builds the licensing auth type and JSON payload from stored
 * guest-user data, may move the application to the THEORY_LECTURE step, and then asks the
 * repository to proceed with the theory again. When that request succeeds, the lesson topics are
 * loaded. Each request reads the application reference number from RtaDataStore and sends the
 * cached payload pair, and every failed request goes through parseErrorMessage, which fills the
 * error text and shows the remote-error sheet.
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
import com.cysaria.vldl.electric_scooter_license.view_states.ScooterLicenseTopicsListViewState
import com.cysaria.vldl.repository.VehicleLicenseRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

class ScooterLicenseTopicsListViewModel @Inject constructor(
    private val rtaDataStore: RtaDataStore,
    private val vehileLicenseRepository: VehicleLicenseRepository
) : ViewModel() {

    /**
     * Every update replaces the whole state with a copy of the current value, so fields a step
     * does not name keep their previous values.
     */
    private val _uiState = MutableStateFlow(ScooterLicenseTopicsListViewState())
    val uiState: StateFlow<ScooterLicenseTopicsListViewState> = _uiState
    /**
     * Must be assigned through setController before anything reads it, otherwise Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController
    /**
     * First is the auth type and second is the auth JSON. It stays as two empty strings until
     * setController's coroutine assigns it, so requests made before that send empty auth values.
     */
    private var userPayload: Pair<String, String> = Pair("", "")

    fun setController(controller: NavController) {
        navController = controller
        viewModelScope.launch {
            // Assigned before the calls below in the same coroutine, so both requests launched
            // from here see the built payload.
            userPayload = createPayloads()
            // first() reads the phase stored at this moment once and does not keep observing it.
            val currentPhase = rtaDataStore.getEScooterApplicationActivePhase().first()
            if(currentPhase !="THEORY_TEST")
                // This launches its own coroutine and is not awaited, so the step change and the
                // proceed request below run at the same time in no fixed order.
                moveApplicationToNextStep("THEORY_LECTURE")
            proceedTheoryAgain(
                onclick = {
                    getTheoryLecturesList()
                }
            )

        }
    }

    private fun proceedTheoryAgain(onclick: () -> Unit = {}) {
        // Loading is switched off by getTheoryLecturesList, by a step-change result or by a failed
        // request here. If the reference number is empty, no request is sent and loading is
        // switched off.
        _uiState.value = uiState.value.copy(loader = true)
        viewModelScope.launch {
            rtaDataStore.getEScooterApplicationReferenceno().first().let { itReference ->
                val moveForwardRequest = MoveStepsPayLoad(itReference, "THEORY_LECTURE")
                if (itReference != "")
                    vehileLicenseRepository.proceedTheoryAgain(
                        moveSteps = moveForwardRequest,
                        licencingAuthType = userPayload.first,
                        licencingAuthPayload = userPayload.second
                    ).collect {
                        // Every result that is not Success, whatever its type, takes the error
                        // branch.
                        when (it) {
                            is NetworkResult.Success -> {
                                val response = it.data
                                // On success this runs getTheoryLecturesList when called from
                                // setController, and that call is what turns the loader off.
                                onclick()
                                Log.e("THEORY_LECTURE", response.toString())
                            }

                            else -> {
                                _uiState.value = uiState.value.copy(loader = false)
                                parseErrorMessage(it.message)
                            }
                        }
                    }
                else _uiState.value = uiState.value.copy(loader = false)
            }
        }
    }

    internal fun getTheoryLecturesList() {

        viewModelScope.launch {
            // Unlike the other two requests, there is no empty-reference check here, so the
            // reference is sent exactly as read.
            rtaDataStore.getEScooterApplicationReferenceno().first().let { itReference ->
                vehileLicenseRepository.getTheoryLecturesList(
                    referenceNo = itReference,
                    licencingAuthType = userPayload.first,
                    licencingAuthPayload = userPayload.second
                ).collect {
                    when (it) {
                        is NetworkResult.Success -> {
                            Log.e("Response Vehicle Card", it.toString())
                            // If data or escooterTrsLessonTopics is null, the state is left
                            // unchanged and the previous topList stays visible.
                            _uiState.value =
                                it.data?.escooterTrsLessonTopics?.let { it1 ->
                                    uiState.value.copy(
                                        topList = it1,
                                    )
                                } ?: uiState.value
                            // Runs on both paths, so a successful response with no topics still
                            // ends the loading state.
                            _uiState.value = uiState.value.copy(loader = false)
                        }

                        else -> {
                            _uiState.value = uiState.value.copy(loader = false)
                            parseErrorMessage(it.message)
                        }
                    }
                }
            }
        }
    }
    /**
     * Sends the stored reference number with toStep to the repository, but only when the reference
     * is non-empty.
     */
    private fun moveApplicationToNextStep(toStep:String) {
        viewModelScope.launch {
            rtaDataStore.getEScooterApplicationReferenceno().first().let { itReference ->
                val moveForwardRequest = MoveStepsPayLoad(itReference, toStep)
                if (itReference != "")
                    vehileLicenseRepository.userMoveToNextStep(
                        moveStepPayload = moveForwardRequest,
                        licencingAuthType = userPayload.first,
                        licencingAuthPayload = userPayload.second
                    ).collect {
                        // Switches the loader off on every emission before branching, so a success
                        // here also ends loading that proceedTheoryAgain started.
                        _uiState.value = uiState.value.copy(loader = false)
                        when (it) {
                            is NetworkResult.Success -> {
                                // Stores the literal THEORY_LECTURE as the active phase, not the
                                // toStep argument.
                                rtaDataStore.setEScooterApplicationActivePhase("THEORY_LECTURE")
                                Log.e("THEORY_LECTURE", it.data.toString())

                            }

                            else -> {
                                parseErrorMessage(it.message)
                            }
                        }
                    }
            }
        }
    }

    // Builds the user type and the auth payload sent with licensing requests
    private suspend fun createPayloads(): Pair<String, String> {

        // The DataStore reads run on the IO dispatcher, and the pair is handed back to the calling
        // coroutine.
        return withContext(Dispatchers.IO) {
            var type: String
            var data: String
            rtaDataStore.getEScooterGuestUserType().first().let {
                // The stored user type EMIRATE_ID is sent as EMIRATES_ID, and VISITOR is sent as
                // TRAFFIC_FILE.
                when (it) {
                    "EMIRATE_ID" -> {
                        rtaDataStore.getEScooterEmiratesId().first().let { emiratesId ->
                            rtaDataStore.getEScooterEmiratesIdExpiryDate().first()
                                .let { expiryDate ->
                                    val licenseAuthPayLoad = LicensingAuthPayload(
                                        nationalId = emiratesId,
                                        nationalIdExpiryDate = expiryDate
                                    )
                                    type = "EMIRATES_ID"
                                    data = licenseAuthPayLoad.toJsonWithNonNullValues()
                                }
                        }
                    }

                    "VISITOR" -> {
                        rtaDataStore.getEScooterVisitorRtaUnifiedId()
                            .first().let { unifiedNumber ->
                                rtaDataStore.getEScooterRtaUnifiedBirthdate()
                                    .first().let { birthDate ->
                                        val licenseAuthPayLoad = LicensingAuthPayload(
                                            birthdate = birthDate,
                                            rtaUnifiedNo = unifiedNumber.toString()
                                        )
                                        type = "TRAFFIC_FILE"
                                        data = licenseAuthPayLoad.toJsonWithNonNullValues()
                                    }
                            }
                    }

                    else -> {
                        // For any other or missing user type, both values are empty, and the
                        // requests are still sent with them.
                        type = ""
                        data = ""
                    }
                }
            }
            // Every branch assigns both type and data, which Kotlin needs before it lets these
            // vars be read.
            return@withContext Pair(type, data)
        }
    }

    /**
     * A null message does nothing, so no sheet is shown. Any non-null message shows the sheet. For
     * example, {"errorDescription":"Invalid"} sets errorMsg to Invalid, while plain text such as
     * "Server down" fails to parse and leaves errorMsg empty.
     */
    internal fun parseErrorMessage(networkResponse: String?) {
        networkResponse?.let {
            try {
                val errorJson = JSONObject(networkResponse)
                if (errorJson.has("errorDescription")) {
                    // Message and visibility are set in two separate assignments, so a collector
                    // can briefly see the new message before the sheet flag changes.
                    _uiState.value = uiState.value.copy(
                        errorMsg =
                        errorJson.getString("errorDescription") ?: ""
                    )
                    _uiState.value = uiState.value.copy(isRemoteErrorSheetVisible = true)
                } else {
                    _uiState.value = uiState.value.copy(errorMsg = "")
                    _uiState.value = uiState.value.copy(isRemoteErrorSheetVisible = true)
                }
                println(uiState.value.errorMsg)
            } catch (e: JSONException) {
                // Text that is not valid JSON is still reported, just with an empty message.
                _uiState.value = uiState.value.copy(errorMsg = "")
                _uiState.value = uiState.value.copy(isRemoteErrorSheetVisible = true)
            }
        }
    }

    fun resetRemoteErrorState() {
        // StateFlow skips values that equal the current one. Moving the flag back from true to
        // null lets a later error that sets true emit again, even when the message is the same.
        _uiState.value = uiState.value.copy(isRemoteErrorSheetVisible = null)
    }

    fun updateTheoryCount(isCompleted: Boolean) {
        // Only records the flag. No request is made and nothing else in this class reads it.
        _uiState.value = uiState.value.copy(isTheoryCompleted = isCompleted)
    }
}
