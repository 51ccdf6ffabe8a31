package com.cysaria.createAccount

/**
 * Stores each typed OTP value and clears the phone error on every change.
 */
internal class VerifyOtpUpdate(
  private val value: String,
  private val viewModel: CreateAccountViewModel
) : (CreateAccountState.Builder) -> Unit {
  override fun invoke(p1: CreateAccountState.Builder) {
    p1.otpCode = value
    p1.errorPhoneOtpMessage = null
    // Verify once the full 4-digit code has been entered
    if (value.length == 4) {
      p1.isLoading = true
      viewModel.isValidPhoneOtp(value)
    }
  }
}
