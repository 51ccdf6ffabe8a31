/*
 * Models a traffic fine read from JSON by Moshi, with its title, description, identifiers, amount,
 * black points and ticket date.
 */
package com.cysaria.common.dao.vldl.cancelVehicleRegistration

import com.squareup.moshi.Json

/**
 * Unlike the two classes above, this one is not Parcelable, and ticketDate is kept as an unparsed
 * String.
 */
data class BlockerViolations(

	@Json(name="title")
	val title: String? = null,

	@Json(name="description")
	val description: String? = null,


	@Json(name="trafficFineId")
	val trafficFineId: Long? = null,

	@Json(name="trafficFineReferenceNo")
	val trafficFineReferenceNo: String? = null,

	@Json(name="totalFineAmount")
	val totalFineAmount: Double? = null,


	@Json(name="blackPoints")
	val blackPoints: Int? = null,


	@Json(name="ticketDate")
	val ticketDate: String? = null
)
