/*
 * Wraps four authentication service calls (sign-in, password reset, UAE Pass profile lookup by
 * code and UAE Pass linking) as cold flows that each emit one result from the inherited
 * safeApiCall. Nothing reaches the service until a caller collects the flow, and no state is
 * shared between calls.
 */
package com.cysaria.repository

import com.cysaria.common.network.BaseApiResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.dao.AuthenticateUserResponse
import com.cysaria.dao.GetUaePassResponse
import com.cysaria.dao.LinkUaePassRequest
import com.cysaria.dao.RequestUaePass
import com.cysaria.dao.UserRequest
import com.cysaria.dao.UserRestPasswordRequest
import com.cysaria.network.AuthenticationService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class AuthenticationRepository(private val authenticationService: AuthenticationService) :
    BaseApiResponse() {
    fun authenticateUser(userRequest: UserRequest): Flow<NetworkResult<AuthenticateUserResponse>> {
        // flowOn acts upstream, so this service call runs on the IO dispatcher while the collector
        // keeps its own context.
        return flow {
            emit(safeApiCall { authenticationService.authenticateUser(userRequest) })
        }.flowOn(Dispatchers.IO)
    }

    fun resetUserPassword(userRequest: UserRestPasswordRequest): Flow<NetworkResult<AuthenticateUserResponse>> {
        return flow {
            emit(safeApiCall { authenticationService.resetPassword(userRequest) })
        }.flowOn(Dispatchers.IO)
    }

    fun getUaeProfileByCode(code: String): Flow<NetworkResult<GetUaePassResponse>> {
        return flow {
            emit(safeApiCall {
                // The request object is built inside the safeApiCall lambda, so its construction
                // also runs on IO.
                val pass = RequestUaePass(code)
                // The labelled return yields the service response as the lambda's result.
                return@safeApiCall authenticationService.getUaePassProfile(pass)
            })
        }.flowOn(Dispatchers.IO)
    }

    fun linkUaePass(uaePassRequest: LinkUaePassRequest): Flow<NetworkResult<AuthenticateUserResponse>> {
        return flow {
            emit(safeApiCall { authenticationService.linkUaePassProfile(uaePassRequest) })
        }.flowOn(Dispatchers.IO)
    }
}
