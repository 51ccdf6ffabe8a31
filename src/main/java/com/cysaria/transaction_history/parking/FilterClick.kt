/*
 * Reports a filter tap by sending a ComponentClickedEvent keyed OnClickFilter; events must be a
 * function taking one CommonEvent.
 */
package com.cysaria.transaction_history.parking

import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.HistoryModuleEventKeys

import kotlin.reflect.KFunction

internal class FilterClick(private val events: KFunction<Unit>) : Function0<Unit> {
    override fun invoke(): Unit {
    (events as (CommonEvent) -> Unit)(CommonEvent.ComponentClickedEvent(HistoryModuleEventKeys.OnClickFilter.name))
}
}
