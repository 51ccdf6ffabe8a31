/*
 * Holds the reply to a permit submission; every field is a nullable string that defaults to null.
 */
package com.cysaria.parking.dao.parking

data class SubmitPermitResponse(
	val responseCode: String? = null,
	val responseMessage: String? = null,
	val applicationID: String? = null,
	val error: String? = null,
    val status: String? = null,
)
