/*
 * Blanks the sign-up error and also ends loading, unlike ResetSignUpErrorMessage.
 */
package com.cysaria.createAccount

internal object SignUpErrorMessageReset : (CreateAccountState.Builder) -> Unit {
  override fun invoke(builder: CreateAccountState.Builder) {
		builder.errorSignUpMessage = ""
    builder.isLoading = false
	}
}
