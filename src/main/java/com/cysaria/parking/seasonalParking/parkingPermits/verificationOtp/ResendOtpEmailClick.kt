/*
 * Reports a resend-OTP-email click to the given handler, after a 100 ms pause, as a
 * ComponentClickedEvent keyed by the enum constant's name.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.verificationOtp

import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.OTPVerificationCode
import kotlinx.coroutines.delay

internal suspend fun resendOtpEmailClick(
    events: (CommonEvent) -> Unit
) {
    // Because this is a suspending delay, the caller must be a coroutine; cancelling it during the
    // pause means the event is never sent.
    delay(100L)
    events(
        CommonEvent.ComponentClickedEvent(
            key = OTPVerificationCode.ResendOTPEmailClicked.name
        )
    )
}
