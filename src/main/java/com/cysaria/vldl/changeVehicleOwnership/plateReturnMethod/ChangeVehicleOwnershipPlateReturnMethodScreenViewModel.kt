/*
 * Loads delivery methods for a plate-return journey and keeps the screen's state as one immutable
 * snapshot in a state flow that the UI observes read-only. A fetch raises the loading flag, then
 * collects the repository's flow. Each emission clears loading and either stores the response or
 * records an error that opens the error bottom sheet. The screen closes that sheet with
 * resetIsShowErrorBottomSheet and records the user's choice with updateFrightType.
 */
package com.cysaria.vldl.changeVehicleOwnership.plateReturnMethod

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.cysaria.common.dao.vldl.changeVehicleOwnership.GetJourneyDeliveryMethodResponse
import com.cysaria.common.dao.vldl.changeVehicleOwnership.VehicleOwnershipOption
import com.cysaria.common.dao.vldl.changeVehicleOwnership.VehiclePlateOption
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.repository.VLDLCommonRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class ChangeVehicleOwnershipPlateReturnMethodScreenViewModel @Inject constructor(
    private val vehicleLicenseRepository: VLDLCommonRepository
) : ViewModel() {
    /**
     * Every change goes through update with copy, so each write replaces the whole snapshot
     * atomically and untouched fields keep their values.
     */
    private val _uiState = MutableStateFlow(ChangeVehicleOwnershipPlateReturnMethodUiState())
    val uiState: StateFlow<ChangeVehicleOwnershipPlateReturnMethodUiState> = _uiState.asStateFlow()

    private fun updateLoadingState(isLoading: Boolean) {
        _uiState.update { it.copy(isLoading = isLoading) }
    }

    /**
     * The defaults read the current state, so passing only the flag keeps the stored error and
     * retry callback unchanged.
     */
    private fun updateErrorState(
        errorEntity: ErrorEntity? = uiState.value.errorEntity,
        isShowErrorBottomSheet: Boolean,
        onRetry: (() -> Unit)? = uiState.value.onRetry
    ) {
        _uiState.update {
            it.copy(
                errorEntity = errorEntity,
                isShowErrorBottomSheet = isShowErrorBottomSheet,
                onRetry = onRetry
            )
        }
    }

    /**
     * Hides the sheet while leaving errorEntity and onRetry as they were.
     */
    fun resetIsShowErrorBottomSheet() {
        updateErrorState(
            isShowErrorBottomSheet = false
        )
    }

    fun updateFrightType(fright: String) {
        _uiState.update { it.copy(selectedFrightType = fright) }
    }


    /**
     * The defaults ask for the change-of-ownership journey with the pickup-plates-only code.
     */
    fun fetchJourneyDeliveryMethods(
        journeyType: String = VehicleOwnershipOption.CHANGE_VEHICLE_OWNERSHIP.name,
        journeyCode: String = VehiclePlateOption.PICKUP_PLATES_ONLY.name
    ) {
        // Set before the coroutine starts so the spinner shows at once; it is cleared again on
        // every emission.
        updateLoadingState(true)
        viewModelScope.launch {
            vehicleLicenseRepository.getJourneyDeliveryForChangeVehicle(
                journeyType = journeyType,
                journeyCode = journeyCode
            ).collect { result: NetworkResult<GetJourneyDeliveryMethodResponse> ->
                updateLoadingState(false)
                // Any result other than Success is turned into an ErrorEntity and shown in the
                // bottom sheet.
                when (result) {
                    is NetworkResult.Success -> {
                        // success
                        val data = result.data
                        // Replaces any previously stored methods with this response.
                        updatePlateReturnMethodState(data)
                    }

                    else -> {
                        // error handled with error bottom sheet
                        updateErrorState(
                            errorEntity = result.asErrorEntity(),
                            isShowErrorBottomSheet =  true,
                        )
                    }
                }
            }
        }
    }

    private fun updatePlateReturnMethodState(returnMethodUiState: GetJourneyDeliveryMethodResponse?) {
        _uiState.update { it.copy(journeyDeliveryMethods = returnMethodUiState) }
    }


}
