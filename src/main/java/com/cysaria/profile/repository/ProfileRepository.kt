/*
 * Wraps four ProfileService calls as cold flows. Each flow emits the one value that safeApiCall
 * returns for its call. Nothing runs until the flow is collected, and each new collection sends
 * the request again.
 */
package com.cysaria.profile.repository

import com.cysaria.common.network.BaseApiResponse
import com.cysaria.profile.dao.LinkTfnRequest
import com.cysaria.profile.dao.UpdateUserRequest
import com.cysaria.profile.network.ProfileService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class ProfileRepository(
    private val profileService: ProfileService
) : BaseApiResponse() {

    /**
     * flowOn affects only the upstream block, so safeApiCall and the service call run on IO while
     * the collector keeps its own context.
     */
    fun linkTrafficFileNumber(request: LinkTfnRequest) = flow {
        emit(safeApiCall {
            profileService.linkTrafficFileNumber(request)
        })
    }.flowOn(Dispatchers.IO)

    fun updateUserProfile(updatedUser: UpdateUserRequest) = flow {
        emit(safeApiCall {
            profileService.updateUserProfile(updatedUser)
        })
    }.flowOn(Dispatchers.IO)

    fun updateUserEmail(email: String) = flow {
        emit(safeApiCall {
            profileService.updateUserEmail(email)
        })
    }.flowOn(Dispatchers.IO)

    /**
     * The phone string is passed to the service exactly as given.
     */
    fun updateUserPhone(phone: String) = flow {
        emit(safeApiCall {
            profileService.updateUserPhone(phone)
        })
    }.flowOn(Dispatchers.IO)
}
