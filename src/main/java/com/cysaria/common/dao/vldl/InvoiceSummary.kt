/*
 * Holds one invoice's summary fields, all nullable and defaulting to null, as a value Android can
 * pass between components. writeToParcel writes the fields in declaration order. The Parcel
 * constructor, reached through CREATOR, reads them back in that same order, so the two must always
 * change together.
 */
package com.cysaria.common.dao.vldl

import android.os.Parcel
import android.os.Parcelable

data class InvoiceSummary(
    val rtaSystemCode: String?=null,
    val rtaServiceCode: String?=null,
    val applicationReferenceNo: String?=null,
    val invoiceNumber: String?=null,
    val issueDateTime: String?=null,
    val status: String?=null,
    val deliveryStatus: String?=null,
    val totalAmountDue: Double?=null,
    val channelCode: String?=null
) : Parcelable {
    /**
     * Reads values by position, so a field added, removed or reordered here without the same
     * change in writeToParcel shifts every later read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(rtaSystemCode)
        parcel.writeString(rtaServiceCode)
        parcel.writeString(applicationReferenceNo)
        parcel.writeString(invoiceNumber)
        parcel.writeString(issueDateTime)
        parcel.writeString(status)
        parcel.writeString(deliveryStatus)
        // A flag comes first so a null Double can be told apart from a number: null writes only 0,
        // while 12.5 writes 1 and then 12.5.
        if (totalAmountDue == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(totalAmountDue)
        }
        parcel.writeString(channelCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InvoiceSummary> {
        override fun createFromParcel(parcel: Parcel): InvoiceSummary {
            return InvoiceSummary(parcel)
        }

        /**
         * Returns an all-null array that the framework fills when it unparcels arrays of this
         * type.
         */
        override fun newArray(size: Int): Array<InvoiceSummary?> {
            return arrayOfNulls(size)
        }
    }
}
