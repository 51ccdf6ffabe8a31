/*
 * Drives the terms step of a POD permit application: it loads the cached user profile and the POD
 * permit types, lets the user pick a permit type and a duration from bottom sheets, then verifies
 * eligibility and navigates to the next screen. All screen data lives in one
 * PodTermsConditionState that each change rebuilds with build and republishes through uiState.
 * setController must run before any navigation, because it sets the lateinit navController and
 * also starts the permit-type fetch. Failed responses are read as JSON with errorCode and
 * errorDescription; some codes send the user on to a manual-details flow, and the rest raise the
 * remote error sheet.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.applyForPOD

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.ApplyForSomeOneElseArguments
import com.cysaria.common.dao.CutosmerDocument
import com.cysaria.common.dao.CutosmerDuration
import com.cysaria.common.dao.EmirateIdPermitDetailArguments
import com.cysaria.common.dao.PermitVerifyEligibilityStatus
import com.cysaria.common.events.BottomSheetEventKeys
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.network.NetworkResult
import com.cysaria.navigation.ParkingDirection
import com.cysaria.parking.dao.parking.GetPermitTypeResponse
import com.cysaria.parking.dao.parking.VerifyPermitEligibilityRequest
import com.cysaria.parking.data.PermitEligibilityStatus
import com.cysaria.parking.repository.ParkingRepository
import com.cysaria.parking.seasonalParking.parkingPermits.manager.ApplyPodManager
import com.cysaria.parking.utils.ApplyType
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

@HiltViewModel
class PodTermsConditionViewModel @Inject constructor(
    private val rtaDataStore: RtaDataStore,
    private val parkingRepository: ParkingRepository
) : ViewModel() {

    /**
     * Every update reads the current uiState.value, rebuilds a copy with build and assigns the
     * copy back, so each write replaces the whole state object.
     */
    private val _uiState = MutableStateFlow(PodTermsConditionState())
    val uiState: StateFlow<PodTermsConditionState> = _uiState
    /**
     * Reading this before setController has run throws UninitializedPropertyAccessException, so
     * every navigate call here depends on the screen calling setController first.
     */
    lateinit var navController: NavController

    /**
     * Runs once per ViewModel instance. It starts the profile collection, calls reset on the
     * shared ApplyPodManager instance, and sets the repository's main-vehicle flag to false and
     * its id to an empty string before any permit is chosen.
     */
    init {
        getUserProfile()
        ApplyPodManager.getInstance().reset()
        parkingRepository.setMainVehicleAddedForPermit(false)
        parkingRepository.setMainVehicleAddedForPermitId("")
    }

    /**
     * Collects for as long as viewModelScope lives, so later profile emissions keep updating the
     * state. A null emission is skipped and the previous profile stays. A null linkedUAE counts as
     * not linked.
     */
    private fun getUserProfile() {
        viewModelScope.launch {
            rtaDataStore.getUserProfile().collect { cacheProfile ->
                cacheProfile?.let {
                    _uiState.value = uiState.value.build {
                        userProfile = cacheProfile
                        isUaePassLinked = cacheProfile.linkedUAE ?: false
                    }
                }
            }
        }
    }

    /**
     * Each call stores the controller and fetches the permit types again.
     */
    fun setController(controller: NavController) {
        navController = controller
        getPermitType()
    }

    /**
     * Routes UI events to their handlers by event type. Any event type not listed here falls into
     * else and is dropped.
     */
    fun handleCommonEventListener(event: CommonEvent) {
        when (event) {
            is CommonEvent.ComponentChangedEvent -> handleChangedEvent(
                key = event.key,
                value = event.value
            )

            is CommonEvent.ComponentFocusedEvent -> handleFocusedEvent(
                key = event.key,
                focused = event.focused
            )

            is CommonEvent.ComponentClickedEvent -> handleClickActionEvent(key = event.key)
            is CommonEvent.BottomSheetListSelected -> handleBottomSheetEvent(
                key = event.key,
                value = event.value
            )

            else -> {}
        }
    }

    private fun handleChangedEvent(key: String, value: String) {

    }

    private fun handleClickActionEvent(key: String) {

    }

    private fun handleFocusedEvent(key: String, focused: Boolean) {

    }

    /**
     * Only the two bottom-sheet keys below change state. Any other key leaves the state as it is.
     */
    private fun handleBottomSheetEvent(key: String, value: String) {
        when (key) {
            BottomSheetEventKeys.SELECT_PERMIT_TYPE.name -> {
                // This must run before the build below. It writes permitDuration for the new type
                // straight into _uiState, and getSelectedPermitDuration inside the build block
                // reads uiState.value.permitDuration, which is only correct once the new list is
                // stored.
                getPermitDurationAndDocuments(value)
                _uiState.value = uiState.value.build {
                    selectedPermit = value
                    selectedPermitType = getSelectedPermitType(value)
                    // Clearing the duration from the previous type makes isValidPermitTypeDuration
                    // false at this point, so the form stays invalid until a duration for the new
                    // type is set.
                    selectedDuration = ""
                    isValidPermitTypeDuration =
                        !selectedPermit.isNullOrEmpty() && !selectedDuration.isNullOrEmpty()
                    // If the type has exactly one duration, that duration is picked automatically.
                    // Its durationDesc becomes selectedDuration, and validity turns true when
                    // selectedPermit is non-empty. With zero durations, a null list or no matching
                    // type, haveMultipleDuation is set to true and the duration stays empty.
                    if (selectedPermitType!=null && selectedPermitType?.cutosmerDuration?.size==1){
                        haveMultipleDuation = false
                        selectedDuration = selectedPermitType?.cutosmerDuration?.get(0)?.durationDesc
                        selectedPermitDuration = getSelectedPermitDuration(selectedDuration?:"")
                        isValidPermitTypeDuration =
                            !selectedPermit.isNullOrEmpty() && !selectedDuration.isNullOrEmpty()
                    }else{
                        haveMultipleDuation = true
                    }

                }

            }

            // Validity needs both a permit and a duration to be non-empty. For example, a duration
            // picked before any permit leaves it false.
            BottomSheetEventKeys.SELECT_PERMIT_DURATION.name -> {
                _uiState.value = uiState.value.build {
                    selectedDuration = value
                    selectedPermitDuration = getSelectedPermitDuration(value)
                    isValidPermitTypeDuration =
                        !selectedPermit.isNullOrEmpty() && !selectedDuration.isNullOrEmpty()
                }
            }
        }
    }

    /**
     * Scans the loaded types for the first matching customerTypeDesc. The loop does not stop
     * early, so when several types share a description, the last match wins. Returns null if
     * nothing matches or the types are not loaded yet.
     */
    private fun getSelectedPermitType(value: String): GetPermitTypeResponse? {
        var getPermitTypeResponse: GetPermitTypeResponse? = null
        uiState.value.permitTypeData?.forEach {
            if (it.customerTypeDesc == value) {
                getPermitTypeResponse = it
            }
        }
        return getPermitTypeResponse
    }

    /**
     * Uses the same last-match scan over permitDuration. When nothing matches, it returns a
     * freshly built CutosmerDuration instead of null, so the callers here never store null from
     * it.
     */
    fun getSelectedPermitDuration(value: String): CutosmerDuration {
        var selectedSelectedPermitDuration = CutosmerDuration()
        uiState.value.permitDuration?.forEach {
            if (it.durationDesc == value) {
                selectedSelectedPermitDuration = it
            }
        }
        return selectedSelectedPermitDuration
    }

    /**
     * isLoading is set before the request and cleared on every emission, whatever the result type.
     */
    private fun getPermitType() {
        val listPermitType = ArrayList<String>()
        _uiState.value = uiState.value.build { isLoading = true }
        viewModelScope.launch {
            parkingRepository.getPermitType("POD").collect { result ->
                _uiState.value = uiState.value.build { isLoading = false }
                when (result) {
                    is NetworkResult.Success -> {
                        // Stores the whole response list as permitTypeData, and bottom-sheet
                        // selections are later matched against it. A success with null data leaves
                        // the previous permitTypeData in place.
                        result.data?.let {
                            it.forEach { property ->
                                val permitType = property?.customerTypeDesc ?: ""
                                listPermitType.add(permitType)
                            }
                            _uiState.value = uiState.value.build { permitTypeData = it }
                        }
                    }

                    else -> {
                        // Any result other than Success, including NoContent, goes through
                        // parseErrorMessage and raises the error sheet when a message is present.
                        parseErrorMessage(result.message)
                    }
                }

            }
        }
    }

    /**
     * Copies the duration list of the matching type into permitDuration. If no type matches or its
     * list is null, permitDuration becomes an empty list, which also drops the durations of a
     * previously selected type.
     */
    private fun getPermitDurationAndDocuments(permitType: String) {
        var listPermitCutsomerDuration: List<CutosmerDuration> = emptyList()
        var listPermitCutsomerDocument: List<CutosmerDocument>? = emptyList()
        uiState.value.permitTypeData?.forEach {
            if (it.customerTypeDesc == permitType) {
                it.cutosmerDuration?.let { cutsomerDurations ->
                    listPermitCutsomerDuration = cutsomerDurations
                }

                listPermitCutsomerDocument = it.cutosmerDocument
            }
        }
        _uiState.value =
            uiState.value.build { permitDuration = listPermitCutsomerDuration }
    }

    fun verifyPermitEligibility(
        isApplyForMySelf: Boolean
    ) {
        _uiState.value = uiState.value.build { isLoading = true }
        // With no type selected, the request uses a fixed fallback customer type id.
        val customerTypeID = uiState.value.selectedPermitType?.customerTypeID ?: "2541"
        val spCD = ""
        // The emirates id comes from the cached profile. If the profile has not been emitted yet,
        // it falls back to an empty string.
        val request =
            VerifyPermitEligibilityRequest(
                birthDate = spCD,
                customerType = customerTypeID,
                emirateID = uiState.value.userProfile?.emiratesId ?: "",
            )
        viewModelScope.launch {
            parkingRepository.verifyPermitEligibility(request).collect { result ->
                _uiState.value = uiState.value.build { isLoading = false }
                when (result) {
                    is NetworkResult.Success, is NetworkResult.NoContent -> {
                        // With no selected type, zero secondary plates are allowed.
                        val maxPlates =
                            uiState.value.selectedPermitType?.maxSecondaryPlates ?: 0
                        // Applying for oneself goes to the document screen with ApplicantVerified
                        // and an empty document list. Applying for someone else goes to the
                        // someone-else terms screen with the same selection values.
                        if (isApplyForMySelf){
                            navController.navigate(
                                ParkingDirection.navigatePodDocumentScreenRoute(
                                    EmirateIdPermitDetailArguments(
                                        flowType = ApplyType.POD.name,
                                        customerTypeId = uiState.value.selectedPermitType?.customerTypeID ?: "",
                                        permitDuration = uiState.value.selectedPermitDuration?.durationDesc ?: "",
                                        durationID = uiState.value.selectedPermitDuration?.durationID ?: "",
                                        isApplyingForMySelf = true,
                                        eligibilityStatus = PermitVerifyEligibilityStatus.ApplicantVerified,
                                        verifyEligibilityData = result.data,
                                        documentType = ArrayList(),
                                        permitType = uiState.value.selectedPermit?:"",
                                        maxSecondaryPlates = maxPlates
                                    )
                                ).destination
                            )
                        }else{
                            navController.navigate(
                                ParkingDirection.navigateSomeOneElseTermsScreen(
                                    ApplyForSomeOneElseArguments(
                                        flowType = ApplyType.POD.name,
                                        customerTypeId = uiState.value.selectedPermitType?.customerTypeID ?: "",
                                        permitDuration = uiState.value.selectedPermitDuration?.durationDesc ?: "",
                                        durationID = uiState.value.selectedPermitDuration?.durationID ?: "",
                                        isApplyingForMySelf = false,
                                        verifyEligibilityData = result.data,
                                        eligibilityStatus = PermitVerifyEligibilityStatus.ApplicantVerified,
                                        documentType = ArrayList(),
                                        permitType = uiState.value.selectedPermit?:"",
                                        maxSecondaryPlates = maxPlates
                                    )
                                ).destination
                            )
                        }

                    }

                    else -> {
                        // A failure with a null message changes nothing here, so no error sheet
                        // appears. Only isLoading was cleared, and the log line below still runs.
                        result.message?.let { errorMessage ->
                            try {
                                // A message that is not valid JSON throws JSONException and lands
                                // in the catch below.
                                val error = JSONObject(errorMessage)
                                // Navigation in the branch below happens inside this build block,
                                // before the rebuilt state is assigned.
                                _uiState.value = uiState.value.build {
                                    // USER_NOT_LINKED is compared ignoring case, while
                                    // MISSING_INFO_DOB must match exactly. Either code moves the
                                    // user on to the unverified flow instead of showing an error.
                                    if (error.has("errorCode")) {
                                        // An unverified applicant continues with the manual details flow
                                        if (error.getString("errorCode")
                                                .equals(
                                                    "USER_NOT_LINKED",
                                                    ignoreCase = true
                                                ) || error.getString("errorCode")
                                                .equals("MISSING_INFO_DOB")
                                        ) {
                                            val maxPlates =
                                                uiState.value.selectedPermitType?.maxSecondaryPlates
                                                    ?: 0
                                            // Applying for oneself opens the Emirates ID details
                                            // screen with the selected type's document list, or an
                                            // empty list if there is none. Applying for someone
                                            // else opens the someone-else terms screen with the
                                            // document list as it is, which may be null.
                                            if (isApplyForMySelf){
                                                navController.navigate(
                                                    ParkingDirection.navigateEmirateIdPermitDetailScreenRoute(
                                                        EmirateIdPermitDetailArguments(
                                                            flowType = ApplyType.POD.name,
                                                            customerTypeId = uiState.value.selectedPermitType?.customerTypeID ?: "",
                                                            permitDuration = uiState.value.selectedPermitDuration?.durationDesc ?: "",
                                                            durationID = uiState.value.selectedPermitDuration?.durationID ?: "",
                                                            isApplyingForMySelf = true,
                                                            eligibilityStatus = PermitVerifyEligibilityStatus.ApplicantNotVerified,
                                                            documentType = uiState.value.selectedPermitType?.cutosmerDocument?:ArrayList(),
                                                            permitType = uiState.value.selectedPermit?:"",
                                                            maxSecondaryPlates = maxPlates,
                                                        )
                                                    ).destination
                                                )
                                            }else{
                                                navController.navigate(
                                                    ParkingDirection.navigateSomeOneElseTermsScreen(
                                                        ApplyForSomeOneElseArguments(
                                                            flowType = ApplyType.POD.name,
                                                            customerTypeId = uiState.value.selectedPermitType?.customerTypeID ?: "",
                                                            permitDuration = uiState.value.selectedPermitDuration?.durationDesc ?: "",
                                                            durationID = uiState.value.selectedPermitDuration?.durationID ?: "",
                                                            isApplyingForMySelf = false,
                                                            eligibilityStatus = PermitVerifyEligibilityStatus.ApplicantNotVerified,
                                                            documentType = uiState.value.selectedPermitType?.cutosmerDocument,
                                                            permitType = uiState.value.selectedPermit?:"",
                                                            maxSecondaryPlates = maxPlates
                                                        )
                                                    ).destination
                                                )
                                            }
                                            // Leaves the build block early, so isError and
                                            // isRemoteErrorSheetVisible stay unchanged. The
                                            // rebuilt state, unchanged apart from its earlier
                                            // edits, is still assigned.
                                            return@build

                                        } else if (error.getString("errorCode")
                                                .equals("APPLICANT_NOT_ELIGIBLE", ignoreCase = true)
                                        ) {
                                            // Only this code sets permitEligibilityStatus. Its
                                            // description falls back to an empty string when
                                            // absent, and the error sheet flags below are set as
                                            // well.
                                            permitEligibilityStatus =
                                                PermitEligibilityStatus.APPLICANT_NOT_ELIGIBLE
                                            remoteErrorMessage =
                                                error.optString("errorDescription", "")
                                        } else {
                                            // Any other errorCode shows errorDescription if
                                            // present and a fixed generic message otherwise.
                                            if (error.has("errorDescription")) {
                                                remoteErrorMessage =
                                                    error.getString("errorDescription") ?: ""
                                            } else {
                                                remoteErrorMessage = "Internal server error"
                                            }
                                        }
                                    } else {
                                        // A JSON body without errorCode is handled the same way as
                                        // an unknown code.
                                        if (error.has("errorDescription")) {
                                            remoteErrorMessage =
                                                error.getString("errorDescription") ?: ""
                                        } else {
                                            remoteErrorMessage = "Internal server error"
                                        }
                                    }
                                    // These flags are set for every errorCode branch but the
                                    // one above that navigates away.
                                    this.isError = true
                                    isRemoteErrorSheetVisible = true
                                }
                            } catch (ex: JSONException) {
                                // A body that is not JSON still raises the error sheet, with an
                                // empty message.
                                _uiState.value = uiState.value.build {
                                    remoteErrorMessage = ""
                                    this.isError = true
                                    isRemoteErrorSheetVisible = true
                                }
                            }
                        }
                        // Logged for every non-success result, including the ones that navigate
                        // away.
                        Log.e("PermitEligibility", result.data.toString())
                    }
                }
            }
        }
    }

    /**
     * Used by the permit-type fetch. It applies the same errorDescription-or-generic-message rule
     * as verifyPermitEligibility but ignores errorCode. A null response is only logged, and no
     * state changes.
     */
    fun parseErrorMessage(networkResponse: String?) {
        Log.w("RemoteError", networkResponse.toString())
        networkResponse?.let { errorMessage ->
            try {
                val error = JSONObject(errorMessage)
                _uiState.value = uiState.value.build {
                    if (error.has("errorDescription")) {
                        remoteErrorMessage = error.getString("errorDescription") ?: ""
                    } else {
                        remoteErrorMessage = "Internal server error"
                    }
                    this.isError = true
                    isRemoteErrorSheetVisible = true

                }
            } catch (ex: JSONException) {
                _uiState.value = uiState.value.build {
                    remoteErrorMessage = ""
                    this.isError = true
                    isRemoteErrorSheetVisible = true
                }
            }
        }
    }

    /**
     * Clears the not-eligible status and its message only. isError and isRemoteErrorSheetVisible
     * keep their values.
     */
    fun resetApplicantStatus() {
        _uiState.value = uiState.value.build {
            permitEligibilityStatus = PermitEligibilityStatus.None
            remoteErrorMessage = ""
        }
    }

    /**
     * Clears only isError. isRemoteErrorSheetVisible and remoteErrorMessage are left as they are.
     */
    fun resetBottomSheetState() {
        _uiState.value = uiState.value.build { isError = false }
    }

    /**
     * Builds the same arguments as the unverified branch of verifyPermitEligibility, but navigates
     * without any network call. It still needs navController to be set and reads the current
     * selection, so empty selections become empty strings and zero plates.
     */
    fun navigateToEligibilityScreen(isApplyForMySelf:Boolean){
        if (isApplyForMySelf){
            navController.navigate(
                ParkingDirection.navigateEmirateIdPermitDetailScreenRoute(
                    EmirateIdPermitDetailArguments(
                        flowType = ApplyType.POD.name,
                        customerTypeId = uiState.value.selectedPermitType?.customerTypeID ?: "",
                        permitDuration = uiState.value.selectedPermitDuration?.durationDesc ?: "",
                        durationID = uiState.value.selectedPermitDuration?.durationID ?: "",
                        isApplyingForMySelf = true,
                        eligibilityStatus = PermitVerifyEligibilityStatus.ApplicantNotVerified,
                        documentType = uiState.value.selectedPermitType?.cutosmerDocument?: ArrayList(),
                        permitType = uiState.value.selectedPermit?:"",
                        maxSecondaryPlates = uiState.value.selectedPermitType?.maxSecondaryPlates?:0,
                    )
                ).destination
            )
        }else{
            navController.navigate(
                ParkingDirection.navigateSomeOneElseTermsScreen(
                    ApplyForSomeOneElseArguments(
                        flowType = ApplyType.POD.name,
                        customerTypeId = uiState.value.selectedPermitType?.customerTypeID ?: "",
                        permitDuration = uiState.value.selectedPermitDuration?.durationDesc ?: "",
                        durationID = uiState.value.selectedPermitDuration?.durationID ?: "",
                        isApplyingForMySelf = false,
                        eligibilityStatus = PermitVerifyEligibilityStatus.ApplicantNotVerified,
                        documentType = uiState.value.selectedPermitType?.cutosmerDocument,
                        permitType = uiState.value.selectedPermit?:"",
                        maxSecondaryPlates = uiState.value.selectedPermitType?.maxSecondaryPlates?:0
                    )
                ).destination
            )
        }
    }

}
