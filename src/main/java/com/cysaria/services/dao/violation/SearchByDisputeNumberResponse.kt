/*
 * Models one dispute found by searching on its dispute number: its date, number, status, refund
 * preferences, and its disputed violations with their count. Moshi decodes it from JSON, and any
 * key that is missing leaves its field null. Java serialization of an instance succeeds only if
 * the list and its DisputedViolation entries are serializable too.
 */
package com.cysaria.services.dao.violation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * The sample instance below passes its arguments by position, so it must follow this field order.
 * For example, 12345 becomes disputeNumber, 55555 becomes refundReferenceID, and 2 becomes
 * totalDisputedViolationsCount, which matches its two list entries.
 */
@JsonClass(generateAdapter = true)
data class SearchByDisputeNumberResponse(
    @Json(name = "disputeDate")
    val disputeDate: String? = null,
    @Json(name = "disputeNumber")
    val disputeNumber: Long? = null,
    @Json(name = "disputeStatus")
    val disputeStatus: String? = null,
    @Json(name = "disputedViolationList")
    val disputedViolationList: List<DisputedViolation?>? = null,
    @Json(name = "disputedViolationStatusID")
    val disputedViolationStatusID: String? = null,
    @Json(name = "preferredRefundMethod")
    val preferredRefundMethod: String? = null,
    @Json(name = "preferredRefundMethodID")
    val preferredRefundMethodID: String? = null,
    @Json(name = "refundReferenceID")
    val refundReferenceID: Int? = null,
    @Json(name = "totalDisputedViolationsCount")
    val totalDisputedViolationsCount: Int? = null
) : Serializable

// Sample data with two disputed violations
val dummySearchByDisputeNumberResponse = SearchByDisputeNumberResponse("2023-12-18", 12345, "Open", listOf(
    DisputedViolation(
        "2023-12-19",
        100.0,
        50.0,
        "2023-12-18",
        "North",
        "Gate A",
        "image1.jpg",
        "White",
        "ABC 123",
        "Camera 1",
        54321,
        "2023-12-17",
        "Pending",
        "Type A",
        "202312",
        false
    ),
    DisputedViolation(
        "2023-12-20",
        75.0,
        0.0,
        "2023-12-19",
        "South",
        "Gate B",
        "image2.jpg",
        "Blue",
        "XYZ 789",
        "Camera 2",
        98765,
        "2023-12-18",
        "Resolved",
        "Type B",
        "202312",
        true
    )
), "Status 1", "Credit Card", "Method 1", 55555, 2
)
