/*
 * Waits 100 ms, then emits a component-click event named after ResendOTPEmailClicked through the
 * supplied events callback. It needs a coroutine.
 */
package com.cysaria.verification

import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.OTPVerificationCode
import kotlinx.coroutines.delay

internal class ResendOtpEmailAfterDelay(
    private val events: (CommonEvent) -> Unit,
) {
    suspend operator fun invoke() {
    delay(100)
    events(CommonEvent.ComponentClickedEvent(OTPVerificationCode.ResendOTPEmailClicked.name))
}
}
