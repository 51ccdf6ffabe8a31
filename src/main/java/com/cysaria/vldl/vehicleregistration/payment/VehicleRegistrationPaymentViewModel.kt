/*
 * Routes the payment calls of a vehicle registration flow to one of two repositories and opens the
 * payment web view. Each routing method compares the service string with the name of
 * VEHICLE_REGISTRATION. An exact match goes to the vehicle registration repository. Any other
 * string, including an empty one or a different letter case, goes to the possession non-register
 * repository. Navigation uses the controller last stored by setController.
 */
package com.cysaria.vldl.vehicleregistration.payment

import android.util.Log

import androidx.navigation.NavController

import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationExtra
import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.common.VLBaseViewModel
import com.cysaria.vldl.dao.driver.confirmjourney.ConfirmJourneyRequestVLRegistration
import com.cysaria.vldl.dao.driver.confirmjourney.ConfirmJourneyResponse
import com.cysaria.vldl.dao.driver.createpayment.CreatePaymentRequest
import com.cysaria.vldl.dao.driver.createpayment.CreatePaymentResponse
import com.cysaria.vldl.navigation.vehicleregistration.VehicleRegistrationPaymentWebViewScreenRoute
import com.cysaria.vldl.repository.VehicleRegistrationPossessionNonRegisterRepository
import com.cysaria.vldl.repository.VehicleRegistrationRepository
import com.cysaria.vldl.vehicleregistration.utils.ServiceVehicleRegistration

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

@HiltViewModel
class VehicleRegistrationPaymentViewModel @Inject constructor(
    private val vehicleInspectionRepository: VehicleRegistrationRepository,
    private val vehicleRegistrationPossessionNonRegisterRepository: VehicleRegistrationPossessionNonRegisterRepository
) : VLBaseViewModel() {

    /**
     * Stores the controller in the navController property inherited from VLBaseViewModel, and a
     * later call replaces it.
     */
    fun setController(controller: NavController) {
        navController = controller
    }

    /**
     * Returns the repository's flow as it is and does not collect it, so no request runs until the
     * caller collects.
     */
    fun createVehicleRegistrationSendForPaymentRequest(serviceVehicleRegistration:String,
        requestBody: CreatePaymentRequest
    ): Flow<NetworkResult<CreatePaymentResponse>> {
        Log.d("createVehicleRegistrationSendForPaymentRequest", serviceVehicleRegistration)
        return if(serviceVehicleRegistration == ServiceVehicleRegistration.VEHICLE_REGISTRATION.name){
            vehicleInspectionRepository.sendForPayment(requestBody)
        }else{
            vehicleRegistrationPossessionNonRegisterRepository.sendForPayment(requestBody)
        }

    }

    /**
     * Uses the same string test as the send-for-payment method, so given the same service value,
     * both steps of one payment reach the same repository.
     */
    fun createVehicleRegistrationConfirmPaymentJourneyRequest(serviceVehicleRegistration:String,
        requestBody: ConfirmJourneyRequestVLRegistration
    ): Flow<NetworkResult<ConfirmJourneyResponse>> {
        return if(serviceVehicleRegistration == ServiceVehicleRegistration.VEHICLE_REGISTRATION.name) {
            vehicleInspectionRepository.confirmPayment(requestBody)
        }else{
            vehicleRegistrationPossessionNonRegisterRepository.confirmPayment(requestBody)
        }
    }

    /**
     * Hands the whole extra to the web view route, using whatever controller setController stored.
     */
    fun navigateToPaymentWebViewScreen(
        vehicleRegistrationExtra: VehicleRegistrationExtra
    ){
        VehicleRegistrationPaymentWebViewScreenRoute.navigateTo(
            navController,vehicleRegistrationExtra
        )
    }
}
