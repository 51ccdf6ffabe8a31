/*
 * Models the reply to a dispute creation: an error code and description, an application number, a
 * happiness meter object and a list of invalid violation entries.
 */
package com.cysaria.services.dao.violation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * All five fields have defaults, so JSON lacking any key still decodes, leaving empty strings, an
 * empty list or a default DisputeHappinessMeter.
 */
@JsonClass(generateAdapter = true)
data class CreateDisputeResponse(

    @Json(name = "errorCode")
    val errorCode: String = "",

    @Json(name = "errorDescription")
    val errorDescription: String = "",

    @Json(name = "disputeAppNumber")
    val disputeAppNumber: String = "",

    @Json(name = "happinessMeter")
    val happinessMeter: DisputeHappinessMeter = DisputeHappinessMeter(),

    @Json(name = "invalidDisputeViolationList")
    val invalidDisputeViolationList: List<String> = emptyList()
)
