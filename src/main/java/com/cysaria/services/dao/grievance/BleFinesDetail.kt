/*
 * Holds one fine record decoded from JSON by a Moshi generated adapter, mostly from capitalized
 * keys. Every field is nullable, and the lowercase errorCode key drives the no-record check.
 */
package com.cysaria.services.dao.grievance

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BleFinesDetail(

	@Json(name = "Amount")
	val amount: Int?,

	@Json(name = "City")
	val city: String?,

	@Json(name = "FinePaymentStatus")
	val finePaymentStatus: String?,

	@Json(name = "Lane")
	val lane: String?,

	@Json(name = "PlateNo")
	val plateNo: String?,

	@Json(name = "ResponseCategory")
	val responseCategory: String?,

	@Json(name = "ResponseCode")
	val responseCode: String?,

	@Json(name = "ResponseDescription")
	val responseDescription: String?,

	@Json(name = "TicketDate")
	val ticketDate: String?,

	@Json(name = "TicketNo")
	val ticketNo: Long?,

	@Json(name = "TrafficFileNumber")
	val trafficFileNumber: String?,

	@Json(name = "TransactionId")
	val transactionId: Int?,

	@Json(name = "errorCode")
	val errCode: String ?= null
) {

	/**
	 * True only for the exact string "500"; an absent errorCode leaves errCode null, so this
	 * returns false.
	 */
	fun isNoRecordFound() = errCode == "500"
}
