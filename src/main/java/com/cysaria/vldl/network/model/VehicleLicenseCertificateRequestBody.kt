/*
 * Moshi request bodies for paying for a vehicle license certificate, keyed by applicationRefNo
 * rather than a journey reference. Both classes implement Serializable, so they can be passed
 * between Android components.
 */
package com.cysaria.vldl.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.io.Serializable

object VehicleLicenseCertificateRequestBody {


    @JsonClass(generateAdapter = true)
    data class SendForPaymentRequest(
        @Json(name = "applicationRefNo")
        val applicationRefNo: String,

        @Json(name = "amount")
        val amount: Double,

        @Json(name = "rtaPaymentReference")
        val rtaPaymentReference: String
    ):Serializable

    /**
     * The confirmation body carries only the application reference and the sptrn value, with no
     * amount.
     */
    @JsonClass(generateAdapter = true)
    data class ConfirmPaymentJourneyRequest(
        @Json(name = "applicationRefNo")
        val applicationRefNo: String,

        @Json(name = "sptrn")
        val sptrn: String
    ):Serializable

}
