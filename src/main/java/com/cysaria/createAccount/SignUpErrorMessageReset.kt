package com.cysaria.createAccount

/**
 * Clears the sign-up error and stops the loading state together.
 */
internal object SignUpErrorMessageReset : (CreateAccountState.Builder) -> Unit {
  override fun invoke(p1: CreateAccountState.Builder) {
		p1.errorSignUpMessage = ""
    p1.isLoading = false
	}
}
