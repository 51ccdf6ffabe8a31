/*
 * Keeps the raw name wrapper private and exposes name, which unwraps it through getObjectValue
 * each time it is read.
 */
package com.cysaria.common.dao.vldl.driverinfo

import com.cysaria.common.dao.ObjectOrStringValue
import com.cysaria.common.dao.getObjectValue
import com.squareup.moshi.Json

import java.io.Serializable

data class VisaState(
    val code: String? = null,
    @Json(name = "name")
    private val nameDataWrapper: ObjectOrStringValue<NameData>?,
) : Serializable {
    val name: NameData? get() = nameDataWrapper.getObjectValue()
}
