/*
 * Holds a profession code, and its name is kept in a private wrapper that the public name property
 * unwraps through getObjectValue each time.
 */
package com.cysaria.common.dao.vldl.driverinfo

import com.cysaria.common.dao.ObjectOrStringValue
import com.cysaria.common.dao.getObjectValue
import com.squareup.moshi.Json
import java.io.Serializable

data class Profession(
    val code: String? = null,
    @Json(name = "name") private val nameDataWrapper: ObjectOrStringValue<NameData>? // Wrapper for polymorphic data
):Serializable{
    val name: NameData?
        get() = nameDataWrapper.getObjectValue()
}
