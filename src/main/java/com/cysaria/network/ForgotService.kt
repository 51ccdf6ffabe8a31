/*
 * Retrofit service for account recovery: it looks up usernames by phone or email and changes the
 * password.
 */
package com.cysaria.network

import com.cysaria.dao.ChangePasswordRequest
import com.cysaria.dao.ChangePasswordResponse
import com.cysaria.dao.Usernames
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ForgotService {
    @GET(GET_LIST_USERNAME + "{phone}")
    suspend fun getUsernameByPhone(@Path("phone") phone: String, @Query("searchCriteria") searchCriteria: String):
            Response<Usernames>

    /**
     * This uses the same URL template as the phone lookup. The two calls send requests of the same
     * shape and differ only in the path value and the searchCriteria value the caller passes.
     */
    @GET(GET_LIST_USERNAME + "{email}")
    suspend fun getUsernameByEmail(@Path("email") email: String, @Query("searchCriteria") searchCriteria: String):
            Response<Usernames>

    @POST(CHANGE_PASSWORD)
    suspend fun changePassword(@Body request: ChangePasswordRequest): Response<ChangePasswordResponse>
}
