/*
 * Moshi-decoded vehicle category whose "name" may be an object or a string.
 */
package com.cysaria.vldl.dao.driver.detailedInfo

import com.cysaria.common.dao.ObjectOrStringValue
import com.cysaria.common.dao.vldl.Name
import com.cysaria.common.dao.vldl.name
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VehicleCategory(@Json(name = "name") private val _name: ObjectOrStringValue<Name>? = null) {
    /**
     * Converted lazily and cached; null when the key was absent.
     */
    val name: Name? by lazy { _name?.name }
}
