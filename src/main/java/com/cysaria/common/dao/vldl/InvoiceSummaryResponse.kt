/*
 * Bundles an invoice summary, payer and payment details, three lists of item details and two
 * strings into one Parcelable tree. writeToParcel writes a presence flag before each nullable
 * object and hands each child to its own writeToParcel. The Parcel constructor mirrors that
 * sequence through each child's creator. The shared field order is the only contract in the Parcel
 * format, so any field change must be made on both sides.
 */
package com.cysaria.common.dao.vldl

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable

data class InvoiceSummaryResponse(
    val invoiceSummary: InvoiceSummary? =null,
    val payerDetails: PayerDetails?=null,
    val paymentDetails: PaymentDetails?=null,
    val paymentItemDetails: List<PaymentItemDetails>?=null,
    val certificateDetails: List<PaymentItemDetails>?=null,
    val finesDetails: List<PaymentItemDetails>?=null,
    val businessAction: String?=null,
    val spTrn: String?=null
) : Parcelable {
    // Each nullable entry is preceded by a 0/1 presence flag; lists also carry their size
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else InvoiceSummary.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcelableCreator<PayerDetails>().createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcelableCreator<PaymentDetails>().createFromParcel(parcel),
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { PaymentItemDetails.CREATOR.createFromParcel(parcel) },
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { PaymentItemDetails.CREATOR.createFromParcel(parcel) },
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { PaymentItemDetails.CREATOR.createFromParcel(parcel) },
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (invoiceSummary == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The child is written inline, with no class name recorded, so the reader must already
            // know the type; that is why the constructor calls InvoiceSummary.CREATOR directly.
            invoiceSummary.writeToParcel(parcel, flags)
        }
        if (payerDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            payerDetails.writeToParcel(parcel, flags)
        }
        if (paymentDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            paymentDetails.writeToParcel(parcel, flags)
        }
        // A null list writes only 0, but an empty list writes 1 and then 0 and reads back as an
        // empty list. For example, two items write 1, then 2, then each item's fields.
        if (paymentItemDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(paymentItemDetails.size)
            for (details in paymentItemDetails) {
                details.writeToParcel(parcel, flags)
            }
        }
        // Certificate and fines lists reuse PaymentItemDetails and the same flag, size and items
        // layout.
        if (certificateDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(certificateDetails.size)
            for (details in certificateDetails) {
                details.writeToParcel(parcel, flags)
            }
        }
        if (finesDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(finesDetails.size)
            for (details in finesDetails) {
                details.writeToParcel(parcel, flags)
            }
        }
        // writeString records null by itself, so the trailing strings need no presence flag.
        parcel.writeString(businessAction)
        parcel.writeString(spTrn)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InvoiceSummaryResponse> {
        override fun createFromParcel(parcel: Parcel): InvoiceSummaryResponse {
            return InvoiceSummaryResponse(parcel)
        }

        override fun newArray(size: Int): Array<InvoiceSummaryResponse?> {
            return arrayOfNulls(size)
        }
    }
}
