/*
 * Supplies a do-nothing (CommonEvent) -> Unit handler; one shared INSTANCE serves all callers
 * since it keeps no state.
 */
package com.cysaria.services.fines.guest

import com.cysaria.common.events.CommonEvent
import kotlin.jvm.internal.Lambda

internal class ToSearchButtonLambda() : Lambda<Unit>(1), (CommonEvent) -> Unit {
    companion object{
        val INSTANCE = ToSearchButtonLambda()
    }
    override fun invoke(event: CommonEvent) {
        // The search button ignores common events.
    }
}
