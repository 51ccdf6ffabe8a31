/*
 * A singleton callback of type (CommonEvent) -> Unit with an empty body.
 */
package com.cysaria.dashboard.moredashbord

import com.cysaria.common.events.CommonEvent

@Suppress("ktlint")
internal object DelinkSalikToDeLinkButton1: Function1<CommonEvent, Unit> {
    // Ignores the event
    override fun invoke(
        it: CommonEvent,
    ) {}
}
