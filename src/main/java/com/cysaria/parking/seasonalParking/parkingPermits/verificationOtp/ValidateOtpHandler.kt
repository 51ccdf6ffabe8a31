/*
 * Adapts validateOtp into a two-argument callback that ignores its Boolean argument.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.verificationOtp

internal fun validateOtpHandler(
    viewModel: OtpVerificationViewModel
) = { otpCode: String, _: Boolean -> viewModel.validateOtp(otpCode) }
