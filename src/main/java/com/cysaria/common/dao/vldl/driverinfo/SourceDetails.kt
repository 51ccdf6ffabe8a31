/*
 * Source record whose JSON "name" may be an object or a string; the name getter unwraps it through
 * getObjectValue.
 */
package com.cysaria.common.dao.vldl.driverinfo

import com.cysaria.common.dao.ObjectOrStringValue
import com.cysaria.common.dao.getObjectValue
import com.squareup.moshi.Json
import java.io.Serializable

data class SourceDetails(
    val code : String?=null,
    @Json(name = "name") private val nameDataWrapper  : ObjectOrStringValue<NameData>?
) : Serializable {
    val name get() = nameDataWrapper.getObjectValue()
}
