/*
 * An event callback that accepts any CommonEvent and ignores it.
 */
package com.cysaria.alharees.madinati

import com.cysaria.common.events.CommonEvent

internal object ReporterDetailsNoEvent : (CommonEvent) -> Unit {
    override fun invoke(event: CommonEvent) = Unit
}
