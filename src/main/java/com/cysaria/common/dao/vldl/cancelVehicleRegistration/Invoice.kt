/*
 * Invoice model that Moshi fills from JSON. It groups a summary, payer and payment details, and
 * lists of certificates and fines.
 */
package com.cysaria.common.dao.vldl.cancelVehicleRegistration

import com.cysaria.common.dao.vldl.PayerDetails
import com.cysaria.common.dao.vldl.PaymentDetails

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class Invoice(
    @Json(name = "invoiceSummary")
    val invoiceSummary: InvoiceSummary? = null,
    @Json(name = "payerDetails")
    val payerDetails: PayerDetails? = null,
    @Json(name = "paymentDetails")
    val paymentDetails: PaymentDetails? = null,
    @Json(name = "certificateDetails")
    val certificateDetails: List<CertificateDetails>? = null,
    @Json(name = "finesDetails")
    val finesDetails: List<FinesDetails>? = null
) : Parcelable
