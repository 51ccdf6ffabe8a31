/*
 * Confirms payment by passing the stored registration object to the repository's service; invoke
 * returns the Response untouched, so a failed status reaches the caller as-is.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.dao.driver.confirmjourney.ConfirmJourneyRequestVLRegistration
import com.cysaria.vldl.dao.driver.confirmjourney.ConfirmJourneyResponse
import retrofit2.Response

internal class ConfirmPaymentCall(
    private val repository: VehicleRegistrationPossessionNonRegisterRepository,
    private val registration: ConfirmJourneyRequestVLRegistration
) {
    suspend operator fun invoke(): Response<ConfirmJourneyResponse> =
        repository.service.confirmPayment(registration)
}
