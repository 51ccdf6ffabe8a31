/*
 * A courier-result callback with an empty invoke body, so every result is ignored.
 */
package com.cysaria.common.courier

import com.cysaria.common.dao.courier.SetCourierComponentResult

internal object SetCourierCallback : (SetCourierComponentResult) -> Unit {
    override fun invoke(it: SetCourierComponentResult) {
    }

}
