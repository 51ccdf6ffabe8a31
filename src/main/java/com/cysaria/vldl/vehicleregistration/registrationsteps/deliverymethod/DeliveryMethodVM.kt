/*
 * Runs the delivery-method step of vehicle registration. The screen picks a DeliveryType, then the
 * choice is sent to the repository with the basket reference. On success the basket is reloaded
 * and the user is routed by the chosen method. All screen state is one DeliveryMethodState held in
 * a StateFlow and replaced by copies. Call setController before any request finishes, and
 * onMethodSelected before selectDeliveryMethod.
 */
package com.cysaria.vldl.vehicleregistration.registrationsteps.deliverymethod

import android.util.Log
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationExtra
import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationSteps
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.vldl.dao.vehicleregistration.SetDeliveryRequest
import com.cysaria.vldl.navigation.vehicleregistration.VehicleRegistrationMainStepsScreenRoute
import com.cysaria.vldl.navigation.vehicleregistration.VehicleRegistrationSelectCenterScreenRoute
import com.cysaria.vldl.repository.VehicleRegistrationRepository
import com.cysaria.vldl.vehicleregistration.registrationsteps.VehicleRegistrationStepsVM
import com.cysaria.vldl.vehicleregistration.utils.DeliveryType
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class DeliveryMethodVM @Inject constructor(
    private val vehicleRegistrationRepository: VehicleRegistrationRepository
) : VehicleRegistrationStepsVM() {

    var currentPage: Int = 0

    private val _uiDeliveryMethodState: MutableStateFlow<DeliveryMethodState> =
        MutableStateFlow(DeliveryMethodState())

    val uiDeliveryMethodState: StateFlow<DeliveryMethodState> = _uiDeliveryMethodState

    fun setController(
        controller: NavController,
        vehicleRegistrationExtra: VehicleRegistrationExtra
    ) {
        // navController belongs to the base VehicleRegistrationStepsVM and both navigate helpers
        // use it, so it must be set before a request completes.
        navController = controller
        _uiDeliveryMethodState.value =
            uiDeliveryMethodState.value.copy(vehicleRegistrationExtra = vehicleRegistrationExtra)
    }


    fun onMethodSelected(method: DeliveryType) {
        // Any pick unlocks proceeding. Picking again overwrites the stored code, so the last
        // choice wins.
        _uiDeliveryMethodState.value =
            uiDeliveryMethodState.value.copy(proceedEnabled = true, selectedMethod = method.code)
    }

    fun selectDeliveryMethod(vehicleRegistrationExtra: VehicleRegistrationExtra) {
        _uiDeliveryMethodState.value = uiDeliveryMethodState.value.copy(isLoading = true)
        // The request is built before the coroutine starts, so it captures the method selected at
        // call time rather than any later pick.
        val deliveryRequest = SetDeliveryRequest(
            vehicleRegistrationExtra.basketRefNo,
            _uiDeliveryMethodState.value.selectedMethod
        )
        viewModelScope.launch {
            // Loading is cleared on every emitted result before branching. After a success the
            // basket reload turns it back on.
            vehicleRegistrationRepository.setDeliveryType(deliveryRequest)
                .collect { result ->
                    _uiDeliveryMethodState.value =
                        uiDeliveryMethodState.value.copy(isLoading = false)
                    when (result) {

                        is NetworkResult.Success -> {

                            Log.d("selectPlates result", result.data.toString())
                            // Reload the basket so the next screen gets the updated delivery details
                            loadBasketByReferenceNumber(
                                vehicleRegistrationExtra.basketRefNo,
                                vehicleRegistrationExtra
                            )
                        }

                        else -> {

                            // For any result other than Success, the error is passed to
                            // updateErrorState and no reload or navigation happens.
                            updateErrorState(result.asErrorEntity(), true)
                        }
                    }
                }

        }
    }

    private fun loadBasketByReferenceNumber(
        ref: String?,
        vehicleRegistrationExtra: VehicleRegistrationExtra
    ) {
        // With a null reference nothing runs, so loading stays off and the screen does not move
        // on.
        if (ref != null) {
            updateLoader(true)

            viewModelScope.launch {
                vehicleRegistrationRepository.loadBasketByReferenceNumber(ref)
                    .collect { result ->
                        updateLoader(false)
                        when (result) {
                            is NetworkResult.Success -> {
                                Log.d(
                                    "LoadBasketByReferenceNumber",
                                    result.data?.activePhase.toString()
                                )
                                // Routing uses the code stored at selection. PDS opens the main
                                // steps screen at the courier details step, and SERVICE_CENTER
                                // opens center selection. Both receive a copy of the extra
                                // carrying the reloaded basket. Any other code matches neither
                                // branch, so the user stays here.
                                when (uiDeliveryMethodState.value.selectedMethod) {
                                    DeliveryType.PDS.code -> {
                                        navigateToDeliveryCourierScreen(vehicleRegistrationExtra.copy(loadBasketResponse = result.data))
                                    }

                                    DeliveryType.SERVICE_CENTER.code -> {
                                        navigateToCollectScreen(vehicleRegistrationExtra.copy(loadBasketResponse = result.data))
                                    }
                                }

                            }

                            else -> {
                                Log.d("LoadBasketByReferenceNumber", "error " + result.message)
                                updateErrorState(result.asErrorEntity(), true)
                            }
                        }
                    }
            }


        }
    }

    private fun navigateToDeliveryCourierScreen(vehicleRegistrationExtra: VehicleRegistrationExtra) {
        // This reuses the main steps route and selects the step by overwriting step on a copy of
        // the extra.
        VehicleRegistrationMainStepsScreenRoute.navigateTo(
            navController,
            vehicleRegistrationExtra.copy(
                step = VehicleRegistrationSteps.DELIVERY_ARAMEX_DETAILS.step
            )
        )

    }

    private fun navigateToCollectScreen(vehicleRegistrationExtra: VehicleRegistrationExtra) {
        // The extra is passed unchanged, so it keeps the step it arrived with.
        VehicleRegistrationSelectCenterScreenRoute.navigateTo(
            navController,
            vehicleRegistrationExtra
        )

    }


    private fun updateLoader(isLoading: Boolean) {
        // update does an atomic read-modify-write, while the other setters assign value from a
        // separate read. Either way, the other fields are kept.
        _uiDeliveryMethodState.update {
            it.copy(isLoading = isLoading)
        }
    }


}
