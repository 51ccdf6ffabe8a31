/*
 * Models the reply to a tag registration; every field is nullable, so keys that are absent decode
 * as null instead of failing the generated adapter.
 */
package com.cysaria.services.dao.salik.activateTag

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TagRegisterResponse(

    @Json(name = "result")
    val result: TagRegisterResult?,

    @Json(name = "responseCode")
    val responseCode: String?,

    @Json(name = "responseDescription")
    val responseDescription: String?

)
