/*
 * A single shared handler that accepts any SetCourierComponentResult and discards it, for callers
 * that need a handler but no reaction.
 */
package com.cysaria.common.courier

import com.cysaria.common.dao.courier.SetCourierComponentResult

internal object AramexSetCourierResultHandler : (SetCourierComponentResult) -> Unit {
    override fun invoke(result: SetCourierComponentResult) {
        // Default result callback: does nothing.
    }
}
