/*
 * Phone counterpart of the email resend reset, except that the phone error becomes null rather
 * than empty.
 */
package com.cysaria.createAccount

import com.cysaria.common.ui.theme.Color_D3D4D4

internal object ResendPhoneOtpReset : (CreateAccountState.Builder) -> Unit {
  override fun invoke(builder: CreateAccountState.Builder) {
		builder.otpCode = ""
    builder.errorPhoneOtpMessage = null
		builder.borderOtp = Color_D3D4D4
    builder.isLoading = true
	}
}
