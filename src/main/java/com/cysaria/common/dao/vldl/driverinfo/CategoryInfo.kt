/*
 * Models one category record that can be serialized. Every field defaults to null, so any of them
 * may be missing. The JSON "name" value is kept in a private wrapper and read out through the name
 * property.
 */
package com.cysaria.common.dao.vldl.driverinfo

import com.cysaria.common.dao.ObjectOrStringValue
import com.cysaria.common.dao.getObjectValue
import com.squareup.moshi.Json

import java.io.Serializable

data class CategoryInfo(
    val code: String? = null,
    val eidNumber: String? = null,
    val issueDate: String? = null,
    val sourceDetails: SourceDetails? = null,
    val status: String? = null,
    val statusDate: String? = null,
    @Json(name = "name")
    private val nameDataWrapper: ObjectOrStringValue<NameData?>? = null,
    val personaListJsonType: PersonaListJsonType? = null,
) : Serializable {
    /**
     * Has no backing field, so each access unwraps nameDataWrapper again through getObjectValue.
     */
    val name: NameData?
        get() = nameDataWrapper.getObjectValue()
}
