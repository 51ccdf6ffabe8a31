/*
 * Carries an invoice's system and service codes, references, status, delivery status and amount
 * due as a Moshi model. Every field is nullable and defaults to null, so keys missing from the
 * JSON leave that field null rather than failing.
 */
package com.cysaria.vldl.dao.driverLicenseNew.learningPermit

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi uses a generated adapter for this class instead of reflection.
 */
@JsonClass(generateAdapter = true)
data class InvoiceSummary(
	@Json(name = "rtaSystemCode")
	val rtaSystemCode: String? = null,
	@Json(name = "rtaServiceCode")
	val rtaServiceCode: String? = null,
	@Json(name = "applicationReferenceNo")
	val applicationReferenceNo: String? = null,
	@Json(name = "serviceRequestReferenceNo")
	val serviceRequestReferenceNo: String? = null,
	@Json(name = "invoiceNumber")
	val invoiceNumber: String? = null,
	@Json(name = "issueDateTime")
	val issueDateTime: String? = null,
	@Json(name = "status")
	val status: String? = null,
	@Json(name = "deliveryStatus")
	val deliveryStatus: String? = null,
	@Json(name = "totalAmountDue")
	val totalAmountDue: Double? = null,
	@Json(name = "channelCode")
	val channelCode: String? = null,
	@Json(name = "govServiceCode")
	val govServiceCode: String? = null
)
