/*
 * A singleton function object that takes a common event and ignores it.
 */
package com.cysaria.services.salik.violations

import com.cysaria.common.events.CommonEvent

object SearchAnotherDisputeSheet43 : (CommonEvent) -> Unit {
    override fun invoke(it: CommonEvent) {
    }
}
