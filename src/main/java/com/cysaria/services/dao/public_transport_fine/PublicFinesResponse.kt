/*
 * Models one fine record that Moshi decodes through a generated adapter. Every field read from the
 * server is nullable, and the fee amounts are whole-number Ints. The violations list is typed as
 * Violation, while attachments is kept as untyped List<Any>.
 */
package com.cysaria.services.dao.public_transport_fine

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PublicFinesResponse(
    @Json(name = "violatorName")
    val violatorName: String?,
    @Json(name = "documentNumber")
    val documentNumber: String?,
    @Json(name = "driverName")
    val driverName: String?,
    @Json(name = "driverPermit")
    val driverPermit: String?,
    @Json(name = "vesselNumber")
    val vesselNumber: String?,
    @Json(name = "fineNo")
    val fineNo: String?,
    @Json(name = "fineType")
    val fineType: String?,
    @Json(name = "fineDate")
    val fineDate: String?,
    @Json(name = "location")
    val location: String?,
    @Json(name = "fineAmount")
    val fineAmount: Int?,
    @Json(name = "knowledgeFee")
    val knowledgeFee: Int?,
    @Json(name = "innovationFee")
    val innovationFee: Int?,
    @Json(name = "knowledgeInnovationFees")
    val knowledgeInnovationFees: Int?,
    @Json(name = "violations")
    val violations: List<Violation>?,
    @Json(name = "attachments")
    val attachments: List<Any>?,
    @Json(name = "paid")
    val paid: Boolean?,
    @Json(name = "allowedToPay")
    val allowedToPay: Boolean?,
    var isSelectedToPay: Boolean = false,
)
