/*
 * Shared view model that holds plate replacement state across screens. Vehicle, journey and flag
 * choices go into a state flow through copy updates, while the chassis number and application
 * reference sit in properties that only this class can write. Each save method touches only its
 * own fields, so the calls can come in any order.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement

import androidx.lifecycle.ViewModel
import com.cysaria.common.dao.vldl.VehicleLicenseResponse
import com.cysaria.vldl.dao.plates.plateReplacement.CreateJourneyPlateReplacementResponse
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * this view model is shared between replacement screens to save value and retrieve
 */

class PlateReplacementSharedViewModel @Inject constructor() : ViewModel() {
    /**
     * Starts with every field null; update applies each copy atomically, so concurrent writers
     * don't lose each other's changes.
     */
    private val _uiState = MutableStateFlow(PlateReplacementSharedUiState())
    val uiState: StateFlow<PlateReplacementSharedUiState> = _uiState.asStateFlow()
    var chassisNumber: String? = null
        private set
    var applicationReferenceNo: String? = null
        private set
    private var trafficTransactionId: String? = null

    internal fun saveVehicle(vehicle: VehicleLicenseResponse? = null, chassisNum: String?) {
        _uiState.update { currentState ->
            currentState.copy(selectedVehicle = vehicle)
        }
        chassisNumber= chassisNum
    }
    internal fun saveCurrentJourneyResponse(response: CreateJourneyPlateReplacementResponse? = null) {
        _uiState.update { currentState ->
            currentState.copy(saveCreateOrActiveJourneyResponse = response)
        }
        // A null response or a missing reference number stores an empty string rather than null.
        applicationReferenceNo = response?.applicationRefNo ?: ""
        trafficTransactionId = response?.applicationCriteria?.trafficTransactionId.toString()
    }
    /**
     * Writes all four values together, so passing null for one of them clears it.
     */
    fun saveSelectVehicleInfo(hasOwnedReservedPlate: Boolean?,isOwned: Boolean?,vehiclePurposeCode: String?,specialPlate: Boolean?){
        _uiState.update { currentState ->
            currentState.copy(
                hasOwnedReservedPlate = hasOwnedReservedPlate,
                isOwned = isOwned,
                vehiclePurposeCode = vehiclePurposeCode,
                specialPlate = specialPlate
            )
        }
    }

    fun updateServiceCenterDeliveryType(value: Boolean) {
        _uiState.update { uiState ->
            uiState.copy(isServiceCenterDeliveryType = value)
        }
    }

}
