/*
 * An event callback that accepts any common event and discards it.
 */
package com.cysaria.forgotPassword

import com.cysaria.common.events.CommonEvent

internal object NoOpCommonEventHandler : (CommonEvent) -> Unit {
    override fun invoke(_event: CommonEvent) {
    }
}
