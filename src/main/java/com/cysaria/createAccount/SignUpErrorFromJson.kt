package com.cysaria.createAccount

import org.json.JSONObject

internal class SignUpErrorFromJson(
  private val jsonObj: JSONObject
) : (CreateAccountState.Builder) -> Unit {
  /**
   * Reads the server's error body into the sign-up message and always ends loading.
   */
  override fun invoke(p1: CreateAccountState.Builder) {
    if (jsonObj.has("errorDescription")) {
      val error = jsonObj.getString("errorDescription")
      p1.errorSignUpMessage = error ?: ""
    } else {
      // Fallback text when the body has no "errorDescription" field.
      p1.errorSignUpMessage = "Internal server error"
    }
    p1.isLoading = false
  }
}
