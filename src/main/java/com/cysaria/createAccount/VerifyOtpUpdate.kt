package com.cysaria.createAccount

/**
 * Stores each typed OTP value and clears the phone error on every change.
 */
internal class VerifyOtpUpdate(
  private val value: String,
  private val viewModel: CreateAccountViewModel
) : (CreateAccountState.Builder) -> Unit {
  override fun invoke(builder: CreateAccountState.Builder) {
    builder.otpCode = value
    builder.errorPhoneOtpMessage = null
    // Verify once the full 4-digit code has been entered
    if (value.length == 4) {
      builder.isLoading = true
      viewModel.isValidPhoneOtp(value)
    }
  }
}
