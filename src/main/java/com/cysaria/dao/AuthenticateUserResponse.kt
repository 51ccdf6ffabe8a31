/*
 * Authentication reply for Moshi: profile defaults to a new UserProfile, and token and error
 * default to null.
 */
package com.cysaria.dao

import com.cysaria.common.dao.UserProfile
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthenticateUserResponse(
    val profile: UserProfile? = UserProfile(),
    var jwtToken: String? = null,
    var error: String? = null
)
