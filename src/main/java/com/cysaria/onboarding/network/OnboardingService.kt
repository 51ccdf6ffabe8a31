/*
 * Retrofit API for the supported-versions GET; returning Response exposes HTTP errors without
 * throwing.
 */
package com.cysaria.onboarding.network

import com.cysaria.onboarding.dao.AppUpdateResponse
import retrofit2.Response
import retrofit2.http.GET

interface OnboardingService {
    @GET(GET_APP_VERSION)
    suspend fun getAppVersion(): Response<AppUpdateResponse>

}
