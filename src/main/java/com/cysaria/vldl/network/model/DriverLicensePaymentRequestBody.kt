/*
 * Moshi request bodies for a driver-license payment journey, grouped in one object. Each class
 * gets a generated adapter and writes each property under its @Json name. The starting body names
 * the application, while the cancel, send and confirm bodies identify the journey by its
 * journeyRefNo.
 */
package com.cysaria.vldl.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.io.Serializable

object DriverLicensePaymentRequestBody {

    /**
     * The property applicationRefNo is written to JSON as applicationReferenceNo, so renaming the
     * Kotlin property leaves the wire key unchanged.
     */
    @JsonClass(generateAdapter = true)
    data class InitiatePaymentJourneyRequest(
        @Json(name = "journeyType") val journeyType: String,
        @Json(name = "applicationReferenceNo") val applicationRefNo: String
    ): Serializable

    /**
     * Unlike the other three bodies it does not implement Serializable, so it cannot be put into a
     * Bundle or Intent as a Serializable extra.
     */
    @JsonClass(generateAdapter = true)
    data class CancelPaymentJourneyRequest(
        @Json(name = "journeyType") val journeyType: String,
        @Json(name = "journeyRefNo") val journeyRefNo: String
    )

    @JsonClass(generateAdapter = true)
    data class SendForPaymentRequest(
        @Json(name = "journeyType") val journeyType: String,
        @Json(name = "journeyRefNo") val journeyRefNo: String,
        @Json(name = "invoiceNumber") val invoiceNumber: String,
        @Json(name = "rtaPaymentReference") val rtaPaymentReference: String,
        @Json(name = "amount") val amount: Double
    ): Serializable

    /**
     * Has the same five fields as SendForPaymentRequest, and amount is a Double, so it is sent as
     * a JSON number.
     */
    @JsonClass(generateAdapter = true)
    data class ConfirmPaymentJourneyRequest(
        @Json(name = "journeyType") val journeyType: String,
        @Json(name = "journeyRefNo") val journeyRefNo: String,
        @Json(name = "invoiceNumber") val invoiceNumber: String,
        @Json(name = "rtaPaymentReference") val rtaPaymentReference: String,
        @Json(name = "amount") val amount: Double
    ): Serializable
}
