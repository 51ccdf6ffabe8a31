package com.cysaria.vldl.dao.transferringDrivingProfile

import com.cysaria.common.moshi.SafeEnumJson
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TransferDriverLicenseToOtherEmirateSubmitJourneyResponse(
    @Json(name = "activeApplicationPhase")
    val activePhase: PartialActivePhase?
) {
    /**
     * SafeEnumJson maps each entry to its JSON string through enumJsonName.
     */
    enum class PartialActivePhase(private val jsonName: String): SafeEnumJson {
        DOCUMENT_VERIFICATION("DOCUMENT_VERIFICATION"),
        /**
         * The JSON value "PAYMENT" maps to PAYMENT_SUMMARY, so the constant name differs from the
         * wire value; the adapters read the @Json name.
         */
        @Json(name = "PAYMENT")
        PAYMENT_SUMMARY("PAYMENT");

        override val enumJsonName: String get() {
            return jsonName
        }
    }
}
