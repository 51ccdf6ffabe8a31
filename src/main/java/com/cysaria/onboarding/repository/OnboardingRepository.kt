/*
 * Wraps the version check in a cold Flow: each collection makes one request and emits one
 * NetworkResult built by the inherited safeApiCall.
 */
package com.cysaria.onboarding.repository

import com.cysaria.common.network.BaseApiResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.onboarding.dao.AppUpdateResponse
import com.cysaria.onboarding.network.OnboardingService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class OnboardingRepository(private val service: OnboardingService) : BaseApiResponse() {

    fun getAppVersion(): Flow<NetworkResult<AppUpdateResponse>> {
        // flowOn runs this block on the IO dispatcher, leaving collectors on their own context.
        return flow {
            emit(
                safeApiCall {
                    service.getAppVersion()
                }
            )
        }.flowOn(Dispatchers.IO)
    }

}
