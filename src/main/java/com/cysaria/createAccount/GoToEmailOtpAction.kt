/*
 * Wraps opening the email OTP screen as a click callback that does nothing while the state reports
 * loading.
 */
package com.cysaria.createAccount

import androidx.compose.runtime.State

internal class GoToEmailOtpAction(private val viewModel: CreateAccountViewModel,
                         private val state: State<CreateAccountState>) : () -> Unit {
  override fun invoke() {
    if(!state.value.isLoading)
      viewModel.goToEmailOtpScreen()
  }
}
