/*
 * Moshi model holding one optional fine total, null when totalFineAmount is absent.
 */
package com.cysaria.vldl.plates.models.changePlate

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Violation(
    @Json(name = "totalFineAmount")
    val totalFineAmount: Int? = null,

    )
