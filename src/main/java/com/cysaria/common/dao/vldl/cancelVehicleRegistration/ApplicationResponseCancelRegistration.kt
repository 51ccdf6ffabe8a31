/*
 * Models the cancel-registration application response, which Moshi reads from JSON using the key
 * named by each @Json annotation; @Parcelize makes it Parcelable so it can be passed between
 * Android components. Every field is nullable and defaults to null.
 */
package com.cysaria.common.dao.vldl.cancelVehicleRegistration

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * The JSON key "_summary" fills the summary property, and violations and blockers both hold
 * Violation elements.
 */
@Parcelize
data class ApplicationResponseCancelRegistration(

	@Json(name="applicationRefNo")
	val applicationRefNo: String? = null,

	@Json(name="eligible")
	val eligible: Boolean? = null,

	@Json(name="eligibleForRefundInsurance")
	val eligibleForRefundInsurance: Boolean? = null,


	@Json(name="basketRefNo")
	val basketRefNo: String? = null,

	@Json(name="activePhase")
	val activePhase: String? = null,

	@Json(name="violations")
	val violations: List<Violation>? = null,

	@Json(name="blockers")
	val blockers: List<Violation>? = null,

	@Json(name="applicationCriteria")
	val applicationCriteria: ApplicationCriteriaLoadCustomerJourney? = null,

	@Json(name="_summary")
	val summary: Summary? = null
) : Parcelable
