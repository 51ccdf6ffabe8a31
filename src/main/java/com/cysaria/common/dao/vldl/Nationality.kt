/*
 * Holds a nationality code and a wrapped name read from JSON by a Moshi-generated adapter, and is
 * Serializable.
 */
package com.cysaria.common.dao.vldl

import com.cysaria.common.dao.ObjectOrStringValue
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Nationality(
    @Json(name = "code")
    val code: String?,
    @Json(name = "name")
    var nameModel: ObjectOrStringValue<Name>?
) : Serializable {
    /**
     * Returns null if nameModel or its inner name is null.
     */
    fun getName() = nameModel?.name?.localizedName
}
