/*
 * Copies the server's errorDescription from a parsed JSON body into the sign-up error, then stops
 * loading.
 */
package com.cysaria.createAccount

import org.json.JSONObject

internal class SignUpErrorFromJson(
  private val jsonObj: JSONObject
) : (CreateAccountState.Builder) -> Unit {
  override fun invoke(builder: CreateAccountState.Builder) {
    if (jsonObj.has("errorDescription")) {
      val error = jsonObj.getString("errorDescription")
      builder.errorSignUpMessage = error ?: ""
    } else {
      // A body without that key gets this fixed fallback message.
      builder.errorSignUpMessage = "Internal server error"
    }
    builder.isLoading = false
  }
}
