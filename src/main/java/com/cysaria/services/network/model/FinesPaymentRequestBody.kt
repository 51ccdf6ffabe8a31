/*
 * Groups two Moshi request bodies for a fines payment flow. The first sends an amount with an
 * application reference and a payment reference. The second confirms the payment with an sptrn
 * value and the same two references.
 */
package com.cysaria.services.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.io.Serializable

object FinesPaymentRequestBody {
    @JsonClass(generateAdapter = true)
    data class SendForPaymentRequest(
        @Json(name = "amount")
        val amount: Double,
        @Json(name = "applicationRefNo")
        val applicationRefNo: String,
        @Json(name = "rtaPaymentReference")
        val rtaPaymentReference: String
    ): Serializable

    /**
     * The property is still applicationRefNo, but the JSON key is "applicationReferenceNo", unlike
     * SendForPaymentRequest's "applicationRefNo".
     */
    @JsonClass(generateAdapter = true)
    data class ConfirmPaymentJourneyRequest(
        @Json(name = "sptrn")
        val sptrn: String,
        @Json(name = "applicationReferenceNo")
        val applicationRefNo: String,
        @Json(name = "rtaPaymentReference")
        val rtaPaymentReference: String
    ): Serializable
}
