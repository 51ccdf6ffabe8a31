/*
 * Builds a callback that, when invoked, hides the OTP verification bottom sheet by setting its
 * shared state to false.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.verificationOtp

import androidx.compose.runtime.MutableState

internal fun dismissOtpVerificationBottomSheet(
    showOtpVerificationBottomSheet: MutableState<Boolean>
) = {
    showOtpVerificationBottomSheet.value = false
}
