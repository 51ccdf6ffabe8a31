/*
 * JSON model of a profile category with a numeric id, code and description, each optional.
 */
package com.cysaria.vldl.dao.onboarding

import com.squareup.moshi.Json

data class ProfileCategory(
    @Json(name = "id")
    val id: Int? = null,
    @Json(name = "code")
    val code: String? = null,
    @Json(name = "description")
    val description: String? = null
)
