/*
 * Readies state for an email OTP resend: clears the code and error, resets the border colour and
 * starts loading.
 */
package com.cysaria.createAccount

import com.cysaria.common.ui.theme.Color_D3D4D4

internal object ResendEmailOtpReset : (CreateAccountState.Builder) -> Unit {
  override fun invoke(builder: CreateAccountState.Builder) {
    builder.otpCode = ""
    builder.errorOtpEmailMessage = ""
    builder.borderOtp = Color_D3D4D4
    builder.isLoading = true
  }
}
