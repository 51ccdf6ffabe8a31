/*
 * Holds one journey record as an immutable data value; every field is nullable and defaults to
 * null, so callers may pass any subset by name.
 */
package com.cysaria.vldl.dao.driver.createrenewjourney

data class CreateRenewJourney(
	val id: Int? = null,
	val applicationReferenceNo: String? = null,
	val applicationTypeId: Int? = null,
	val channelCode: String? = null,
	val status: String? = null,
	val statusDate: String? = null,
	val activePhase: String? = null,
	val userId: Int? = null,
	val userRole: String? = null
)
