/*
 * Models one fine-details response for Moshi, whose code generation builds the adapter, with each
 * @Json name mapping a capitalized JSON key onto a camel-case property.
 */
package com.cysaria.services.dao.grievance

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property is nullable with no default, so an absent or null key decodes to null. fineAmount
 * arrives as a Double here, while FineDetailsContractor holds the amount as a String.
 */
@JsonClass(generateAdapter = true)
data class FineDetailsResult(
    @Json(name = "FineNumber")
    val fineNumber: String?,
    @Json(name = "TradeLicenseNumber")
    val tradeLicenseNumber: String?,
    @Json(name = "ViolatorName")
    val violatorName: String?,
    @Json(name = "ViolatorEmail")
    val violatorEmail: String?,
    @Json(name = "ViolatorContactNo")
    val violatorContactNo: String?,
    @Json(name = "CompanyEmail")
    val companyEmail: String?,
    @Json(name = "CompanyFax")
    val companyFax: String?,
    @Json(name = "VehiclePlate")
    val vehiclePlate: VehiclePlate?,
    @Json(name = "EmiratesID")
    val emiratesId: String?,
    @Json(name = "PassportNo")
    val passportNo: String?,
    @Json(name = "FineAmount")
    val fineAmount: Double?,
    @Json(name = "PaymentStatus")
    val paymentStatus: String?,
    @Json(name = "TicketDate")
    val ticketDate: String?,
    @Json(name = "ViolationClauses")
    val violationClauses: ViolationClauses?,
)
