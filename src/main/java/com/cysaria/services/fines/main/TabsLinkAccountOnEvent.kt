package com.cysaria.services.fines.main

import com.cysaria.common.events.CommonEvent

/**
 * An event callback object that accepts any CommonEvent and ignores it.
 */
private object TabsLinkAccountOnEvent : (CommonEvent) -> Unit {
    override fun invoke(event: CommonEvent) {
    }
}
