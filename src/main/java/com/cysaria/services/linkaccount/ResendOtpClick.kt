/*
 * Turns a resend-OTP tap into a generic component-click event and passes it to the supplied
 * handler.
 */
package com.cysaria.services.linkaccount

import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.LinkSalikAccountEvents

internal class ResendOtpClick(
    private val onEvent: (CommonEvent) -> Unit
) : () -> Unit {
    /**
     * The event key is the enum constant's name string.
     */
    override fun invoke() {
        onEvent(
            CommonEvent.ComponentClickedEvent(
                key = LinkSalikAccountEvents.ResendOTPClicked.name
            )
        )
    }
}
