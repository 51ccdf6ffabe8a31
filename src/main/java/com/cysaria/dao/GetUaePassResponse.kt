/*
 * UAE Pass reply for Moshi whose only required field is status; users default to an empty list and
 * the token to empty.
 */
package com.cysaria.dao

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetUaePassResponse(
  var authenticationResponse: AuthenticateUserResponse? = null,
  var status: String,
  var availableUsers: List<User>? = arrayListOf(),
  var uaePassProfileDTO: UaePassProfileDto? = null,
  var uaePassToken: String? = "",
)
