package com.cysaria.createAccount

import com.cysaria.common.ui.theme.Color_D3D4D4

/**
 * Same reset as the email resend, but the phone error is set to null rather than empty.
 */
internal object ResendPhoneOtpReset : (CreateAccountState.Builder) -> Unit {
  override fun invoke(p1: CreateAccountState.Builder) {
		p1.setOtpCode("")
    p1.setErrorPhoneOtpMessage(null)
		p1.setBorderOtp(Color_D3D4D4)
    p1.setLoading(true)
	}
}
