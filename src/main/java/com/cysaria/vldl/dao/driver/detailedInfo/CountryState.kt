/*
 * Moshi model that reads the JSON "name" field and exposes it as a resolved Name.
 */
package com.cysaria.vldl.dao.driver.detailedInfo

import com.cysaria.common.dao.ObjectOrStringValue
import com.cysaria.common.dao.vldl.Name
import com.cysaria.common.dao.vldl.name
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CountryState(
    @Json(name = "name") private val _name: ObjectOrStringValue<Name>? = null
) {
    /**
     * Resolved once on first access; null when the field was absent.
     */
    val name by lazy { _name?.name }
}
