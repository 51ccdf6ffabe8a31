/*
 * Describes one refund method for a dispute, decoded from JSON by Moshi; every field is nullable
 * and stays null when its key is absent.
 */
package com.cysaria.services.dao.violation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * generateAdapter makes Moshi use a generated adapter instead of reflection.
 */
@JsonClass(generateAdapter = true)
data class DisputeRefundMethod(

    @Json(name = "disputeRefundMethodDescription")
    val disputeRefundMethodDescription: String? = null,

    @Json(name = "disputeRefundMethodDescriptionEn")
    val disputeRefundMethodDescriptionEn: String? = null,

    @Json(name = "disputeRefundMethodId")
    val disputeRefundMethodId: Int? = null,

    @Json(name = "minAmount")
    val minAmount: Double? = null

):Serializable
