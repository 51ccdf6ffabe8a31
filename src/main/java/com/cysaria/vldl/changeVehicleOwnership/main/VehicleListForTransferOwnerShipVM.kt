/*
 * Loads the signed-in customer's vehicles, records the one the user picks, and starts an
 * ownership-change journey for it through the repository. All screen state lives in one
 * MutableStateFlow that every step replaces with a modified copy, including the loader, error
 * message and error-sheet flags. A journey runs in this order: setController triggers the vehicle
 * fetch, setSelectedVehicle supplies the chassis number and licence status for the payload, and
 * createCustomerJourneyForChangeVehicle stores the returned reference number before checking
 * fines. buyerSellVehicleForChangeVehicle later reads that stored reference number back from the
 * data store. Every non-success result goes through parseErrorMessage, which fills errorMsg and
 * opens the error sheet.
 */
package com.cysaria.vldl.changeVehicleOwnership.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController

import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.vldl.changeVehicleOwnership.BuyerSellVehicleResponse
import com.cysaria.common.dao.vldl.changeVehicleOwnership.SelectVehicleRequestVehicleOwnership
import com.cysaria.common.dao.vldl.changeVehicleOwnership.VehicleDataResponseVehicleOwnershipResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.repository.VLDLCommonRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

import org.json.JSONException
import org.json.JSONObject

/**
 * Hilt constructs this ViewModel and injects the data store and the repository.
 */
@HiltViewModel
class VehicleListForTransferOwnerShipVM @Inject constructor(
    private val rtaDataStore: RtaDataStore,
    private val repository: VLDLCommonRepository
) : ViewModel() {
    /**
     * Only setController assigns this, so reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController


    /**
     * Each update copies the whole state, so fields not named in a copy keep their previous
     * values.
     */
    private val _uiState = MutableStateFlow(VehicleListForTransferOwnerShipState())
    val uiState: StateFlow<VehicleListForTransferOwnerShipState> get() = _uiState
    /**
     * This class stores the tab index but never reads it.
     */
    var selectedTab = 0
        set(value) {
            field = value
        }


    /**
     * Each call re-fetches the vehicle list, so calling it again also refreshes the data.
     */
    fun setController(controller: NavController) {
        navController = controller
        getCustomerVehicleForChange()
    }

    /**
     * createPayloadForCreateJourney reads this vehicle, so set it before starting a journey.
     * Otherwise the payload carries a null chassis number and licensed = false.
     */
    fun setSelectedVehicle(it: VehicleDataResponseVehicleOwnershipResponse) {
        viewModelScope.launch {
            _uiState.value = uiState.value.copy(
                selectedVehicle = it
            )
        }
    }

    fun getCustomerVehicleForChange() {

        // The loader is raised before launching, so the UI shows it at once rather than after the
        // coroutine starts.
        _uiState.value = _uiState.value.copy(
            loader = true
        )
        viewModelScope.launch {
            repository.getCustomerVehicleForChange()
                .collect{
                    // The loader is cleared on every emission, whether it succeeded or failed.
                    _uiState.value = _uiState.value.copy(
                        loader = false
                    )
                    when(it){
                        is NetworkResult.Success ->{

                                if (it != null) {
                                    val vehicles = it.data
                                    // A success with null data leaves the previous vehicleList in
                                    // place.
                                    if (vehicles != null) {
                                        _uiState.value = _uiState.value.copy(
                                            vehicleList = vehicles
                                        )
                                    }
                                }

                        }
                        else ->{
                            _uiState.value = _uiState.value.copy(
                                loader = false
                            )

                            parseErrorMessage(networkResponse = it.message)
                        }
                    }
                }
        }
    }

    /**
     * Resetting the error sheet flag to null, not false, leaves the dialog state unset.
     */
    fun resetRemoteErrorState() {
        _uiState.value = _uiState.value.copy(
            isRemoteErrorSheetVisible = null
        )
    }

    /**
     * licensed is true only for the exact status "LICENSED". A missing vehicle or status compares
     * null with the string, which gives false.
     */
    private fun createPayloadForCreateJourney() : SelectVehicleRequestVehicleOwnership {

        return SelectVehicleRequestVehicleOwnership(
                chassisNumber =_uiState.value.selectedVehicle?.vehicleSpecs?.chassisNumber,
                licensed = _uiState.value.selectedVehicle?.statusDetails?.value=="LICENSED"
        )
    }

    /**
     * The result reaches onClick only through the fines call, and only when the journey is
     * eligible. An ineligible or failed journey shows the error sheet instead.
     */
    fun createCustomerJourneyForChangeVehicle(
        onClick: (Boolean) -> Unit
    ) {
        _uiState.value = _uiState.value.copy(
            loader = true
        )
        viewModelScope.launch {
            repository.createCustomerJourneyForChangeVehicle(payload = createPayloadForCreateJourney())
                .collect {
                    when(it){
                        is NetworkResult.Success -> {
                            // A Success with no data clears isLoading and skips this emission.
                            val items = it.data?: run {
                                _uiState.value = _uiState.value.copy(
                                    loader = false
                                )
                                return@collect
                            }
                            // A null eligible flag counts as not eligible.
                            if (items.eligible == true) {
                                // A missing reference number is stored as an empty string, and
                                // that same empty string is sent to the fines call.
                                rtaDataStore.setApplicationReferenceNumberForChangeVehicleOwnerShip(items.referenceNo?:"")

                                     _uiState.value = _uiState.value.copy(
                                         currentActivePhase = items.activePhase
                                     )
                                // The loader stays on here, and the fines call clears it when its
                                // first result arrives.
                                getCustomerFinesAndViolationsForChangeVehicle(items.referenceNo?:"",onClick)
                            }else{
                                // Not eligible: show the first violation, otherwise the first blocker
                                if (!items.violations.isNullOrEmpty()) {
                                        _uiState.value = _uiState.value.copy(
                                            loader = false
                                        )

                                        _uiState.value = _uiState.value.copy(errorMsg = items.violations?.get(0)?.description.toString())
                                        _uiState.value = _uiState.value.copy(isRemoteErrorSheetVisible = true)
                                }else if(!items.blockers.isNullOrEmpty()){
                                    _uiState.value = _uiState.value.copy(
                                        loader = false
                                    )
                                    _uiState.value = _uiState.value.copy(errorMsg = items.blockers?.get(0)?.description.toString())
                                    _uiState.value = _uiState.value.copy(isRemoteErrorSheetVisible = true)
                                }else{
                                    // When the journey is not eligible and lists no violations or
                                    // blockers, the sheet still opens, but with an empty message.
                                    _uiState.value = _uiState.value.copy(loader = false, errorMsg = "", isRemoteErrorSheetVisible = true)
                                }
                            }
                        }
                        else ->{
                            _uiState.value = _uiState.value.copy(
                                loader = false
                            )
                            parseErrorMessage(networkResponse = it.message)
                        }
                    }
                }
        }
    }

    /**
     * onClick(false) means no fines, blockers or violations. onClick(true) means they exist and
     * have been saved into finesAndViolation for the next screen.
     */
    private fun getCustomerFinesAndViolationsForChangeVehicle(
        referenceNo: String,
        onClick: (Boolean) -> Unit
    ) {
        viewModelScope.launch {
            repository.getCustomerFinesAndViolationsForChangeVehicle(referenceNo)
                .collect {
                    _uiState.value = _uiState.value.copy(
                        loader = false
                    )
                    when(it){
                        is NetworkResult.Success ->{
                            if(it.dataModel!!.hasNoFinesAndBlockersViolations){
                                onClick(false)
                            }else{
                                // The details are stored before onClick(true) runs, so any screen
                                // opened from the callback already sees them in the state.
                                _uiState.update { vehicleListForTransferOwnerShipState -> vehicleListForTransferOwnerShipState.copy(finesAndViolation = it.dataModel!!) }
                                onClick(true)
                            }

                        }
                        else ->{
                            _uiState.value = _uiState.value.copy(
                                loader = false
                            )
                            parseErrorMessage(networkResponse = it.message)
                        }
                    }

                }
        }
    }




    /**
     * A null message changes nothing and leaves the sheet closed. For example,
     * {"errorDescription":"Vehicle blocked"} sets errorMsg to "Vehicle blocked". Other JSON, or
     * text that is not JSON such as "timeout", sets an empty message. The sheet opens in every
     * non-null case.
     */
    private fun parseErrorMessage(networkResponse: String?) {
        if (networkResponse != null) {
            try {
                val jsonObj = JSONObject(networkResponse)
                if (jsonObj.has("errorDescription")) {
                    val responseBody = jsonObj.getString("errorDescription") ?: ""
                    // The message and the visibility flag are two separate emissions, so the
                    // message is already set when collectors see the sheet open.
                    _uiState.value = _uiState.value.copy(errorMsg = responseBody)

                    _uiState.value = _uiState.value.copy(isRemoteErrorSheetVisible = true)
                } else {
                    _uiState.value = _uiState.value.copy(errorMsg = "")
                    _uiState.value = _uiState.value.copy(isRemoteErrorSheetVisible = true)
                }
                println(_uiState.value.errorMsg)
            } catch (e: JSONException) {
                _uiState.value = _uiState.value.copy(errorMsg = "")
                _uiState.value = _uiState.value.copy(isRemoteErrorSheetVisible = true)
            }

        }

    }

    /**
     * Unlike the other calls, the loader is raised inside the coroutine, so it appears only once
     * the coroutine runs.
     */
    fun buyerSellVehicleForChangeVehicle(onClick : (BuyerSellVehicleResponse) -> Unit) {
        viewModelScope.launch {

            _uiState.value = _uiState.value.copy(loader = true)

            // first() takes the current stored value, which createCustomerJourneyForChangeVehicle
            // saved on an eligible journey, and then stops collecting.
            val referenceNo = rtaDataStore.applicationReferenceNumberForChangeVehicleOwnerShip.first()

            repository.buyerSellVehicleForChangeVehicle(
                referenceNo = referenceNo

            ).collect {

                _uiState.value = _uiState.value.copy(loader = false)

                when(it){
                    is NetworkResult.Success ->{

                        if (it != null) {
                            // A success with null data only clears the loader, so neither the
                            // callback nor the sheet fires.
                            it.data?.let { it1 ->
                                if (it1.eligible == true){
                                    onClick(it1)
                                }
                                else{
                                    // This fixed message replaces any server text, since the
                                    // response gives no reason for the refusal.
                                    _uiState.value = _uiState.value.copy(errorMsg = "You are not eligible to sell this vehicle")
                                    _uiState.value = _uiState.value.copy(isRemoteErrorSheetVisible = true)

                                }
                            }
                        }

                    }
                    else ->{
                        _uiState.value = _uiState.value.copy(
                            loader = false
                        )

                        parseErrorMessage(networkResponse = it.message)

                    }

                }

            }
        }

    }

}
