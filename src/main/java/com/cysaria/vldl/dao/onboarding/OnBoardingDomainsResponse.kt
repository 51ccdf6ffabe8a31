/*
 * JSON model for one domain entry: id, text value, sort order, domain id and description.
 */
package com.cysaria.vldl.dao.onboarding

import com.squareup.moshi.Json

/**
 * Every field is nullable and defaults to null, so partial entries still parse.
 */
data class OnBoardingDomainsResponse(
    @Json(name = "id")
    val id: Int? = null,
    @Json(name = "value")
    val value: String? = null,
    @Json(name = "sortOrder")
    val sortOrder: Int? = null,
    @Json(name = "domainId")
    val domainId: Int? = null,
    @Json(name = "description")
    val description: String? = null
)
