/*
 * Gives a shared event handler that ignores every CommonEvent it receives.
 */
package com.cysaria.vldl.common.courier

import com.cysaria.common.events.CommonEvent

data object AddressTypeCardOnEvent : (CommonEvent) -> Unit {
    override fun invoke(event: CommonEvent){}
}
