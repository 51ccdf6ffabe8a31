/*
 * Runs each click action that reaches it, on the collecting coroutine.
 */
package com.cysaria.common.components

import kotlinx.coroutines.flow.FlowCollector

internal val noRippleFlowCollector: FlowCollector<() -> Unit> = FlowCollector<() -> Unit> {
    it.invoke()
}
