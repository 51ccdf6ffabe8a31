package com.cysaria.services.delink

import com.cysaria.common.events.CommonEvent

// Default event handler: ignores the event.
internal object DeLinkButtonEventHandler : (CommonEvent) -> Unit {

    /**
     * Every event is dropped, so nothing reaches a caller through this default.
     */
    override fun invoke(event: CommonEvent) = Unit
}
