/*
 * Blanks the sign-up error message and leaves the loading flag untouched.
 */
package com.cysaria.createAccount

internal object ResetSignUpErrorMessage : (CreateAccountState.Builder) -> Unit {
  override fun invoke(builder: CreateAccountState.Builder) {
    builder.errorSignUpMessage = ""
  }
}
