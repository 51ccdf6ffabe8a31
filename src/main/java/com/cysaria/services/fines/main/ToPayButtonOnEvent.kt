package com.cysaria.services.fines.main

import com.cysaria.common.events.CommonEvent

/**
 * An event callback object whose invoke receives any CommonEvent and does nothing.
 */
private object ToPayButtonOnEvent : (CommonEvent) -> Unit {
    override fun invoke(event: CommonEvent) {
    }
}
