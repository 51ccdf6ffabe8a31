/*
 * Holds an invoice summary decoded by Moshi and passed between Android components as a Parcelable.
 * The raw amount string and the nested invoice stay private and are read through lazy properties.
 * These properties flatten the payer contact details, parse the amount and drop empty item lists.
 */
package com.cysaria.common.dao.vldl

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class DrivingLicenseInvoiceSummaryResponse(
    @Json(name = "journeyRefNo") val journeyRefNo: String?,
    @Json(name = "rtaPaymentReference") val rtaPaymentReference: String?,
    @Json(name = "invoiceNumber") val invoiceNumber: String?,
    @Json(name = "transactionAmount") private val transactionAmount: String?,
    @Json(name = "invoice") private val invoice: InvoiceDetailsResponse?
) : Parcelable {
    /**
     * The lazy properties are not written to the parcel, so they are recomputed from the
     * constructor fields after unparceling.
     */
    @IgnoredOnParcel
    val email by lazy { invoice?.payerDetails?.email }

    @IgnoredOnParcel
    val mobileNumber by lazy { invoice?.payerDetails?.mobileNumber }

    /**
     * A missing or unparsable amount gives null: "100.5" becomes 100.5, while "abc" becomes null.
     */
    @IgnoredOnParcel
    val totalAmountDue by lazy { transactionAmount?.toDoubleOrNull() }

    // Empty lists are exposed as null
    @IgnoredOnParcel
    val certificateDetails by lazy { invoice?.certificateDetails?.takeIf { it.isNotEmpty() } }

    @IgnoredOnParcel
    val finesDetails by lazy { invoice?.finesDetails?.takeIf { it.isNotEmpty() } }
}
