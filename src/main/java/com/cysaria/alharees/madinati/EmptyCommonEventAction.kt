/*
 * Singleton handler that discards every common event passed to it.
 */
package com.cysaria.alharees.madinati

import com.cysaria.common.events.CommonEvent

object EmptyCommonEventAction : (CommonEvent) -> Unit {
    override fun invoke(it: CommonEvent) {
    }
}
