/*
 * Reads an active fine-payment journey from JSON and derives its display values from
 * applicationCriteria. Only the first selected fine is used.
 */
package com.cysaria.services.dao.salik.blackpoints

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PayFineWithBlackPointsActiveJourneyResponse(
    @Json(name = "applicationRefNo")
    val applicationRefNo: String?,
    @Json(name = "activePhase")
    val activePhase: PayFineWithBlackPointsActivePhaseEnum?,
    @Json(name = "applicationCriteria")
    private val applicationCriteria: PayFineWithBlackPointsApplicationCriteria?
) {
    /**
     * A null or empty fine list gives null.
     */
    val selectedFine: SelectedBlackPointFine?
        get() = applicationCriteria?.selectedBlackPointFines?.firstOrNull()

    val fineId: Int?
        get() = selectedFine?.fineId

    /**
     * A selected fine without blackPoints falls back to the criteria's value, and 0 is used when
     * both are missing.
     */
    val totalBlackPoints: Int
        get() = selectedFine?.blackPoints ?: applicationCriteria?.blackPoints ?: 0

    val driverName: String?
        get() = applicationCriteria?.driverName?.localizedName

    val offenderLicenseNo: String?
        get() = applicationCriteria?.offenderLicenseNo

    val rtaPaymentReference: String?
        get() = applicationCriteria?.rtaPaymentReference

    /**
     * This is true when there is no phase or the phase is SENT_FOR_PAYMENT, and false for every
     * other phase.
     */
    val isNoActiveJourneyOrForceResumeJourney: Boolean
        get() = activePhase == null || activePhase in listOf(PayFineWithBlackPointsActivePhaseEnum.SENT_FOR_PAYMENT)
}
