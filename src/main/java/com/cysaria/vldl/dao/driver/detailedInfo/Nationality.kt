package com.cysaria.vldl.dao.driver.detailedInfo

import com.cysaria.common.dao.ObjectOrStringValue
import com.cysaria.common.dao.vldl.Name
import com.cysaria.common.dao.vldl.name
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The "name" key may hold either an object or a plain string; both resolve to a Name.
 */
@JsonClass(generateAdapter = true)
data class Nationality(@Json(name = "name") private val nameModel: ObjectOrStringValue<Name>? = null) {
    /**
     * Resolved lazily on first access and then cached for the life of this instance.
     */
    val name: Name? by lazy { nameModel?.name }
}
