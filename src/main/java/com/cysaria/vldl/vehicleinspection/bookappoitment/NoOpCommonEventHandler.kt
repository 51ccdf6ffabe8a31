/*
 * A common-event handler that ignores every event passed to it.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

import com.cysaria.common.events.CommonEvent

internal object NoOpCommonEventHandler : (CommonEvent) -> Unit {
    override fun invoke(it: CommonEvent) {
    }
}
