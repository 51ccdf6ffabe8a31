/*
 * Photo record mapped to and from JSON by a Moshi-generated adapter using the named keys, and
 * Java-Serializable. Only `content` can be reassigned.
 */
package com.cysaria.common.dao.vldl

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Photo(
    @Json(name = "businessAction")
    val businessAction: String?,
    @Json(name = "content")
    var content : String?,
    @Json(name = "id")
    val id : String?,
    @Json(name = "individualProfileId")
    val individualProfileId : String?
):Serializable
