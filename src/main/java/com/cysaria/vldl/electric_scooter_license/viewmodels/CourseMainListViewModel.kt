/*
 * Backs the electric scooter course list screen: it exposes a fixed three-item course list, keeps
 * a StateFlow of screen state, and moves a stored scooter application to its steps phase. Calling
 * setController stores the NavController and starts the move, which reads the guest user type from
 * RtaDataStore, builds an auth type and JSON payload, and sends both with the stored reference
 * number to VehicleLicenseRepository. Success records the active phase in the store, while any
 * other result is parsed into errorMsg and remoteError. setController must run before
 * navigateToGetStartingView, which uses the navController it sets.
 */
package com.cysaria.vldl.electric_scooter_license.viewmodels

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController

import com.cysaria.common.R.string.spr_scooter_permit
import com.cysaria.common.R.string.spr_scooter_permit_desp
import com.cysaria.common.R.string.spr_theory_lectures
import com.cysaria.common.R.string.spr_theory_lectures_desp
import com.cysaria.common.R.string.spr_theory_test
import com.cysaria.common.R.string.spr_theory_test_desp
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.ElectricScooterEvents
import com.cysaria.common.network.NetworkResult
import com.cysaria.navigation.DashboardDirection
import com.cysaria.vldl.R.drawable.img_course_list_one
import com.cysaria.vldl.R.drawable.img_course_list_three
import com.cysaria.vldl.R.drawable.img_course_list_two
import com.cysaria.vldl.dao.e_scooter_request.MoveStepsPayLoad
import com.cysaria.vldl.dao.identityverification.LicensingAuthPayload
import com.cysaria.vldl.dao.identityverification.toJsonWithNonNullValues
import com.cysaria.vldl.electric_scooter_license.model_classes.CourseMainListModel
import com.cysaria.vldl.electric_scooter_license.view_states.CourseMainListStates
import com.cysaria.vldl.repository.VehicleLicenseRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import java.util.ArrayList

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
class CourseMainListViewModel @Inject constructor(
    private val rtaDataStore: RtaDataStore,
    private val vehileLicenseRepository: VehicleLicenseRepository
) : ViewModel() {

    /**
     * Every update replaces the whole state through copy, so fields not named in a copy keep their
     * current values.
     */
    private val _uiState = MutableStateFlow(CourseMainListStates())
    val uiState: StateFlow<CourseMainListStates> = _uiState

    /**
     * navigateToGetStartingView throws UninitializedPropertyAccessException if it runs before
     * setController has set this.
     */
    lateinit var navController: NavController
    /**
     * Stays ("", "") until createPayloads completes in setController; moveApplicationToNextStep
     * builds its own local pair and does not read this field.
     */
    var userPayload : Pair<String, String> = Pair("", "")

    fun setController(controller: NavController) {
        this.navController = controller
        viewModelScope.launch {
            userPayload = createPayloads()
            // Starts a second coroutine that calls createPayloads again, so the data store is read
            // twice for the same payload.
            moveApplicationToNextStep()
        }
    }

    /**
     * A new list is built on each call, with ids "1" to "3" paired with string and drawable
     * resource ids.
     */
    fun getCourseMainList(): ArrayList<CourseMainListModel> {
        var courseList = ArrayList<CourseMainListModel>()
        courseList.add(CourseMainListModel("1",spr_theory_lectures,spr_theory_lectures_desp,img_course_list_one))
        courseList.add(CourseMainListModel("2",spr_theory_test,spr_theory_test_desp,img_course_list_two))
        courseList.add(CourseMainListModel("3",spr_scooter_permit,spr_scooter_permit_desp,img_course_list_three))
        return courseList
    }

    fun handleCommonStateEvents(event: CommonEvent) {
        when (event) {
            is CommonEvent.ComponentFocusedEvent -> {
                // Only focus events are handled; every other CommonEvent is ignored.
                handleComponentChangedEvent(event.key, event.focused)
            }
            else -> {}
        }
    }

    private fun handleComponentChangedEvent(key: String, value: Boolean) {
        when (key) {

            // The key is matched against the enum constant's name, and the focused flag is stored
            // as the checkbox state; other keys change nothing.
            ElectricScooterEvents.CheckBoxTandC.name -> {
                _uiState.value = uiState.value.copy(isTandCChecked = value)

            }
        }

    }

     fun navigateToGetStartingView(){
         navController.navigate(DashboardDirection.tutorialGettingStartView.destination)
     }

    private fun moveApplicationToNextStep() {
        // The spinner is cleared by the first emission, or straight away when no reference
        // number is stored.
        _uiState.value = uiState.value.copy(isLoading = true)
        viewModelScope.launch {
            val userPayload= createPayloads()
            val applicationType="STEPS"
            // Only the first value the flow emits is used, and an empty string skips the network
            // call.
            val referenceNo = rtaDataStore.eScooterApplicationReferenceno.first()
            val userMoveToNextStepRequest = MoveStepsPayLoad(referenceNo,applicationType)
            if (referenceNo != "") {
                vehileLicenseRepository.userMoveToNextStep(
                    userMoveToNextStepRequest, userPayload.first, userPayload.second
                ).collect {
                    // Runs on each emission from the repository flow, not just the first.
                    _uiState.value = uiState.value.copy(isLoading = false)
                    when (it) {
                        is NetworkResult.Success -> {
                            val moveApplicationModel = it.data
                            // Records the same "STEPS" value that was sent as applicationType.
                            rtaDataStore.setEScooterApplicationActivePhase("STEPS")
                            Log.e("userPERMITDetail",moveApplicationModel.toString())
                        }

                        else -> {
                            val errorMessage = it.message
                            // If the message is null, parseErrorMessage changes nothing, so
                            // remoteError keeps its current value.
                            parseErrorMessage(errorMessage)
                        }
                    }
                }
            } else {
                _uiState.value = uiState.value.copy(isLoading = false)
            }
        }
    }

    // Returns the auth type and its JSON payload for the stored guest user type
    private suspend fun createPayloads() : Pair<String, String> {
        // All data store reads run on the IO dispatcher, and the pair built in the chosen branch
        // is what the function returns.
        return withContext(Dispatchers.IO){
            val guestType = rtaDataStore.eScooterGuestUserType.first()
            // A stored "EMIRATE_ID" yields the auth type "EMIRATES_ID" with the ID and its expiry
            // date in the payload.
            if (guestType == "EMIRATE_ID") {
                val emiratesIdV = rtaDataStore.eScooterEmiratesId.first()
                val emiratesIdExpiry = rtaDataStore.eScooterEmiratesIdExpiryDate.first()
                val emiratesIdLicPayload =  LicensingAuthPayload(
                    nationalId = emiratesIdV, nationalIdExpiryDate = emiratesIdExpiry
                )
                Pair("EMIRATES_ID", emiratesIdLicPayload.toJsonWithNonNullValues())
            }
            else if (guestType == "VISITOR") {
                // A stored "VISITOR" yields "TRAFFIC_FILE" with the birthdate and the unified
                // number turned into a string.
                val vrUnifiedNumber = rtaDataStore.eScooterVisitorRtaUnifiedId.first()
                val vrUnifiedNoDOB = rtaDataStore.eScooterRtaUnifiedBirthdate.first()
                val vrLicPayload = LicensingAuthPayload(
                    birthdate =  vrUnifiedNoDOB, rtaUnifiedNo = vrUnifiedNumber.toString(),
                )
                Pair("TRAFFIC_FILE", vrLicPayload.toJsonWithNonNullValues())
            } else {
                // Any other stored type, including an empty one, yields an empty pair, and the
                // repository receives it unchanged.
                Pair("", "")
            }
        }
    }

    /**
     * Example: {"errorDescription":"X"} sets errorMsg to "X" and remoteError to true; {"code":1}
     * or text that is not JSON sets errorMsg to "" and remoteError to true; null leaves the state
     * unchanged.
     */
    fun parseErrorMessage(networkResponse: String?) {
        if (networkResponse != null) {
            try {
                val errorObject = JSONObject(networkResponse)
                if (errorObject.has("errorDescription")) {
                    _uiState.value = uiState.value.copy(
                        errorMsg = errorObject.getString("errorDescription") ?: ""
                    )
                } else {
                    _uiState.value = uiState.value.copy(errorMsg = "")
                }
                // This is a separate assignment after errorMsg, so collectors can see the new
                // message before remoteError turns true.
                _uiState.value = uiState.value.copy(remoteError = true)
                val errorText = uiState.value.errorMsg
                println(errorText)
            } catch (e: JSONException) {
                _uiState.value = uiState.value.copy(errorMsg = "")
                _uiState.value = uiState.value.copy(remoteError = true)
            }
        }
    }

    /**
     * Sets remoteError to null rather than false and leaves errorMsg as it is.
     */
    fun resetRemoteErrorState() {
        _uiState.value = uiState.value.copy(
            remoteError = null
        )
    }

}
