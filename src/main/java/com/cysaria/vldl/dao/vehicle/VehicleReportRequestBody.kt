/*
 * Moshi request bodies for vehicle report calls, each a data class whose fields map one-to-one to
 * the JSON keys in its @Json annotations.
 */
package com.cysaria.vldl.dao.vehicle

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

object VehicleReportRequestBody {

    /**
     * With generateAdapter = true, Moshi codegen builds each adapter at compile time instead of
     * using reflection.
     */
    @JsonClass(generateAdapter = true)
    data class InitiatePaymentJourneyRequest(
        @Json(name = "chassisNumber")
        val chassisNumber: String,
        @Json(name = "reportLang")
        val reportLang: String,
    )

    @JsonClass(generateAdapter = true)
    data class ChangeOrShareEmailRequest(
        @Json(name = "applicationRefNo")
        val applicationRefNo: String,
        @Json(name = "email")
        val email: String,
        @Json(name = "mailOwnerType")
        val mailOwnerType: String = MAIL_OWNER_TYPE_FOR_CUSTOMER
    ) {
        /**
         * When mailOwnerType is omitted, it defaults to FOR_CUSTOMER, so a share request must pass
         * FOR_SHARE explicitly.
         */
        companion object {
            const val MAIL_OWNER_TYPE_FOR_CUSTOMER = "FOR_CUSTOMER"
            const val MAIL_OWNER_TYPE_FOR_SHARE = "FOR_SHARE"
        }
    }

    @JsonClass(generateAdapter = true)
    data class ConfirmPaymentJourneyRequest(
        @Json(name = "applicationRefNo")
        val applicationRefNo: String,
        @Json(name = "spTrn")
        val spTrn: String,
    )

    /**
     * Because amount is a Double, it serializes as a JSON number rather than a string.
     */
    @JsonClass(generateAdapter = true)
    data class SendForPaymentRequest(
        @Json(name = "applicationRefNo")
        val applicationRefNo: String,
        @Json(name = "rtaPaymentReference")
        val rtaPaymentReference: String,
        @Json(name = "amount")
        val amount: Double,
    )
}
