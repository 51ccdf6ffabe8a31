/*
 * No-op event handler: invoking it with any CommonEvent has no effect.
 */
package com.cysaria.common.components

import com.cysaria.common.events.CommonEvent

internal object RechargeVoucherLayoutHandler : (CommonEvent) -> Unit {
    override fun invoke(it: CommonEvent) {
        // empty event handler
    }
}
