package com.cysaria.verification

/**
 * Builder update that only switches loading on, for the phone OTP request.
 */
internal object PhoneOtpLoadingOn : Function1<ForgotModuleOtpVerificationState.Builder, Unit> {
    override fun invoke(builder: ForgotModuleOtpVerificationState.Builder) {
        builder.loading = true
    }
}
