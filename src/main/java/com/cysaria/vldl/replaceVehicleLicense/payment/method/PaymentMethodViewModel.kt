/*
 * Wraps the replace-vehicle-license payment steps around PaymentRepository and routes the user to
 * the payment web view. Both request methods take the guest licensing auth type and JSON payload
 * from ReplaceVehicleExtra, pass them with the request body, and return the repository's Flow
 * unchanged. The caller decides when that Flow is collected. Navigation passes the same extra on
 * to the web view route.
 */
package com.cysaria.vldl.replaceVehicleLicense.payment.method

import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import com.cysaria.common.dao.vldl.replaceVehicle.ReplaceVehicleExtra
import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.dao.driver.confirmjourney.ConfirmJourneyRequest
import com.cysaria.vldl.dao.driver.createpayment.CreatePaymentRequest
import com.cysaria.vldl.dao.driver.createpayment.CreatePaymentResponse
import com.cysaria.vldl.navigation.replaceVehicleLicense.ReplaceVehiclePaymentWebViewScreenRoute
import com.cysaria.vldl.repository.PaymentRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class PaymentMethodViewModel @Inject constructor(
    private val paymentRepository: PaymentRepository
) : ViewModel() {

    /**
     * If guestLicensingAuth is null, the safe calls turn both auth arguments into null, and the
     * repository receives them that way.
     */
    fun createReplaceVehicleSendForPaymentRequest(
        requestBody: CreatePaymentRequest,
        replaceVehicleExtra: ReplaceVehicleExtra
    ): Flow<NetworkResult<CreatePaymentResponse>> = paymentRepository.createPaymentReplaceVL(
        replaceVehicleExtra.guestLicensingAuth?.licensingAuthType,
        replaceVehicleExtra.guestLicensingAuth?.licensingAuthJsonPayload,
        requestBody
    )

    fun createReplaceVehicleConfirmPaymentJourneyRequest(
        requestBody: ConfirmJourneyRequest,
        replaceVehicleExtra: ReplaceVehicleExtra
    ): Flow<NetworkResult<Unit>> = paymentRepository.confirmJourneyReplaceVL(
        replaceVehicleExtra.guestLicensingAuth?.licensingAuthType,
        replaceVehicleExtra.guestLicensingAuth?.licensingAuthJsonPayload,
        requestBody
    )

    /**
     * The NavController comes in as an argument for each call, so this ViewModel never keeps a
     * reference to the screen's navigation.
     */
    fun navigateToPaymentWebViewScreen(
        replaceVehicleExtra: ReplaceVehicleExtra,
        navController: NavController
    ) {
        ReplaceVehiclePaymentWebViewScreenRoute.navigateTo(
            navController,
            replaceVehicleExtra
        )
    }
}
