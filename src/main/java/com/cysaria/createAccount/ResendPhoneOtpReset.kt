package com.cysaria.createAccount

import com.cysaria.common.ui.theme.Color_D3D4D4

/**
 * Same reset as the email resend, but the phone error is set to null rather than empty.
 */
internal object ResendPhoneOtpReset : (CreateAccountState.Builder) -> Unit {
  override fun invoke(p1: CreateAccountState.Builder) {
		p1.otpCode = ""
    p1.errorPhoneOtpMessage = null
		p1.borderOtp = Color_D3D4D4
    p1.isLoading = true
	}
}
