/*
 * Supplies a singleton function object that accepts any CommonEvent and ignores it.
 */
package com.cysaria.parking.searchParking

import com.cysaria.common.events.CommonEvent

internal object PayButtonEventHandler : (CommonEvent) -> Unit {
    override fun invoke(it: CommonEvent) {
        // Default no-op event handler
    }
}
