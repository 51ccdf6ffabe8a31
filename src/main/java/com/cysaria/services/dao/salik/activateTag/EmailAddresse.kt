/*
 * Maps one email entry from JSON, with its id, update time, address and default flag.
 */
package com.cysaria.services.dao.salik.activateTag

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property is nullable.
 */
@JsonClass(generateAdapter = true)
data class EmailAddresse(
    @Json(name = "custEmailId")
    val custEmailId: Int?,
    @Json(name = "custEmailUpdTime")
    val custEmailUpdTime: String?,
    @Json(name = "email")
    val email: String?,
    @Json(name = "isDefault")
    val isDefault: Boolean?
)
