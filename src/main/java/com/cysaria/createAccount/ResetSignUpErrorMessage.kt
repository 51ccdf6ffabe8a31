package com.cysaria.createAccount

/**
 * Clears only the sign-up error; loading is left unchanged.
 */
internal object ResetSignUpErrorMessage : (CreateAccountState.Builder) -> Unit {
  override fun invoke(p1: CreateAccountState.Builder) {
    p1.errorSignUpMessage = ""
  }
}
