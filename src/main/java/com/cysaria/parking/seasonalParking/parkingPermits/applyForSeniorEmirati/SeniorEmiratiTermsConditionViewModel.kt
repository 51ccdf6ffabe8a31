/*
 * Backs the senior Emirati permit terms screen: it looks up the senior permit type, checks the
 * applicant's eligibility with the server and sends the user to the next screen in the
 * application. Construction clears earlier permit application state and starts watching the stored
 * profile for UAE Pass linking. The permit type is loaded only once the screen supplies a
 * NavController through setController. The two public navigation methods read ids, durations,
 * documents and plate limits from the first loaded permit type, so they depend on that load having
 * finished. Every result updates one state flow, either as navigation or as an error sheet the
 * screen shows and later resets.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.applyForSeniorEmirati

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.ApplyForSomeOneElseArguments
import com.cysaria.common.dao.EmirateIdPermitDetailArguments
import com.cysaria.common.dao.PermitVerifyEligibilityStatus
import com.cysaria.common.dao.VehicleSelectionArguments
import com.cysaria.common.dao.VerifyPermitEligibilityResponse
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.network.NetworkResult
import com.cysaria.navigation.ParkingDirection
import com.cysaria.parking.dao.parking.VerifyPermitEligibilityRequest
import com.cysaria.parking.data.PermitEligibilityStatus
import com.cysaria.parking.repository.ParkingRepository
import com.cysaria.parking.seasonalParking.parkingPermits.manager.ApplyPodManager
import com.cysaria.parking.utils.ApplyType
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

/**
 * Keeps no state besides the navigation controller and the UI state flow. All repository and data
 * store work runs in viewModelScope, so it stops when the view model is cleared.
 */
class SeniorEmiratiTermsConditionViewModel @Inject constructor(
    private val  rtaDataStore: RtaDataStore,
    private val parkingRepository: ParkingRepository
    ) : ViewModel(){

    /**
     * Set only by setController. Any navigation before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController

    /**
     * Each update reads the current value and writes back the result of a build block that names
     * only the fields it changes.
     */
    private val _uiState = MutableStateFlow(SeniorEmiratiTermsConditionState())
    /**
     * Read-only view for the screen, so writes can only happen inside this class.
     */
    val uiState: StateFlow<SeniorEmiratiTermsConditionState> = _uiState

    /**
     * Resets the shared ApplyPodManager singleton and the repository's main-vehicle flag and id.
     * Permit state left by an earlier application therefore cannot reach this one.
     */
    init {
        ApplyPodManager.getInstance().reset()
        parkingRepository.setMainVehicleAddedForPermit(false)
        parkingRepository.setMainVehicleAddedForPermitId("")

        // Only the profile watch starts here. The permit type request waits for setController.
        getUserProfile()
    }

    /**
     * collect keeps running for the life of viewModelScope, so every profile the data store emits
     * updates isUaePassLinked. A null profile leaves the flag unchanged, and a null linkedUAE
     * counts as not linked.
     */
    private fun getUserProfile() {
        viewModelScope.launch {
            rtaDataStore.getUserProfile().collect{
                it?.run {
                    _uiState.value = uiState.value.build {
                        isUaePassLinked = it.linkedUAE ?: false
                    }
                }
            }
        }
    }

    /**
     * getPermitType runs on every call, so setting the controller again sends the request again.
     */
    fun setController(controller: NavController){
        this.navController = controller

        getPermitType()
    }

    /**
     * Passes changed, focused and clicked component events to their handlers. Any other
     * CommonEvent is ignored.
     */
    fun handleCommonEventListener(event: CommonEvent) {
        when (event) {
            is CommonEvent.ComponentChangedEvent -> {
                handleChangedEvent(event.key, event.value)
            }

            is CommonEvent.ComponentFocusedEvent -> {
                handleFocusedEvent(event.key, event.focused)
            }

            is CommonEvent.ComponentClickedEvent -> {
                handleClickActionEvent(event.key)
            }

            else -> {}
        }
    }

    private fun handleChangedEvent(key: String, value: String){

    }

    private fun handleFocusedEvent(key: String, focused: Boolean){

    }

    private fun handleClickActionEvent(key: String){
    }

    /**
     * Takes the apply-for-myself path. Navigation happens only after the eligibility response
     * arrives, not when this call returns.
     */
    fun navigationToVehicleSelectionScreen(){
        verifyPermitEligibility(true)
    }

    /**
     * Navigates right away with no eligibility call. It passes a placeholder response whose last
     * field is "-" and marks the applicant as verified. All values come from the first permit type
     * and its first duration. If permitTypeData is null, the ids and the duration fall back to
     * empty strings and maxSecondaryPlates falls back to 0.
     */
    fun navigationToSomeOneElseScreen(){

        navController.navigate(ParkingDirection.navigateSomeOneElseTermsScreen(
            ApplyForSomeOneElseArguments(
                flowType = ApplyType.SE.name,
                customerTypeId = uiState.value.permitTypeData?.firstOrNull()?.customerTypeID.orEmpty(),
                permitDuration = uiState.value.permitTypeData?.firstOrNull()?.cutosmerDuration?.get(0)?.durationDesc.orEmpty(),
                durationID = uiState.value.permitTypeData?.firstOrNull()?.cutosmerDuration?.get(0)?.durationID.orEmpty(),
                isApplyingForMySelf = false,
                verifyEligibilityData = VerifyPermitEligibilityResponse(null, null, null, "-"),
                eligibilityStatus = PermitVerifyEligibilityStatus.ApplicantVerified,
                documentType = uiState.value.permitTypeData?.firstOrNull()?.cutosmerDocument,
                maxSecondaryPlates = uiState.value.permitTypeData?.firstOrNull()?.maxSecondaryPlates ?: 0
            )
        ).destination)
    }

    /**
     * isLoading is set before the launch so the loading state appears at once. first() takes only
     * the repository flow's first emission and then stops collecting.
     */
    private fun getPermitType() {
        _uiState.value = uiState.value.build {
            isLoading = true
        }
        viewModelScope.launch {
            try {
                // Asks the repository for the "SENIOR" permit type. Every later argument list
                // reads from the first item of this result.
                val response =
                    parkingRepository.getPermitType("SENIOR").first()
                // Loading is cleared before the result is checked, so success and error responses
                // both end the loading state.
                _uiState.value = uiState.value.build {
                    isLoading = false
                }
                when (response) {
                    is NetworkResult.Success -> {
                        // A Success with null data leaves permitTypeData as it was.
                        response.data?.let {
                            _uiState.value = uiState.value.build {
                                permitTypeData = it
                            }
                        }
                    }

                    else -> {
                        // Any non-success result is turned into error-sheet state from its
                        // message.
                        parseErrorMessage(response.message)
                    }
                }
            } catch (e: Exception) {
                // A thrown exception only stops loading. No error sheet is shown and
                // permitTypeData stays unset.
                _uiState.value = uiState.value.build {
                    isLoading = false
                }
            }
        }
    }

    /**
     * Logs the raw message. A null message changes no state. A JSON body with errorDescription
     * shows that text, and a JSON body without it shows "Internal server error". For example,
     * {"errorDescription":"Not found"} gives remoteErrorMessage "Not found", isError true and a
     * visible sheet.
     */
    private fun parseErrorMessage(networkResponse: String?) {
        Log.w("RemoteError", networkResponse.toString())
        if (networkResponse != null) {
            try {
                val jObjError = JSONObject(networkResponse)
                _uiState.value = uiState.value.build {
                    if (jObjError.has("errorDescription")) {
                        remoteErrorMessage = (jObjError.getString("errorDescription") ?: "")
                    } else {
                        remoteErrorMessage = ("Internal server error")
                    }
                    isError = true
                    isRemoteErrorSheetVisible = true
                }
            } catch (e: JSONException) {
                // A body that is not valid JSON still opens the sheet, but with an empty message.
                _uiState.value = uiState.value.build {
                    remoteErrorMessage = ("")
                    isError = true
                    isRemoteErrorSheetVisible = true
                }
            }
        }
    }

    /**
     * The request sends an empty emirateID and birthDate and fills in only the customer type. If
     * permit types have not loaded, it falls back to a fixed customer type code.
     */
    private fun verifyPermitEligibility(applyForMySelf: Boolean) {
        _uiState.value = uiState.value.build {
            isLoading = true
        }
        viewModelScope.launch {
            val response = parkingRepository.verifyPermitEligibility(
                VerifyPermitEligibilityRequest(
                    emirateID = "",
                    customerType = uiState.value.permitTypeData?.firstOrNull()?.customerTypeID
                        ?: "2541",
                    birthDate = ""
                )
            )
            // Handles every emission of the response flow. Each one clears isLoading before it is
            // routed.
            response.collect{ data->
                _uiState.value = uiState.value.build {
                    isLoading = false
                }
                when (data) {

                    is NetworkResult.NoContent ,
                    is NetworkResult.Success -> {
                        Log.e("permitEligibility", data.data.toString())

                        // Empty when there is no permit type or it has no document list. For the
                        // self path, an empty list skips the document screen and goes straight to
                        // vehicle selection.
                        val documentList = uiState.value.permitTypeData?.firstOrNull()?.cutosmerDocument?: arrayListOf()
                        if (applyForMySelf){
                            if (documentList.isNotEmpty()){
                                navController.navigate(
                                    ParkingDirection.navigatePodDocumentScreenRoute(
                                        EmirateIdPermitDetailArguments(
                                            flowType = ApplyType.SE.name,
                                            customerTypeId = uiState.value.permitTypeData?.firstOrNull()?.customerTypeID.orEmpty(),
                                            permitDuration = uiState.value.permitTypeData?.firstOrNull()?.cutosmerDuration?.get(0)?.durationDesc.orEmpty(),
                                            durationID = uiState.value.permitTypeData?.firstOrNull()?.cutosmerDuration?.get(0)?.durationID.orEmpty(),
                                            isApplyingForMySelf = true,
                                            eligibilityStatus = PermitVerifyEligibilityStatus.ApplicantVerified,
                                            verifyEligibilityData = data.data,
                                            documentType  =  documentList,
                                            maxSecondaryPlates = uiState.value.permitTypeData?.firstOrNull()?.maxSecondaryPlates ?: 0,
                                        )
                                    ).destination) {
                                    // Removes the OTP verification destination, if it is on the
                                    // back stack, and everything above it. Pressing back from the
                                    // document screen then does not return to OTP entry.
                                    popUpTo("otpVerificationRoute/{argument}") {
                                        inclusive = true
                                    }
                                }
                            }else{
                                // Vehicle selection is reached with the applicant already
                                // verified, carrying the server's eligibility data and the first
                                // duration.
                                navController.navigate(ParkingDirection.navigateVehicleSelectionScreenRoute(
                                    VehicleSelectionArguments(
                                        flowType = ApplyType.SE.name,
                                        verifyEligibilityData = data.data,
                                        permitDuration = uiState.value.permitTypeData?.firstOrNull()?.cutosmerDuration?.get(0)?.durationDesc.orEmpty(),
                                        durationID = uiState.value.permitTypeData?.firstOrNull()?.cutosmerDuration?.get(0)?.durationID.orEmpty(),
                                        customerTypeId = uiState.value.permitTypeData?.firstOrNull()?.customerTypeID.orEmpty(),
                                        isApplyForMySelf = true,
                                        maxSecondaryVehicle = uiState.value.permitTypeData?.firstOrNull()?.maxSecondaryPlates ?: 0,
                                    )
                                ).destination)
                            }
                        }else{
                            // The someone-else path uses the second duration entry (index 1), not
                            // the first, and passes no document type.
                            navController.navigate(ParkingDirection.navigateSomeOneElseTermsScreen(
                                ApplyForSomeOneElseArguments(
                                    flowType = ApplyType.SE.name,
                                    customerTypeId = uiState.value.permitTypeData?.firstOrNull()?.customerTypeID.orEmpty(),
                                    permitDuration = uiState.value.permitTypeData?.firstOrNull()?.cutosmerDuration?.get(1)?.durationDesc.orEmpty(),
                                    durationID = uiState.value.permitTypeData?.firstOrNull()?.cutosmerDuration?.get(1)?.durationID.orEmpty(),
                                    isApplyingForMySelf = false,
                                    verifyEligibilityData = data.data,
                                    eligibilityStatus = PermitVerifyEligibilityStatus.ApplicantVerified,
                                    documentType = null,
                                    maxSecondaryPlates = uiState.value.permitTypeData?.firstOrNull()?.maxSecondaryPlates ?: 0
                                )
                            ).destination)
                        }

                    }
                    else -> {
                        // A null error message shows nothing on this screen. Only the log line
                        // below runs.
                        data.message?.let {
                            try {
                                val jObjError = JSONObject(it)
                                // Navigation runs inside the state builder. The not-linked and
                                // missing-DOB routes leave the builder early, so they do not flag
                                // the error sheet on this screen.
                                _uiState.value = uiState.value.build {
                                    val documentList = uiState.value.permitTypeData?.firstOrNull()?.cutosmerDocument?: arrayListOf()
                                    // Error codes are compared without case. USER_NOT_LINKED and
                                    // MISSING_INFO_DOB lead to navigation, and
                                    // APPLICANT_NOT_ELIGIBLE sets a dedicated status. Any other
                                    // code, or no code at all, falls back to errorDescription or
                                    // "Internal server error".
                                    if (jObjError.has("errorCode")) {
                                        if (jObjError.getString("errorCode")
                                                .equals("USER_NOT_LINKED", true) || jObjError.getString("errorCode")
                                                .equals("MISSING_INFO_DOB", true)
                                        ) {
                                            if (applyForMySelf){
                                                // The applicant still has to be verified, so the
                                                // Emirates ID detail screen gets
                                                // ApplicantNotVerified, no eligibility data and the
                                                // permit's document list.
                                                navController.navigate(
                                                    ParkingDirection.navigateEmirateIdPermitDetailScreenRoute(
                                                        EmirateIdPermitDetailArguments(
                                                            flowType = ApplyType.SE.name,
                                                            customerTypeId = uiState.value.permitTypeData?.firstOrNull()?.customerTypeID.orEmpty(),
                                                            permitDuration = uiState.value.permitTypeData?.firstOrNull()?.cutosmerDuration?.get(0)?.durationDesc.orEmpty(),
                                                            durationID = uiState.value.permitTypeData?.firstOrNull()?.cutosmerDuration?.get(0)?.durationID.orEmpty(),
                                                            isApplyingForMySelf = true,
                                                            eligibilityStatus = PermitVerifyEligibilityStatus.ApplicantNotVerified,
                                                            verifyEligibilityData = null,
                                                            documentType  =  documentList,
                                                            maxSecondaryPlates = uiState.value.permitTypeData?.firstOrNull()?.maxSecondaryPlates ?: 0,
                                                        )
                                                    ).destination)
                                            }else{

                                                // For someone else, the terms screen gets the second
                                                // duration entry, no eligibility data and no
                                                // document type.
                                                navController.navigate(
                                                    ParkingDirection.navigateSomeOneElseTermsScreen(
                                                        ApplyForSomeOneElseArguments(
                                                            flowType =ApplyType.SE.name,
                                                            customerTypeId = uiState.value.permitTypeData?.firstOrNull()?.customerTypeID.orEmpty(),
                                                            permitDuration = uiState.value.permitTypeData?.firstOrNull()?.cutosmerDuration?.get(1)?.durationDesc.orEmpty(),
                                                            durationID = uiState.value.permitTypeData?.firstOrNull()?.cutosmerDuration?.get(1)?.durationID.orEmpty(),
                                                            isApplyingForMySelf = false,
                                                            verifyEligibilityData = null,
                                                            eligibilityStatus = PermitVerifyEligibilityStatus.ApplicantNotVerified,
                                                            documentType = null,
                                                            maxSecondaryPlates = uiState.value.permitTypeData?.firstOrNull()?.maxSecondaryPlates ?: 0
                                                        )
                                                    ).destination)
                                            }
                                            return@build

                                        } else if (jObjError.getString("errorCode")
                                                .equals("APPLICANT_NOT_ELIGIBLE", true)
                                        ) {
                                            // This status lets the screen tell ineligibility apart
                                            // from other errors, and resetApplicantStatus clears
                                            // it. For example,
                                            // {"errorCode":"applicant_not_eligible"} with no
                                            // description gives this status, an empty message and
                                            // a visible sheet.
                                            permitEligibilityStatus = PermitEligibilityStatus.APPLICANT_NOT_ELIGIBLE
                                            // A missing errorDescription gives an empty message.
                                            remoteErrorMessage =
                                                jObjError.optString("errorDescription", "")
                                        } else {
                                            // An unrecognised errorCode is treated the same as a
                                            // body with no errorCode.
                                            if (jObjError.has("errorDescription")) {
                                                remoteErrorMessage =
                                                    (jObjError.getString("errorDescription") ?: "")
                                            } else {
                                                remoteErrorMessage = ("Internal server error")
                                            }
                                        }
                                    } else {
                                        if (jObjError.has("errorDescription")) {
                                            remoteErrorMessage =
                                                (jObjError.getString("errorDescription") ?: "")
                                        } else {
                                            remoteErrorMessage = ("Internal server error")
                                        }
                                    }
                                    // Reached by every branch in this builder except the early
                                    // return after navigation.
                                    isError = true
                                    isRemoteErrorSheetVisible = true
                                }
                            } catch (e: JSONException) {
                                // A body that cannot be parsed as JSON opens the sheet with an
                                // empty message.
                                _uiState.value = uiState.value.build {
                                    remoteErrorMessage = ("")
                                    isError = true
                                    isRemoteErrorSheetVisible = true
                                }
                            }
                        }
                        // Logs the payload of the failed result, not its message.
                        Log.e("PermitEligibility", data.data.toString())
                    }
                }
            }
        }
    }

    /**
     * Clears the eligibility status and message but leaves isError and isRemoteErrorSheetVisible
     * as they are.
     */
    fun resetApplicantStatus() {
        _uiState.value = uiState.value.build {
            permitEligibilityStatus = PermitEligibilityStatus.None
            remoteErrorMessage = ("")
        }
    }

    /**
     * Clears the message and isError but leaves permitEligibilityStatus and
     * isRemoteErrorSheetVisible. Resetting everything takes both this and resetApplicantStatus,
     * plus a separate change to sheet visibility.
     */
    fun resetBottomSheetState(){
        _uiState.value = uiState.value.build {
            remoteErrorMessage = ("")
            isError = (false)
        }
    }
}
