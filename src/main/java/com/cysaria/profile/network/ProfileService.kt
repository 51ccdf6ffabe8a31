/*
 * Declares Retrofit suspend calls to update the profile, email and phone, and to link a traffic
 * file number. Each returns a Response, so callers check the HTTP status themselves.
 */
package com.cysaria.profile.network

import com.cysaria.profile.dao.LinkTFNResponse
import com.cysaria.profile.dao.LinkTfnRequest
import com.cysaria.profile.dao.UpdateUserRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface ProfileService {

    @PUT(UPDATE_PROFILE)
    suspend fun updateUserProfile(
        @Body userProfile: UpdateUserRequest
    ): Response<Unit>


    /**
     * Retrofit URL-encodes newEmail and places it as the final path segment; the phone call does
     * the same.
     */
    @PUT(value = "$UPDATE_EMAIL/{newEmail}")
    suspend fun updateUserEmail(
        @Path("newEmail") newEmail: String,
    ): Response<Unit>

    @PUT(value = "$UPDATE_PHONE/{newMobileNumber}")
    suspend fun updateUserPhone(
        @Path("newMobileNumber") newMobileNumber: String,
    ): Response<Unit>

    @POST(value = LINK_TFN)
    suspend fun linkTrafficFileNumber(
        @Body request: LinkTfnRequest,
    ): Response<LinkTFNResponse>
}
