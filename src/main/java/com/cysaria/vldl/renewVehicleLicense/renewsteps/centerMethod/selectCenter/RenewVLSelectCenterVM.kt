/*
 * Drives the service-center step of a vehicle licence renewal. The center list is fetched through
 * the repository and handed back by the caller through saveResult, which stores it in the UI
 * state. Picking a center posts a service-center delivery request. The response then either shows
 * violation blockers or opens the center-details step. Loading, error and blocker flags all live
 * in one StateFlow, changed only by copy, and saveResult has to run before a center is picked so
 * the chosen center can be found in the stored list.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.centerMethod.selectCenter

import android.util.Log

import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController

import com.cysaria.common.dao.place.CommonPlaceModel
import com.cysaria.common.dao.vldl.renewVehicle.RenewVLViolation
import com.cysaria.common.dao.vldl.renewVehicle.RenewVehicleExtra
import com.cysaria.common.dao.vldl.renewVehicle.RenewVehicleSteps
import com.cysaria.common.dao.vldl.vehicleregistration.CentersResponse
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.repository.VLDLCommonRepository
import com.cysaria.common.utils.vldl.RenewVLPhases
import com.cysaria.vldl.common.VLBaseViewModel
import com.cysaria.vldl.dao.RenewVLDeliveryType
import com.cysaria.vldl.dao.vehicleregistration.SetDeliveryRequest
import com.cysaria.vldl.manager.IdentityVerificationManager
import com.cysaria.vldl.navigation.renewVehicle.RenewVehicleMainStepsScreenRoute
import com.cysaria.vldl.repository.VehicleLicenseRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class RenewVLSelectCenterVM @Inject constructor(
    private val vehicleLicenseRepository : VehicleLicenseRepository,
    private val vldlCommonRepository: VLDLCommonRepository
):VLBaseViewModel() {
    /**
     * Private mutable state; all writes go through update with copy, so each change keeps the
     * fields it does not touch.
     */
    private val _uiState = MutableStateFlow(RenewVLSelectCenterState())

    val uiState: StateFlow<RenewVLSelectCenterState> = _uiState

    /**
     * Returns the repository call as is and stores nothing, so centerList stays empty until the
     * caller passes the loaded centers to saveResult.
     */
    fun getCenterList(basketRef: String) = vehicleLicenseRepository.getRenewVLCenters(
        IdentityVerificationManager.instance.licensingAuth,
        basketRef
    )

    /**
     * Replaces the whole list; setRenewVehicleCenter later searches this list for the chosen
     * center.
     */
    fun saveResult (centers: List<CentersResponse>) {
        _uiState.update { it.copy(centerList = centers) }
    }

    fun setRenewVehicleCenter(navController: NavController, center: CommonPlaceModel, renewVehicleExtra: RenewVehicleExtra) {
        // The loader turns on before the request and turns off on each emitted result, whether it
        // succeeds or fails.
        updateLoader(true)
        Log.e("setRenewVehicleCenter",center.toString())
        // The chosen place's id is sent as the trade licence number, and a missing basket
        // reference becomes an empty string.
        val setDeliveryTypeRequest =
            SetDeliveryRequest(
                basketReferenceNo = renewVehicleExtra.basketRefNo.orEmpty(),
                plateDeliveryType = RenewVLDeliveryType.SERVICE_CENTER.codeAPi,
                tradeLicenseNumber = center.id,
                corporateArabicName = center.corporateArabicName,
                corporateEnglishName = center.corporateEnglishName
            )

        viewModelScope.launch {
            vehicleLicenseRepository.setRenewVLDelivery(
                IdentityVerificationManager.instance.licensingAuth,
                setDeliveryTypeRequest,
            ).collect { result ->
                updateLoader(false)
                // Only Success moves the flow forward; every other result is shown as an error
                // bottom sheet.
                when (result) {
                    is NetworkResult.Success -> {
                        Log.e("setListCenters result",result.data.toString())
                        // the last center whose trade licence number matches the chosen place
                       val selectedCenter =  _uiState.value.centerList.lastOrNull { it.tradeLicenseNumber ==  center.id}
                        Log.e("loadRenewVehicleByReferenceNo",result.data.toString())
                        // The phase is compared by enum name. A null data payload does not match,
                        // so it takes the else branch and navigates with a null basketCriteria. If
                        // no stored center has a matching trade licence number, selectedCenter is
                        // also null.
                        if (result.data?.activePhase == RenewVLPhases.APPLICATION_VIOLATION.name) {
                            parseViolationsBlockers(result.data?.violations)
                        } else {
                            navigateToServiceCenterDetails(
                                navController,
                                renewVehicleExtra.copy(
                                    selectedCenter = selectedCenter,
                                    basketCriteria =  result.data?.basketCriteria,
                                    step = RenewVehicleSteps.DELIVERY_CENTER_DETAILS.step
                                )
                            )
                        }
                    }
                    else -> {
                        updateErrorState(errorEntity = result.asErrorEntity(), isShowErrorBottomSheet = true)
                    }
                }
            }
        }
    }
    /**
     * Follows the same branching as setRenewVehicleCenter but reloads the basket by its reference.
     * It keeps the extra's existing selectedCenter and does not copy basketCriteria from the
     * response. Nothing launches when basketRefNo is null.
     */
    private fun loadRenewVehicleByReferenceNo(navController: NavController, renewVehicleExtra: RenewVehicleExtra) {
        updateLoader(true)

        viewModelScope.launch {
            renewVehicleExtra.basketRefNo?.let {

            vldlCommonRepository.loadRenewVLBasketByReference(
                IdentityVerificationManager.instance.licensingAuth,
                    it
            ).collect { result ->
                updateLoader(false)

                when (result) {
                    is NetworkResult.Success -> {
                        Log.e("loadRenewVehicleByReferenceNo",result.data.toString())
                        if (result.data?.activePhase == RenewVLPhases.APPLICATION_VIOLATION.name) {
                            parseViolationsBlockers(result.data?.violations)
                        } else {
                            navigateToServiceCenterDetails(navController, renewVehicleExtra.copy(
                                step = RenewVehicleSteps.DELIVERY_CENTER_DETAILS.step,
                                selectedCenter = renewVehicleExtra.selectedCenter
                            ))
                        }
                    }

                    else -> {
                        updateErrorState(
                            errorEntity = result.asErrorEntity(),
                            isShowErrorBottomSheet = true
                        )
                    }
                }
            }
        }
        }
    }

     private fun navigateToServiceCenterDetails(
        navController: NavController,
        renewVehicleExtra: RenewVehicleExtra
    ) {
        // Opens the main steps route, carrying the updated extra with the new step value.
        RenewVehicleMainStepsScreenRoute.navigateTo(
            navController,
            renewVehicleExtra
        )
    }

    /**
     * Turns violations into blocker strings. For example, two violations where one has a null
     * description give one blocker. A null or empty list still sets isShowErrorMessage, but with
     * no blockers.
     */
    private fun parseViolationsBlockers(violations: List<RenewVLViolation>?) {
        Log.e("parseViolationsBlockers",violations.toString())
        val applicationViolations = mutableListOf<String?>()
        violations?.let { items ->
            items.forEach {
                applicationViolations.add(it.description)
            }
        }
        _uiState.update {
            it.copy(
                isShowErrorMessage = true,
                stringBlockers = applicationViolations.filterNotNull()
            )
        }
    }

    /**
     * This one flag is shared by both request paths.
     */
    private fun updateLoader(isLoader: Boolean) {
        _uiState.update { it.copy(isLoading = isLoader) }

    }
    /**
     * Sets only the error entity and the flag, so any earlier stringBlockers stay in the state.
     */
    fun updateErrorState(errorEntity: ErrorEntity?, isShowErrorBottomSheet: Boolean) {
        _uiState.update {
            it.copy(
                isShowErrorMessage = isShowErrorBottomSheet,
                errorEntity = errorEntity
            )
        }

    }
}
