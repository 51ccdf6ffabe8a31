/*
 * Holds one name record mapped to JSON by Moshi; every field is nullable and has no default, so
 * absent keys parse as null.
 */
package com.cysaria.services.dao.salik.activateTag

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Name(
    @Json(name = "custAttributeId")
    val custAttributeId: Int?,
    @Json(name = "custAttributeUpdTime")
    val custAttributeUpdTime: String?,
    @Json(name = "individualName")
    val individualName: String?,
    @Json(name = "isDefault")
    val isDefault: Boolean?,
    @Json(name = "profileType")
    val profileType: String?
)
