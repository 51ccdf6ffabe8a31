/*
 * Confirms payment by sending the confirm-journey request to the repository's service; the
 * response comes back as is, so callers check its status.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.dao.driver.confirmjourney.ConfirmJourneyRequestVLRegistration
import com.cysaria.vldl.dao.driver.confirmjourney.ConfirmJourneyResponse

import retrofit2.Response

suspend fun VehicleRegistrationRepository.confirmPayment(confirmJourneyRequest: ConfirmJourneyRequestVLRegistration): Response<ConfirmJourneyResponse> =
    service.confirmPayment(confirmJourneyRequest)
