/*
 * A view model that forwards payment calls to PaymentRepository and hands navigation to the web
 * view route. Both request methods return the repository's Flow of NetworkResult unchanged.
 * Collecting that Flow and handling loading or error results is left to the caller.
 */
package com.cysaria.vldl.updateVehicleInformation.payment

import androidx.lifecycle.ViewModel
import androidx.navigation.NavController

import com.cysaria.common.network.NetworkResult
import com.cysaria.navigation.updateVehicleInfo.UpdateVehicleInformationExtra
import com.cysaria.vldl.dao.driver.confirmjourney.ConfirmJourneyRequestVLRegistration
import com.cysaria.vldl.dao.driver.createpayment.CreatePaymentRequest
import com.cysaria.vldl.dao.driver.createpayment.CreatePaymentResponse
import com.cysaria.vldl.navigation.updateVehicleInfo.UpdateVehicleInfoPaymentWebViewScreenRoute
import com.cysaria.vldl.repository.PaymentRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

@HiltViewModel
class UpdateVehicleInfoPaymentViewModel @Inject constructor(
    private val paymentRepository: PaymentRepository
) : ViewModel(){


    /**
     * Called by the payment-methods screen to start a payment. Its response supplies the URL and
     * sptrn that are later passed to the web view.
     */
    fun createUpdateVehicleSendForPaymentRequest(
        requestBody: CreatePaymentRequest,
    ): Flow<NetworkResult<CreatePaymentResponse>> = paymentRepository.sendForPaymentUpdateVI(requestBody)

    /**
     * Called from the web view screen's success callback. The Unit result means no response body
     * is expected.
     */
    fun createUpdateVIConfirmPaymentJourneyRequest(
        requestBody : ConfirmJourneyRequestVLRegistration
    ) : Flow<NetworkResult<Unit>> = paymentRepository.confirmJourneyUpdateVI(requestBody)

    /**
     * The extra passed in already holds the payment URL, sptrn and chosen method.
     */
    fun navigateToPaymentWebViewScreen(
        updateVehicleInformationExtra: UpdateVehicleInformationExtra, navController: NavController
    ) {
        UpdateVehicleInfoPaymentWebViewScreenRoute.navigateTo(
            navController, updateVehicleInformationExtra
        )
    }
}
