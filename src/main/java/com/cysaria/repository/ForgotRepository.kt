/*
 * Wraps three account-recovery calls of ForgotService in cold Flows, each emitting exactly one
 * NetworkResult that safeApiCall builds around the service call. Nothing runs until a collector
 * collects, and each collection repeats the request. Email lookup and password change move that
 * work to Dispatchers.IO, while phone lookup runs in the collector's own context.
 */
package com.cysaria.repository

import com.cysaria.common.network.BaseApiResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.dao.ChangePasswordRequest
import com.cysaria.dao.ChangePasswordResponse
import com.cysaria.dao.Usernames
import com.cysaria.network.ForgotService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class ForgotRepository constructor(
    private val forgotService: ForgotService
) : BaseApiResponse() {

    fun getListUsernameByEmail(email: String): Flow<NetworkResult<Usernames>> {
        return flow {
            emit(
                safeApiCall {
                    forgotService.getUsernameByEmail(
                        email.lowercase(),
                        "EMAIL"
                    )
                })
        }.flowOn(Dispatchers.IO)
    }

    fun getListUsernameByPhone(phone: String): Flow<NetworkResult<Usernames>> {
        return flow {
            emit(
                safeApiCall {
                    // The phone number goes out unchanged, with "MOBILE_NUMBER" as the lookup
                    // type.
                    forgotService.getUsernameByPhone(
                        phone,
                        "MOBILE_NUMBER"
                    )
                }
            )
        }
    }

    fun changePassword(request: ChangePasswordRequest): Flow<NetworkResult<ChangePasswordResponse>> {
        return flow {
            emit(
                safeApiCall {
                    // The request object is passed through as given.
                    forgotService.changePassword(
                        request
                    )
                }
            )
        }.flowOn(Dispatchers.IO)
    }
}
