/*
 * Backs a permit screen where the user picks one main vehicle and, when the permit allows it, up
 * to a set number of additional vehicles, then goes on to the review screen. setController must
 * run first, because it fills the lateinit navigation controller and arguments and then loads the
 * list. The list comes from a fetch by emirate ID through the repository, or from a vehicle just
 * added on the add-vehicle screen, which is read back from repository flags. All screen state
 * lives in one state flow, and each change assigns a new value produced by build. Repository flags
 * carry the main-vehicle stage across the round trip to the add-vehicle screen.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.vehicleSelection

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.GetSeasonalVehiclesResponse
import com.cysaria.common.dao.PermitAddNewVehicleArguments
import com.cysaria.common.dao.ReviewApplicationArguments
import com.cysaria.common.dao.VehicleSelectionArguments
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.utils.formatToEmirateId
import com.cysaria.navigation.ParkingDirection
import com.cysaria.parking.repository.ParkingRepository
import com.cysaria.parking.seasonalParking.parkingPermits.manager.PODPermitType
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

@HiltViewModel
class VehicleSelectionViewModel @Inject constructor(private val rtaDataStore: RtaDataStore, private val parkingRepository: ParkingRepository) :
    ViewModel() {

    /**
     * Reading this or navController before setController has run throws, since both are lateinit.
     */
    lateinit var arguments: VehicleSelectionArguments
    lateinit var navController: NavController
    private val _uiState: MutableStateFlow<VehicleSelectionState> =
        MutableStateFlow(VehicleSelectionState())
    val uiState: StateFlow<VehicleSelectionState> = _uiState

    /**
     * Must be called before any other public method here, because they all read arguments or
     * navController. Each call also reloads the vehicle list.
     */
    fun setController(controller: NavController, arguments: VehicleSelectionArguments) {
        navController = controller
        this.arguments = arguments
        Log.e("argument main ","${arguments.isMainSelectedVehicle}")
        reloadVehicles()
    }

    private fun reloadVehicles(){
        val isNewVehicleAdded = parkingRepository.isNewVehicleAddedForPermitFlag.value
        val isOtpVerified = parkingRepository.isOtpVerificationSuccessFull.value
        // Both flags must be true to take this branch, which means a vehicle was added and its OTP
        // check passed. In that case the new vehicle is appended to the current list with no
        // fetch. In any other case the list is fetched, unless the permit type skips fetching.
        if(isNewVehicleAdded && isOtpVerified ){

            // The main-vehicle stage saved in onClickContinue is restored here, so the screen
            // returns to the stage it was in before the add-vehicle screen opened.
            val isMainVehicleSelected = parkingRepository.isMainVehicleAddedForPermit.value
            val selectedMainVehicleId = parkingRepository.isMainVehicleAddedForPermitId.value

            val temPermitVehicle = parkingRepository.tempStorePermitVehicle
            val vehicleResponse = GetSeasonalVehiclesResponse(
                plateId = temPermitVehicle.vehicleInfo.plateId,
                plateInfo = temPermitVehicle.vehicleInfo.plateInfo,
                vehicleClass = temPermitVehicle.vehicleInfo.vehicleClass
            )
            // Unlike the fetch path, this append does not check plateId for duplicates. Clearing
            // both flags right after this means a later reload fetches instead of appending the
            // same vehicle again.
            _uiState.value = uiState.value.build {
                val updatedList = vehiclesList.toMutableList().apply {
                    add(vehicleResponse)
                }
                this.vehiclesList = updatedList
                this.isSelectedMainVehicle = isMainVehicleSelected
                this.selectedMainVehicleId = selectedMainVehicleId
            }
            // reset
            parkingRepository.setNewVehicleAddedForPermit(false)
            parkingRepository.setOtpVerificationStatus(false)

        }else {

            // Tourist and rehabilitation permits don't fetch vehicles by EID
            if(arguments.customerTypeId != PODPermitType.REHABILIATION_CENTRE.code &&  arguments.customerTypeId != PODPermitType.TOURIST_PARKING.code){
                getVehiclesDetails()
            }
        }

    }

    /**
     * Passes each component event to the handler for its type. Event types not listed here are
     * ignored.
     */
    fun handleCommonEventListener(event: CommonEvent) {
        when (event) {
            is CommonEvent.ComponentChangedEvent -> {
                handleChangedEvent(key = event.key, value = event.value)
            }

            is CommonEvent.ComponentFocusedEvent -> handleFocusedEvent(
                event.key, event.focused
            )

            is CommonEvent.ComponentClickedEvent -> {
                handleClickActionEvent(event.key)
            }
            else -> {}
        }
    }

    /**
     * Finds the main vehicle by plateId, and it is null if no listed vehicle matches. mapNotNull
     * drops any additional ID that matches no listed vehicle. For example, IDs ["A","B"] with only
     * A listed send one additional vehicle.
     */
    fun navigateToReviewApplicationScreen() {
        val vehicleItem = uiState.value.vehiclesList.find {
            it.plateId == uiState.value.selectedMainVehicleId
        }
        val additionalVehicleItem = uiState.value.selectedAdditionalVehicleIds.mapNotNull { id ->
            uiState.value.vehiclesList.find { it.plateId == id }
        }
        navController.navigate(
            ParkingDirection.navigateReviewApplicationScreenRoute(
                ReviewApplicationArguments(
                    flowType = arguments.flowType,
                    selectedMainVehicleList = vehicleItem,
                    additionalVehicle = additionalVehicleItem,
                    verifyEligibilityData = arguments.verifyEligibilityData,
                    verifyEligibilitySomeOneElseData = arguments.verifyEligibilitySomeOneElseData,
                    permitDuration = arguments.permitDuration,
                    customerTypeID = arguments.customerTypeId,
                    durationId = arguments.durationID,
                    isApplyForMySelf = arguments.isApplyForMySelf,
                    documentUploaded = arguments.documents,
                    permitType = arguments.permitType,
                    latitude = arguments.latitude,
                    longitude = arguments.longitude
                )
            ).destination
        )
    }
    /**
     * Continue works in two steps. On the first press with main ID "X" picked and
     * maxSecondaryVehicle 2, the screen moves to the additional-vehicle stage and does not
     * navigate. The next press finds isSelectedMainVehicle true and goes to review. With
     * maxSecondaryVehicle 0, the first press goes straight to review.
     */
    fun onClickContinue() {
        if(!uiState.value.isSelectedMainVehicle && uiState.value.selectedMainVehicleId.isNotEmpty()){
            _uiState.value = uiState.value.build {
               if(arguments.maxSecondaryVehicle > 0){
                   this.isSelectedMainVehicle = true
                   // Saved in the repository so that reloadVehicles can restore the stage after
                   // the add-vehicle screen returns.
                   parkingRepository.setMainVehicleAddedForPermit(true)
                   parkingRepository.setMainVehicleAddedForPermitId(selectedMainVehicleId)

               }else{
                   this.isSelectedMainVehicle = false
                   parkingRepository.setMainVehicleAddedForPermit(false)
                   parkingRepository.setMainVehicleAddedForPermitId(selectedMainVehicleId)
                   // This runs inside build, before _uiState is assigned, so navigation reads the
                   // earlier state. The main ID is unchanged there, so the same vehicle is found.
                   navigateToReviewApplicationScreen()
               }
            }
        }else{
            navigateToReviewApplicationScreen()
        }
    }


    private fun handleChangedEvent(key: String, value: String) {
        when (key) {


        }
    }

    private fun handleFocusedEvent(key: String, focused: Boolean) {
        when (key) {
        }
    }

    private fun handleClickActionEvent(key: String) {
        when (key) {
        }
    }

    /**
     * Uses the emirate ID from the eligibility data for the user or for someone else, chosen by
     * isApplyForMySelf.
     */
    private fun getVehiclesDetails() {
        val emirateId = if (arguments.isApplyForMySelf) {
            arguments.verifyEligibilityData?.emirateID.toString()
        } else {
            arguments.verifyEligibilitySomeOneElseData?.emirateID.toString()
        }
        Log.e("emirateID", emirateId)
        // Loading is switched on before the coroutine starts. It is switched off after the result
        // arrives and also in the catch block, so it is cleared on every path through the
        // coroutine.
        _uiState.value = uiState.value.build {
            this.isLoading = true
        }
        viewModelScope.launch {
            try {
                // Only the first value the flow emits is used. A result that is not Success goes
                // to parseErrorMessage with its message.
                val result = parkingRepository.getVehicleByEID(eid = formatToEmirateId(emirateId)).first()
                _uiState.value = uiState.value.build { this.isLoading = false }
                if (result is NetworkResult.Success) {
                    // When the data is null, the list stays as it was.
                    result.data?.let { vehicleList ->
                        _uiState.value = uiState.value.build {
                            val updatedList = vehiclesList.toMutableList().apply {
                                // Only fetched vehicles whose plateId is not listed yet are
                                // appended, so a fetch run again (returning to the screen, onRetry)
                                // lists each vehicle once and keeps one added here.
                                addAll(vehicleList.filter { fetched -> none { it.plateId == fetched.plateId } })
                            }
                            this.vehiclesList = updatedList
                        }
                    }
                } else {
                    parseErrorMessage(result.message)
                }
            } catch (exception: Exception) {
                // A thrown exception only clears loading. No error flag or message is set.
                _uiState.value = uiState.value.build {
                    this.isLoading = false
                }
            }
        }
    }

    /**
     * A null message is only logged and leaves the error state unchanged. A JSON body prefers
     * errorDescription over error, so {"error":"x","errorDescription":"y"} shows "y". JSON with
     * neither key shows "Internal server error". A body that is not JSON still opens the error
     * sheet, with an empty message.
     */
    private fun parseErrorMessage(networkResponse: String?) {
        Log.w("RemoteError", networkResponse.toString())
        networkResponse?.let { it ->
            try {
                val responseObject = JSONObject(it)
                _uiState.value = uiState.value.build {
                    when {
                        responseObject.has("errorDescription") -> {
                            remoteErrorMessage = responseObject.getString("errorDescription") ?: ""
                        }

                        responseObject.has("error") -> {
                            remoteErrorMessage = responseObject.getString("error") ?: ""
                        }

                        else -> {
                            remoteErrorMessage = "Internal server error"
                        }
                    }
                    this.isError = true
                    this.isRemoteErrorSheetVisible = true
                }
            } catch (exception: JSONException) {
                _uiState.value = uiState.value.build {
                    this.remoteErrorMessage = ""
                    this.isError = true
                    this.isRemoteErrorSheetVisible = true
                }
            }
        }
    }

    /**
     * The default argument has a null plateId, which becomes an empty ID. onClickContinue then
     * treats that as no main vehicle picked.
     */
    fun onSelectedMainVehicle(plateInfo: GetSeasonalVehiclesResponse = GetSeasonalVehiclesResponse()) {
        _uiState.value = uiState.value.build {
            this.selectedMainVehicleId = plateInfo.plateId ?: ""
        }
    }

    /**
     * Below the limit, the toggle follows whether the ID is already in the list and ignores
     * isChecked. At the limit, only uncheck events do anything. For example, with a maximum of 2
     * and two IDs picked, checking a third does nothing, while unchecking one removes it.
     */
    fun onCheckedAdditionVehicleStatus(isChecked: Boolean, item: GetSeasonalVehiclesResponse) {
        if (uiState.value.selectedAdditionalVehicleIds.size < arguments.maxSecondaryVehicle) {
            _uiState.value = uiState.value.build {
                this.selectedAdditionalVehicleIds = if (this.selectedAdditionalVehicleIds.contains(item.plateId)) {
                    this.selectedAdditionalVehicleIds.toMutableList().apply {
                        remove(item.plateId)
                    }
                } else {
                    this.selectedAdditionalVehicleIds.toMutableList().apply {
                        add(item.plateId.toString())
                    }
                }
            }
        } else {
            if (!isChecked) {
                _uiState.value = uiState.value.build {
                    this.selectedAdditionalVehicleIds = if (this.selectedAdditionalVehicleIds.contains(item.plateId)) {
                        this.selectedAdditionalVehicleIds.toMutableList().apply {
                            remove(item.plateId)
                        }
                    } else {
                        this.selectedAdditionalVehicleIds.toMutableList().apply {
                            add(item.plateId.toString())
                        }
                    }
                }
            }
        }
    }

    /**
     * In the additional-vehicle stage, cancel steps back to the main-vehicle stage and keeps both
     * selections. Otherwise it leaves the screen.
     */
    fun onCancelAction() {
        if((uiState.value.isSelectedMainVehicle) && (uiState.value.selectedMainVehicleId.isNotEmpty())){
            _uiState.value = uiState.value.build {
                this.isSelectedMainVehicle = false
            }
        }else{
            navController.navigateUp()
        }
    }

    /**
     * The current stage is passed along so the add-vehicle screen knows whether the new vehicle is
     * the main one.
     */
    fun onClickAddVehicle() {
        // Reset remote error
        _uiState.value = uiState.value.build {
            this.isError = false
        }
        navController.navigate(
            ParkingDirection.navigatePermitAddNewVehicleScreen(
                PermitAddNewVehicleArguments(
                    flowType = arguments.flowType,
                    customerTypeId = arguments.customerTypeId,
                    permitDuration =  arguments.permitDuration,
                    durationID = arguments.durationID,
                    isMainSelectedVehicle = uiState.value.isSelectedMainVehicle, // Passing Boolean Value to check User trying add Main Vehicle
                    vehicleSelectionArguments = arguments ,
                )
            ).destination
        )
    }

    /**
     * Clears the error flag and fetches again. The plateId check on fetched vehicles keeps a
     * repeated fetch from listing a vehicle twice.
     */
    fun onRetry() {
        _uiState.value = uiState.value.build { this.isError = false }
        getVehiclesDetails()
    }
}
