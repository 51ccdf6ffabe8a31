/*
 * Driver license category parsed by Moshi, where the JSON name may arrive as an object or a plain
 * string.
 */
package com.cysaria.common.dao.vldl.driverLicense

import com.cysaria.common.dao.ObjectOrStringValue
import com.cysaria.common.dao.vldl.Name
import com.cysaria.common.dao.vldl.name
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The raw name wrapper stays private, so callers read only the resolved string.
 */
@JsonClass(generateAdapter = true)
data class GlobalDriverLicenseCategoryResponse(
    @Json(name = "code")
    val code: String?,
    @Json(name = "name")
    private val nameModel: ObjectOrStringValue<Name>?,
    @Json(name = "countryCode")
    private val countryCode: String? = null
) {
    /**
     * Null when the name field is missing or the imported extension yields no localized name.
     */
    val name: String? get() = nameModel?.name?.localizedName
}
