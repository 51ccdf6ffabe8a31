/*
 * Runs the courier delivery step of a vehicle licence renewal by moving the basket into its
 * courier phase, then submitting the journey and navigating to the review summary step. The second
 * repository call starts only from the first call's success branch, and both run in
 * viewModelScope. One StateFlow holds the loading flag, the error entity and whether the error
 * bottom sheet shows. Any result other than success stops the chain and shows that sheet.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.courierMethod

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.courier.getFullAddress
import com.cysaria.common.dao.courier.SetCourierComponentResult
import com.cysaria.common.dao.vldl.renewVehicle.RenewVehicleExtra
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.vldl.dao.RenewVLDeliveryType
import com.cysaria.vldl.dao.vehicle.BasketJourneyRequest
import com.cysaria.vldl.manager.IdentityVerificationManager
import com.cysaria.vldl.navigation.renewVehicle.RenewVehicleMainStepsScreenRoute
import com.cysaria.vldl.renewVehicleLicense.utils.RenewVehicleSteps
import com.cysaria.vldl.repository.VehicleLicenseRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class RenewVLDeliveryAramexVM @Inject constructor(private val vehicleLicenseRepository: VehicleLicenseRepository) : ViewModel() {

    /**
     * Only this ViewModel writes the state, and always through update, which copies the current
     * value so loading and error fields don't overwrite each other.
     */
    private val _uiDeliveryDetailsState =
            MutableStateFlow(RenewVLDeliveryAramexState())
    val uiDeliveryDetailsState: StateFlow<RenewVLDeliveryAramexState> = _uiDeliveryDetailsState

    /**
     * Turns the user's courier choices into a new RenewVehicleExtra; a null basketRefNo is sent as
     * an empty reference rather than skipping the call.
     */
    fun moveCourierPhase(navController: NavController, courierDetails: SetCourierComponentResult,
                         renewVehicleExtra: RenewVehicleExtra){
        updateLoader(true)
        viewModelScope.launch {
            vehicleLicenseRepository.renewVlMoveCourierPhase(IdentityVerificationManager.getInstance().licensingAuth ,
                BasketJourneyRequest(renewVehicleExtra.basketRefNo.orEmpty())).collect{
                // The loader turns off on every emitted result before branching, so a success
                // briefly clears it until submitJourneyRenewVL turns it back on.
                updateLoader(false)

                Log.e("moveCourierPhase", it.toString())
                when(it){
                    is NetworkResult.Success ->{

                        // A missing fee makes shippingFees the text "null", and first() throws if
                        // the response has an empty applications list.
                        submitJourneyRenewVL(navController, renewVehicleExtra.copy(
                            fullName = courierDetails.userFullName,
                            courierMobile = courierDetails.userMobileNumber,
                            courierEmail = courierDetails.userEmail,
                            shippingFees = courierDetails.setDeliveryAramexResponse?.feesDetails?.totalDeliveryFees.toString(),
                            shippingType = courierDetails.shippingType,
                            fullAddress = courierDetails.selectedAddress.getFullAddress(),
                            courierDeliveryDate = courierDetails.expectedDeliveryDate,
                            currentApplication = it.data?.applications?.first(),
                            basketCriteria = it.data?.basketCriteria,
                            deliveryType = RenewVLDeliveryType.PDS.codeAPi
                        ))

                    }
                    else -> {
                        // Failures keep whatever courier data the caller holds; only the error
                        // state changes.
                        updateErrorState(it.asErrorEntity(),isShowErrorBottomSheet = true)
                    }
                }
            }
        }
    }

    /**
     * Receives the extra already filled with courier and basket data and sends only its basket
     * reference.
     */
    private fun submitJourneyRenewVL(navController: NavController, renewVehicleExtra: RenewVehicleExtra) {
        updateLoader(true)
        viewModelScope.launch {
            vehicleLicenseRepository.submitJourneyRenewVL(IdentityVerificationManager.getInstance().licensingAuth ,
                BasketJourneyRequest(renewVehicleExtra.basketRefNo.orEmpty())).collect{
                updateLoader(false)
                when(it){
                    is NetworkResult.Success ->{
                        Log.e("BASKET", it.data?.referenceNo.toString())
                        // The step moves to REVIEW_SUMMARY, and deliveryType is set again to PDS
                        // on the copy passed to the route.
                        navigateToNextStep(navController, renewVehicleExtra.copy(step = RenewVehicleSteps.REVIEW_SUMMARY.step, deliveryType = RenewVLDeliveryType.PDS.codeAPi))
                    }else ->{
                updateErrorState(it.asErrorEntity(),isShowErrorBottomSheet = true)
            }
                }
            }
        }
    }

    private fun navigateToNextStep(navController: NavController, renewVehicleExtra: RenewVehicleExtra) {
        RenewVehicleMainStepsScreenRoute.navigateTo(navController, extra = renewVehicleExtra)
    }

    private fun updateLoader(isLoading: Boolean) {
        _uiDeliveryDetailsState.update { deliveryAramexState ->
            deliveryAramexState.copy(isLoading = isLoading)
        }
    }
    /**
     * The UI can call this with null and false to clear the error and hide the bottom sheet.
     */
    fun updateErrorState(errorEntity: ErrorEntity?, isShowErrorBottomSheet:Boolean) {
        _uiDeliveryDetailsState.update { movePlateNumberState ->
            movePlateNumberState.copy(errorEntity = errorEntity, isShowErrorBottomSheet =isShowErrorBottomSheet )
        }
    }

}
