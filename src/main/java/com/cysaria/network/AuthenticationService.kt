/*
 * Retrofit service for sign-in calls. Each suspend method POSTs its body to a path from
 * NetworkConstants and returns the raw Response, so callers must check the status and handle a
 * null body themselves.
 */
package com.cysaria.network

import com.cysaria.dao.AuthenticateUserResponse
import com.cysaria.dao.GetUaePassResponse
import com.cysaria.dao.LinkUaePassRequest
import com.cysaria.dao.RequestUaePass
import com.cysaria.dao.UserRequest
import com.cysaria.dao.UserRestPasswordRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface AuthenticationService {

    /**
     * This static gatewaykey header is declared only on the login call, not on the other three
     * methods.
     */
    @Headers("gatewaykey: YOUR_GATEWAY_KEY")
    @POST(AUTHENTICATE_USER)
    suspend fun authenticateUser(@Body userRequest: UserRequest): Response<AuthenticateUserResponse>

    @POST(GET_UAEPASS_PROFILE)
    suspend fun getUaePassProfile(@Body requestUaePassCode: RequestUaePass): Response<GetUaePassResponse>

    @POST(LINK_UAEPASS_PROFILE)
    suspend fun linkUaePassProfile(@Body linkUaePassRequest: LinkUaePassRequest) : Response<AuthenticateUserResponse>

    @POST(RESET_PASSWORD)
    suspend fun resetPassword(@Body userRequest: UserRestPasswordRequest) : Response<AuthenticateUserResponse>
}
