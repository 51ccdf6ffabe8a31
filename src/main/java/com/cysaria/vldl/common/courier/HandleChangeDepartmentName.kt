/*
 * Stores the department name with no validation, so no error flag or border changes.
 */
package com.cysaria.vldl.common.courier

import com.cysaria.vldl.common.courier.CourierDriverState.Builder

internal class HandleChangeDepartmentName(private val value: String) : (Builder) -> Unit {
    override fun invoke(it: Builder) {
        it.departmentName = value
    }
}
