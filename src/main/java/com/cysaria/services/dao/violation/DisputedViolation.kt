/*
 * Models one disputed violation decoded from JSON by a Moshi-generated adapter, with every JSON
 * field nullable and null when its key is absent. Two @Transient fields hold per-row state:
 * isExpanded can change, and hasOnlyOneItem is fixed at construction. Moshi skips both, and so
 * does Java serialization, so each reads false after decoding or deserializing.
 */
package com.cysaria.services.dao.violation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * ticketNumber is an Int here, while DisputeViolations holds it as a String.
 */
@JsonClass(generateAdapter = true)
data class DisputedViolation(


    @Json(name = "acceptanceDate")
    val acceptanceDate: String? = null,

    @Json(name = "amount")
    val amount: Double? = null,

    @Json(name = "balance")
    val balance: Double? = null,

    @Json(name = "creationDate")
    val creationDate: String? = null,

    @Json(name = "direction")
    val direction: String? = null,

    @Json(name = "gate")
    val gate: String? = null,

    @Json(name = "imageFilename")
    val imageFilename: String? = null,

    @Json(name = "plateColor")
    val plateColor: String? = null,

    @Json(name = "plateNumber")
    val plateNumber: String? = null,

    @Json(name = "plateSource")
    val plateSource: String? = null,

    @Json(name = "ticketNumber")
    val ticketNumber: Int? = null,

    @Json(name = "violationDate")
    val violationDate: String? = null,

    @Json(name = "violationStatus")
    val violationStatus: String? = null,

    @Json(name = "violationTypeID")
    val violationTypeID: String? = null,

    @Json(name = "yyyymm")
    val yyyymm: String? = null,

    @Transient
    var isExpanded:Boolean=false,

    /** Set on each row of a dispute-number search: true when the dispute holds at most one violation. */
    @Transient
    val hasOnlyOneItem: Boolean = false

):Serializable
