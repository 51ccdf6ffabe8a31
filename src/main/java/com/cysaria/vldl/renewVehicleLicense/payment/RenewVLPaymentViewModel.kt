/*
 * Gathers the renewal payment network calls (create payment, confirm journey, cancel journey) and
 * the navigation step to the payment web view. Each repository call is sent with the licensing
 * auth, read from the identity verification singleton at the moment of the call rather than held
 * by this view model.
 */
package com.cysaria.vldl.renewVehicleLicense.payment

import androidx.lifecycle.ViewModel
import androidx.navigation.NavController

import com.cysaria.common.dao.vldl.renewVehicle.RenewVehicleExtra
import com.cysaria.vldl.dao.driver.confirmjourney.ConfirmJourneyRequestRenewVL
import com.cysaria.vldl.dao.driver.createpayment.SendForPaymentVLRenewRequest
import com.cysaria.vldl.manager.IdentityVerificationManager
import com.cysaria.vldl.navigation.renewVehicle.RenewVehiclePaymentWebViewScreenRoute
import com.cysaria.vldl.repository.PaymentRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

@HiltViewModel
class RenewVLPaymentViewModel @Inject constructor(
    private val paymentRepository: PaymentRepository,
) : ViewModel() {
    /**
     * Returns the repository's result as it is; the payment screen uses it as the request factory
     * for the generic methods screen.
     */
    fun createRenewVehicleSendForPaymentRequest(
        requestBody: SendForPaymentVLRenewRequest
    ) =
        paymentRepository.createPaymentRenewVL(
            IdentityVerificationManager.getInstance().licensingAuth,
            requestBody
        )

    /**
     * Called from the web view screen once the payment page has produced a token to pair with the
     * basket reference.
     */
    fun createRenewVehicleConfirmPaymentJourneyRequest(
        requestBody: ConfirmJourneyRequestRenewVL
    ) =
        paymentRepository.confirmJourneyRenewVL(
            IdentityVerificationManager.getInstance().licensingAuth,
            requestBody
        )

    /**
     * A null reference skips the repository entirely and yields null, so callers must handle
     * having no request at all.
     */
    fun createCancelJourneyRenewVehicleRequest(reference: String?) =
        reference?.let {
            paymentRepository.cancelRenewVLJourney(
                IdentityVerificationManager.getInstance().licensingAuth,
                reference
            )
        }

    /**
     * Receives an extra that already carries the payment URL and method, because the web view
     * screen reads its URL from it.
     */
    fun navigateToPaymentWebViewScreen(
        renewVehicleExtra: RenewVehicleExtra,
        navController: NavController
    ) {
        RenewVehiclePaymentWebViewScreenRoute.navigateTo(
            navController,
            renewVehicleExtra
        )
    }
}
