/*
 * Submits the vehicle-information update application and turns the result into screen state or
 * navigation. The request is built from the criteria carried in the navigation extra and sent
 * through the vehicle licence repository. Each emission of the returned flow clears the loader and
 * then goes one of three ways. An eligible result navigates to the delivery-method step. An
 * ineligible result opens the bottom sheet with a list of violation descriptions. Any other result
 * stores an error entity and shows the sheet. All screen state lives in one StateFlow, and each
 * change is an atomic copy of it.
 */
package com.cysaria.vldl.updateVehicleInformation.updatesteps.updatedInfo

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.dao.vldl.renewVehicle.RenewVLViolation
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.repository.VLDLCommonRepository
import com.cysaria.navigation.updateVehicleInfo.UpdateVehicleInformationExtra
import com.cysaria.vldl.dao.vehicle.UpdateVehicleInfoRequest
import com.cysaria.vldl.navigation.updateVehicleInfo.UpdateVehicleUpdateInformationScreenRoute
import com.cysaria.vldl.renewVehicleLicense.utils.UpdateVehicleInfoSteps
import com.cysaria.vldl.repository.VehicleLicenseRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class UpdatedVehicleInfoVM @Inject constructor(
    private val vehicleLicenseRepository: VehicleLicenseRepository,
    private val commonVLDLCommonRepository: VLDLCommonRepository
) : ViewModel() {

    /**
     * Only this class writes here; uiState exposes the same flow read-only.
     */
    private val _uiState = MutableStateFlow(UpdatedVehicleInfoState())
    val uiState: StateFlow<UpdatedVehicleInfoState> = _uiState


    fun submitUpdateVIApplication(
        navController: NavController,
        extra: UpdateVehicleInformationExtra
    ) {
        // The loader turns on before the coroutine starts, so the screen shows it even before the
        // repository emits.
        updateLoaderState(true)
        viewModelScope.launch {
            // When the response or its criteria are null, every flag falls back to false and the
            // reference number to an empty string, so a request is always built.
            vehicleLicenseRepository.submitUpdateVI(
                UpdateVehicleInfoRequest(
                    applicationRefNo = extra.updateVehicleInfoResponse?.applicationRefNo
                        ?: "",
                    updateVehicleColor = extra.updateVehicleInfoResponse?.applicationCriteria?.updateVehicleColor
                        ?: false,
                    updateOtherVehicleInformation = extra.updateVehicleInfoResponse?.applicationCriteria?.updateOtherVehicleInformation
                        ?: false,
                    updateMortgage = extra.updateVehicleInfoResponse?.applicationCriteria?.updateMortgage
                        ?: false,
                    updateInsurancePolicy = extra.updateVehicleInfoResponse?.applicationCriteria?.updateInsurancePolicy
                        ?: false,
                    updateVehicleTintingPermit = extra.updateVehicleInfoResponse?.applicationCriteria?.updateVehicleTintingPermit
                        ?: false,
                    updatePersonalInfo =
                        extra.updateVehicleInfoResponse?.applicationCriteria?.personalInfoChanged
                            ?: false

                )
            ).collect {
                // This runs on every emission, before the result is handled, so the loader is off
                // whichever branch follows.
                updateLoaderState(false)
                when (it) {
                    is NetworkResult.Success -> {
                        // Only an explicit true counts as eligible; null data or a null flag falls
                        // into the blocker branch.
                        if (it.data?.eligible == true) {
                            // User is eligible - navigate directly to next screen
                            navigateToDeliveryMethodScreen(navController, extra)
                        } else {
                            // User is not eligible - show error bottom sheet with violations
                            val listBlockers = mutableListOf<String>()
                            // Each violation adds one entry, and a null description becomes an
                            // empty string; with no violations, the sheet opens with an empty
                            // list.
                            it.data?.violations?.forEach { violation ->
                                listBlockers.add(violation.description ?: "")
                            }
                            // errorEntity is not reset here, so any earlier error remains in state
                            // alongside the blockers.
                            _uiState.update { state ->
                                state.copy(
                                    showErrorBottomSheet = true,
                                    listBlockers = listBlockers
                                )
                            }
                        }
                    }
                    else -> {
                        // Any non-success result is converted to an ErrorEntity and shown in the
                        // bottom sheet.
                        updateErrorState(it.asErrorEntity(), true)
                    }
                }
            }
        }
    }

    private fun navigateToDeliveryMethodScreen(
        navController: NavController,
        updateVehicleInformationExtra: UpdateVehicleInformationExtra
    ) {
        // The same route is reused with a copied extra whose step is switched, so all other fields
        // carry over to the next step.
        UpdateVehicleUpdateInformationScreenRoute.navigateTo(
            navController,
            extra = updateVehicleInformationExtra.copy(
                step = UpdateVehicleInfoSteps.DELIVERY_METHOD.step
            )
        )
    }

    /**
     * Sets the error and the sheet's visibility in one update and leaves listBlockers untouched.
     */
    fun updateErrorState(errorEntity: ErrorEntity?, isShowErrorBottomSheet: Boolean) {
        _uiState.update {
            it.copy(
                errorEntity = errorEntity,
                showErrorBottomSheet = isShowErrorBottomSheet
            )
        }
    }

    private fun parseViolationsBlockers(
        blockers: List<RenewVLViolation>?
    ) {
        Log.e("parseViolationsBlockers",blockers.toString())
        // Null blockers give an empty list, and the sheet is still shown.
        val listBlockers = mutableListOf<String>()

        blockers?.let {
            it.forEach { violation ->
                listBlockers.add(violation.description)
            }
        }
        _uiState.update {
            it.copy(
                showErrorBottomSheet = true,
                listBlockers = listBlockers
            )
        }

    }

    /**
     * Changes only isLoading, so it does not overwrite fields set by other updates.
     */
    fun updateLoaderState(isLoading: Boolean) {
        _uiState.update {
            it.copy(
                isLoading = isLoading
            )
        }
    }

}
