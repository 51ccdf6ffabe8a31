/*
 * Moshi model of a learning-permit journey reply, mapping referenceNo to applicationRefNo; unlike
 * the driver-service reply, activePhase is public.
 */
package com.cysaria.common.dao.vldl.journey

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DrivingLearningPermitJourneyResponse(@Json(name = "referenceNo") val applicationRefNo: String?,
                                              @Json(name = "activePhase") val activePhase: String?
) {
    /**
     * A null phase gives false.
     */
    val isPendingPaymentPhase: Boolean by lazy {
        activePhase == JourneyActivePhase.SENT_FOR_PAYMENT
    }
}
