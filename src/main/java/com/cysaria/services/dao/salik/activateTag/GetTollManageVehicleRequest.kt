/*
 * Models a Moshi-serialized request body for a paged vehicle search. Only pageId, pageSize and
 * searchType must be given; every other filter defaults to null.
 */
package com.cysaria.services.dao.salik.activateTag

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetTollManageVehicleRequest(
    @Json(name = "countryCode")
    val countryCode: String? = null,
    @Json(name = "emirateCode")
    val emirateCode: String? = null,
    @Json(name = "pageId")
    val pageId: Int,
    @Json(name = "pageSize")
    val pageSize: Int,
    @Json(name = "plateCategoryId")
    val plateCategoryId: String? = null,
    @Json(name = "plateCodeId")
    val plateCodeId: String? = null,
    @Json(name = "plateNumber")
    val plateNumber: String? = null,
    @Json(name = "searchType")
    val searchType: String,
    @Json(name = "tagNumber")
    val tagNumber: String? = null
)
