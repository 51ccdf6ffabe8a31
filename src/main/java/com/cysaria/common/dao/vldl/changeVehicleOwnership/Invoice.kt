/*
 * Models a Moshi-parsed invoice: summary, payer and payment sections, certificate and fine lists,
 * and a business action string.
 */
package com.cysaria.common.dao.vldl.changeVehicleOwnership

import com.squareup.moshi.Json

/**
 * All properties are nullable, so callers must null-check any section.
 */
data class Invoice(
    @Json(name = "invoiceSummary") val invoiceSummary: InvoiceSummary?,
    @Json(name = "payerDetails") val payerDetails: PayerDetails?,
    @Json(name = "paymentDetails") val paymentDetails: PaymentDetails?,
    @Json(name = "certificateDetails") val certificateDetails: List<CertificateDetail>?,
    @Json(name = "finesDetails") val finesDetails: List<FineDetail>?,
    @Json(name = "businessAction") val businessAction: String?
)
