/*
 * Singleton CommonEvent callback whose invoke ignores the event and does nothing.
 */
package com.cysaria.common.bottomsheet

import com.cysaria.common.events.CommonEvent

internal object InfoAlertDialogOnEvent : (CommonEvent) -> Unit {
    override fun invoke(event: CommonEvent) {
    }
}
