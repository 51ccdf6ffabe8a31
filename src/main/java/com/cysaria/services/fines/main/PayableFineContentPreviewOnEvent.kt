package com.cysaria.services.fines.main

import com.cysaria.common.events.CommonEvent

/**
 * An event handler object that accepts any CommonEvent and does nothing with it.
 */
private object PayableFineContentPreviewOnEvent : Function1<CommonEvent, Unit> {
    override fun invoke(event: CommonEvent) {
    }
}
