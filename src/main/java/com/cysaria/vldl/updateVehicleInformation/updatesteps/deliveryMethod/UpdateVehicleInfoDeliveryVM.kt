/*
 * Drives the delivery-method step of the vehicle information update through one StateFlow of
 * UpdateVehicleInfoDeliveryState. The screen records a choice with setDeliveryMethod and then
 * calls handleNextStep. That call shows the loader, asks the repository to move the application's
 * phase with the chosen method's code, and on success navigates either to the courier date step or
 * to the review summary. A failed result fills the error bottom-sheet fields instead.
 * setDeliveryMethod must run before handleNextStep, because both the request and the navigation
 * branch read selectedMethod from the current state.
 */
package com.cysaria.vldl.updateVehicleInformation.updatesteps.deliveryMethod

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController

import com.cysaria.common.deliveryMethod.CommonDeliveryType
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.navigation.updateVehicleInfo.UpdateVehicleInformationExtra
import com.cysaria.vldl.dao.vehicle.MovePhaseRequest
import com.cysaria.vldl.navigation.updateVehicleInfo.UpdateVehicleUpdateInformationScreenRoute
import com.cysaria.vldl.renewVehicleLicense.utils.UpdateVehicleInfoSteps
import com.cysaria.vldl.repository.VehicleLicenseRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class UpdateVehicleInfoDeliveryVM @Inject constructor(
    private val vehicleLicenseRepository: VehicleLicenseRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow(UpdateVehicleInfoDeliveryState())
    /**
     * Read-only view for the UI; every change goes through _uiState.update with copy.
     */
    val uiState: StateFlow<UpdateVehicleInfoDeliveryState> = _uiState

    fun setDeliveryMethod(commonDeliveryType: String?) {
        _uiState.update { it.copy(selectedMethod = commonDeliveryType) }
    }

    /**
     *  Moves the application to the next phase with the code of the selected delivery method,
     *  then navigates according to the selected method
     */
    fun handleNextStep(updateVehicleExtra: UpdateVehicleInformationExtra, navController: NavController) {
        // The loader turns on before the coroutine starts, and each collected result turns it off
        // again, whether it succeeded or failed.
        updateLoaderState(true)
        viewModelScope.launch {
            // The request looks up the selected category in CommonDeliveryType to get its code. If
            // nothing matches, for example while selectedMethod is still "", it sends an empty
            // code, and a missing response sends an empty reference number.
            vehicleLicenseRepository.moveUpdateVehicleInfoPhase(
                request = MovePhaseRequest(
                    applicationRefNo = updateVehicleExtra.updateVehicleInfoResponse?.applicationRefNo
                        ?: "",
                    deliveryOption = CommonDeliveryType.values()
                        .firstOrNull { it.category == uiState.value.selectedMethod }?.code ?: ""
                )
            ).collect {
                updateLoaderState(false)
                if (it is NetworkResult.Success) {
                    // After a success, only the PDS and DIGITAL_CARD categories navigate; any
                    // other selection leaves the user on this step with the loader off.
                    when (uiState.value.selectedMethod) {
                        CommonDeliveryType.PDS.category -> {
                            // The extra carries codeAPi, which is a separate field from the code
                            // sent in the request.
                            navigateToDeliveryCourierScreen(navController, updateVehicleExtra.copy(deliveryType = CommonDeliveryType.PDS.codeAPi))
                        }
                        CommonDeliveryType.DIGITAL_CARD.category -> {
                            navigateToReviewScreen(navController, updateVehicleExtra.copy(deliveryType = CommonDeliveryType.DIGITAL_CARD.codeAPi))
                        }
                    }
                } else {
                    // Any non-success result becomes an ErrorEntity and opens the error bottom
                    // sheet.
                    updateErrorState(it.asErrorEntity(), true)
                }
            }
        }

    }

    /**
     * Goes to the review summary and fills fullName from the response's customer info, which may
     * be null.
     */
    private fun navigateToReviewScreen(navController: NavController, updateVehicleExtra: UpdateVehicleInformationExtra) {
        UpdateVehicleUpdateInformationScreenRoute.navigateTo(navController, updateVehicleExtra.copy(
            step = UpdateVehicleInfoSteps.REVIEW_SUMMARY.step,
            fullName = updateVehicleExtra.updateVehicleInfoResponse?.customerInfo?.fullName
        ))
    }

    /**
     * Courier delivery goes on to the delivery date step, keeping the other fields of the extra.
     */
    private fun navigateToDeliveryCourierScreen(navController: NavController, updateVehicleExtra: UpdateVehicleInformationExtra) {
        UpdateVehicleUpdateInformationScreenRoute.navigateTo(navController, updateVehicleExtra.copy(
            step = UpdateVehicleInfoSteps.SELECT_DELIVERY_DATE.step,
        ))
    }
    private fun updateLoaderState(isLoading: Boolean) {
        _uiState.update {
            it.copy(isLoading = isLoading)
        }
    }

    /**
     * Sets both error fields in one update; it is public, so code outside this ViewModel can reset
     * them too.
     */
    fun updateErrorState(errorEntity: ErrorEntity?, isShowErrorBottomSheet: Boolean) {
        _uiState.update {
            it.copy(
                errorEntity = errorEntity,
                isShowErrorBottomSheet = isShowErrorBottomSheet
            )
        }
    }
}
