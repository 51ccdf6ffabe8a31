/*
 * Event callback that accepts any CommonEvent and does nothing with it.
 */
package com.cysaria.vldl.common.centerdetails

import com.cysaria.common.events.CommonEvent

private object CenterDetailsEventNoOp : (CommonEvent) -> Unit {
    override fun invoke(it: CommonEvent) {
        // No operation
    }
}
