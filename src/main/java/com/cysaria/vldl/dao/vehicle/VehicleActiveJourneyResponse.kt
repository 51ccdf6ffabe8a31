/*
 * Moshi's generated adapter maps the active journey JSON; the phase and criteria stay private and
 * are exposed only through derived lazy values.
 */
package com.cysaria.vldl.dao.vehicle

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VehicleActiveJourneyResponse(
    @Json(name = "applicationRefNo") val applicationRefNo: String?,
    @Json(name = "activePhase") private val activePhase: String?,
    @Json(name = "applicationCriteria") private val applicationCriteria: ApplicationCriteriaResponse?
) {

    /**
     * Null when applicationCriteria is null.
     */
    val rtaPaymentReference: String? by lazy {
        applicationCriteria?.rtaPaymentReference
    }

    val isPendingPaymentPhase: Boolean by lazy {
        activePhase == "SENT_FOR_PAYMENT"
    }

    /**
     * True only for the two listed phases; a null phase gives false.
     */
    val isPendingSuccessPhase: Boolean by lazy {
        return@lazy activePhase in listOf(
            "SUBMIT_VEHICLE_REPORT_REQUEST",
            "WAITING_VEHICLE_REPORT"
        )
    }

}
