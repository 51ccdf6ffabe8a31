/*
 * Event handler that ignores every CommonEvent, for callers that need a callback with no effect.
 */
package com.cysaria.verification

import com.cysaria.common.events.CommonEvent

internal object NoOpCommonEventHandler : (CommonEvent) -> Unit {
    override fun invoke(it: CommonEvent) {
    // no-op
}
}
