/*
 * Fetches user plates from the service with no parameters and returns the Retrofit response
 * unchanged.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.plates.models.transferPlate.response.UserPlatesResponse
import retrofit2.Response

internal suspend fun PlatesRepository.userPlateCall(): Response<UserPlatesResponse> {
    return service.getUserPlates()
}
