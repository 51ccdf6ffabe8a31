/*
 * Holds the lookup lists used for disputes: reasons and refund methods.
 */
package com.cysaria.services.dao.violation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Both lists default to null, so missing keys still parse; callers must handle null lists and null
 * entries.
 */
@JsonClass(generateAdapter = true)
data class GetDisputeLookupResponse(
    @Json(name = "disputeReasons")
    val disputeReasons: List<DisputeReason?>? = null,
    @Json(name = "disputeRefundMethods")
    val disputeRefundMethods: List<DisputeRefundMethod?>? = null
): Serializable
