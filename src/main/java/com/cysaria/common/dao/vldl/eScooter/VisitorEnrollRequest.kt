/*
 * Carries a visitor enrollment request; only emailAddress may be null.
 */
package com.cysaria.common.dao.vldl.eScooter

data class VisitorEnrollRequest(
		val trpHistoryId: Int,
		val mobile: String,
		val emailAddress: String?
)
