/*
 * Backs the e-scooter failure screen, which lets the user retake the theory test or go back to the
 * lectures. setController must run first: it stores the NavController and the exam result, and
 * builds the auth pair from stored guest data. Each navigation action reads the stored application
 * reference and asks the repository to move the application to a named step. Only on success does
 * it record that step as the active phase and navigate. Failures become an error message and a
 * visible remote-error sheet in uiState.
 */
package com.cysaria.vldl.electric_scooter_license.viewmodels

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.EScooterParsingArguments
import com.cysaria.common.dao.MadinaTiMainScreenArguments
import com.cysaria.common.network.NetworkResult
import com.cysaria.navigation.DashboardDirection
import com.cysaria.vldl.dao.e_scooter_request.MoveStepsPayLoad
import com.cysaria.vldl.dao.identityverification.LicensingAuthPayload
import com.cysaria.vldl.dao.identityverification.toJsonWithNonNullValues
import com.cysaria.vldl.electric_scooter_license.view_states.EscooterFailureScreenStates
import com.cysaria.vldl.repository.VehicleLicenseRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import org.json.JSONException
import org.json.JSONObject

class EscooterFailureScreenViewModel @Inject constructor(private val rtaDataStore: RtaDataStore,private val vehileLicenseRepository: VehicleLicenseRepository):ViewModel() {
    private val _uiState = MutableStateFlow(EscooterFailureScreenStates())
    val uiState: StateFlow<EscooterFailureScreenStates> = _uiState
    /**
     * Only set by setController. Calling a navigation action first fails when its success callback
     * reads this field.
     */
    lateinit var navController: NavController
    /**
     * Holds the last (auth type, auth JSON) pair from createPayloads. It stays a pair of empty
     * strings when the stored guest type matches neither known value.
     */
    var userPayload = Pair<String,String>("","")
    fun setController(controller: NavController,argument: EScooterParsingArguments){
        this.navController = controller
        viewModelScope.launch{
            // Payloads are built in a coroutine; a step move builds them again before sending, so
            // it never waits on this one.
            userPayload = createPayloads()
            // The exam result reaches uiState only after createPayloads returns, because both run
            // in the same coroutine.
            _uiState.value = _uiState.value.copy(examResult = argument.examResult)
        }
    }
    fun goToTestScreen(){
        // On success, "THEORY_TEST" is also saved as the active phase before this lambda
        // navigates.
        moveApplicationToNextStep("THEORY_TEST"){
            navController.navigate(DashboardDirection.scooterLicenseTestView.destination)
        }
    }
    fun goToLectureScreen(){
        moveApplicationToNextStep("THEORY_LECTURE"){
            navController.navigate(DashboardDirection.scooterLicenseTopicsListView(MadinaTiMainScreenArguments("false")).destination)
        }
    }
    private fun moveApplicationToNextStep(step : String,onclick : () -> Unit= {}){
        // Set before the coroutine starts, so the loader shows while the reference and payloads
        // are being read.
        _uiState.value = _uiState.value.copy(loader = true)
        viewModelScope.launch{
            val eCRN = rtaDataStore.eScooterApplicationReferenceno.first()
            val body = MoveStepsPayLoad(eCRN, step)
            userPayload = createPayloads()
            // An empty stored reference skips the request entirely, clears the loader set above
            // and shows the remote error with an empty message.
            if(eCRN != ""){
                vehileLicenseRepository.userMoveToNextStep(body,userPayload.first,userPayload.second).collect{
                    // Cleared on every emission before branching, so both the success and failure
                    // paths hide the loader.
                    _uiState.value = _uiState.value.copy(loader = false)
                    when(it){
                        is NetworkResult.Success ->{
                            // The phase is saved before onclick, so the new destination already
                            // sees the updated step.
                            rtaDataStore.setEScooterApplicationActivePhase(step)
                            val nextState = it.data
                            onclick()
                            Log.e("THEORY_LECTURE",nextState.toString())
                        }
                        else -> {
                            // A null message makes parseErrorMessage do nothing, which leaves
                            // errorMsg and the sheet as they were.
                            parseErrorMessage(it.message)
                        }
                    }
                }
            }else{
                _uiState.value = _uiState.value.copy(loader = false, errorMsg = "", isRemoteErrorSheetVisible = true)
            }
        }
    }
    // Builds the (auth type, auth JSON) pair for the stored guest user type.
    private suspend fun createPayloads() : Pair<String,String>{
        return withContext(Dispatchers.IO){
            // Returned unchanged when the guest type is neither "EMIRATE_ID" nor "VISITOR".
            var payload = Pair<String,String>("","")
            val guestType = rtaDataStore.eScooterGuestUserType.first()
            if(guestType == "EMIRATE_ID"){
                val emiratesId = rtaDataStore.eScooterEmiratesId.first()
                val emiratesIdExpiryDate = rtaDataStore.eScooterEmiratesIdExpiryDate.first()
                payload = Pair("EMIRATES_ID",LicensingAuthPayload(nationalId = emiratesId, nationalIdExpiryDate = emiratesIdExpiryDate).toJsonWithNonNullValues())
            }else if(guestType == "VISITOR"){
                val rtaUnifiedId = rtaDataStore.eScooterVisitorRtaUnifiedId.first()
                val rtaUnifiedBirthdate = rtaDataStore.eScooterRtaUnifiedBirthdate.first()
                payload = Pair("TRAFFIC_FILE",LicensingAuthPayload(birthdate = rtaUnifiedBirthdate, rtaUnifiedNo = rtaUnifiedId.toString()).toJsonWithNonNullValues())
            }
            payload
        }
    }
    /**
     * Three cases all show the sheet. The body {"errorDescription":"Bad"} sets errorMsg to "Bad".
     * The body {"code":1} sets it to "". Non-JSON text throws JSONException and also sets it to
     * "".
     */
    private fun parseErrorMessage(networkResponse : String?){
        networkResponse?.let {
            try {
                val jsonObject = JSONObject(networkResponse)
                if (jsonObject.has("errorDescription")) {
                    _uiState.value = _uiState.value.copy(errorMsg =  jsonObject?.getString("errorDescription") ?: "")
                    _uiState.value = _uiState.value.copy(isRemoteErrorSheetVisible = true)
                } else {
                    _uiState.value = _uiState.value.copy(errorMsg =  "" )
                    _uiState.value = _uiState.value.copy(isRemoteErrorSheetVisible = true)
                }
                println(_uiState.value.errorMsg)
            }catch (e : JSONException){
                _uiState.value = _uiState.value.copy(errorMsg =  "" )
                _uiState.value = _uiState.value.copy(isRemoteErrorSheetVisible = true)

            }
        }
    }
    /**
     * Uses null instead of keeping true, so the next failure's true is a changed value. StateFlow
     * skips values equal to the current one, so that failure emits again.
     */
    fun resetRemoteErrorState(){
        _uiState.value = _uiState.value.copy(isRemoteErrorSheetVisible = null)
    }
}
