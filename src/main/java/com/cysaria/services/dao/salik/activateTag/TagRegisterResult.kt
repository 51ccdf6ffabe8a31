/*
 * Carries the payload found under the reply's result key.
 */
package com.cysaria.services.dao.salik.activateTag

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only linkToken has a default, so Kotlin callers may leave it out; the other three nullable
 * fields must still be passed, even as null.
 */
@JsonClass(generateAdapter = true)
data class TagRegisterResult(

    @Json(name = "linkToken")
    val linkToken: String? = null,

    @Json(name = "tagActivationResult")
    val tagActivationResult: TagActivationResult?,

    @Json(name = "happinessMeter")
    val happinessMeter: HappinessMeter?,
    @Json(name = "vehicleId")
    val vehicleId: Int?
)
