/*
 * Accepts the terms: reports the terms-and-conditions key as focused with true through events,
 * then runs the supplied reset for the terms sheet.
 */
package com.cysaria.vldl.common.courier

import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.CourierEventsKey

internal class TermsAcceptedAction(
        private val events: (CommonEvent) -> Unit,
        private val resetTermsSheet: () -> Unit
        ) : () -> Unit {
        override fun invoke() {
            acceptTerms()
        }

        /**
         * The event goes out before the reset runs.
         */
        private fun acceptTerms() {
            events(CommonEvent.ComponentFocusedEvent(CourierEventsKey.TermsAndConditionsChecked.name, true))
            resetTermsSheet()
        }
    }
