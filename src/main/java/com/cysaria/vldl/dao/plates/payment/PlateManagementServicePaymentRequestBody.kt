/*
 * Groups the request bodies for confirming payments and sending them for payment, each serialized
 * by a Moshi-generated adapter. The @Json names set the JSON keys, so the key sptrn fills spTRN.
 * ConfirmPaymentJourneyRequest and SendForPaymentRequest require their identifiers, while the two
 * plate variants make every field nullable with defaults.
 */
package com.cysaria.vldl.dao.plates.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

object PlateManagementServicePaymentRequestBody {

    /**
     * Only responseToken may be left out; the other three values must be non-null when the object
     * is built.
     */
    @JsonClass(generateAdapter = true)
    data class ConfirmPaymentJourneyRequest(
        @Json(name = "applicationRefNo") val applicationRefNo: String,
        @Json(name = "sptrn") val spTRN: String,
        @Json(name = "rtaPaymentReference") val rtaPaymentReference: String,
        @Json(name = "responseToken") val responseToken: String? = null
    ) : Serializable

    /**
     * Uses the journey request's keys plus basketReferenceNo, but every field is nullable and
     * defaults to null.
     */
    @JsonClass(generateAdapter = true)
    data class ConfirmPaymentPlateReq(
        @Json(name = "basketReferenceNo") val basketReferenceNo: String? = null,
        @Json(name = "responseToken") val responseToken: String? = null,
        @Json(name = "applicationRefNo") val applicationRefNo: String? = null,
        @Json(name = "rtaPaymentReference") val rtaPaymentReference: String? = null,
        @Json(name = "sptrn") val spTRN: String? = null
    ) : Serializable


    /**
     * Unlike its siblings, this is not Serializable; paymentMethod defaults to CREDIT_CARD and,
     * like invoiceNumber, can be reassigned later.
     */
    @JsonClass(generateAdapter = true)
    data class SendForPaymentPlatePurchaseReq(
        @Json(name = "amount") val amount: Double? = null,
        @Json(name = "basketReferenceNo") val basketReferenceNo: String? = null,
        @Json(name = "applicationRefNo") val applicationRefNo: String? = null,
        @Json(name = "invoiceNumber") var invoiceNumber: String? = null,
        @Json(name = "rtaPaymentReference") val rtaPaymentReference: String? = null,
        @Json(name = "paymentMethod") var paymentMethod: String? = "CREDIT_CARD",
    )


    /**
     * paymentMethod defaults to null and is the only var, so it can be set after the other fields
     * are fixed.
     */
    @JsonClass(generateAdapter = true)
    data class SendForPaymentRequest(
        @Json(name = "applicationRefNo") val applicationRefNo: String,
        @Json(name = "invoiceNumber") val invoiceNumber: String,
        @Json(name = "rtaPaymentReference") val rtaPaymentReference: String,
        @Json(name = "amount") val amount: Double,
        @Json(name = "paymentMethod") var paymentMethod: String? = null
    ) : Serializable
}
