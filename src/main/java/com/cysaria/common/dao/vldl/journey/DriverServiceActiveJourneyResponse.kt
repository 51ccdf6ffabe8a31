/*
 * Moshi model of a driver-service journey reply; JSON keys map onto differently named properties,
 * and activePhase stays private behind the payment check.
 */
package com.cysaria.common.dao.vldl.journey

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DriverServiceActiveJourneyResponse(@Json(name = "applicationReferenceNo") val applicationRefNo: String?,
                                              @Json(name = "transactionId") val rtaPaymentReference: String?,
                                              @Json(name = "invoiceReferenceNo") val invoiceNumber: String?,
                                              @Json(name = "activePhase") private val activePhase: String?
) {
    /**
     * Computed once on first read; a null or any other phase gives false.
     */
    val isPendingPaymentPhase: Boolean by lazy {
        activePhase == JourneyActivePhase.SENT_FOR_PAYMENT
    }
}
