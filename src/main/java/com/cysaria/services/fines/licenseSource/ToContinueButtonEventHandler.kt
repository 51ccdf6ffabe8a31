package com.cysaria.services.fines.licenseSource

import com.cysaria.common.events.CommonEvent

// Default no-op event handler for the continue button
internal object ToContinueButtonEventHandler: (CommonEvent) -> Unit {
    /**
     * Ignores every event, so a button wired to it does nothing when clicked.
     */
    override fun invoke(event: CommonEvent) {
    }
}
