/*
 * Fetches eligibility from the repository's service, taking no input, and returns its response
 * unchanged.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.VehicleRegistrationEligibility

import retrofit2.Response

suspend fun VehicleRegistrationRepository.checkUserEligibility(): Response<VehicleRegistrationEligibility> =
    service.checkUserEligibility()
