/*
 * Carries a payment summary's journey and invoice details as an immutable value that can travel
 * between Android components in a Parcel. The secondary constructor and writeToParcel must handle
 * the five fields in the same order.
 */
package com.cysaria.common.payment.common

import android.os.Parcel
import android.os.Parcelable

data class CommonPaymentSummaryData(
    val journeyType: String,
    val journeyRefNo: String,
    val rtaPaymentReference: String,
    val invoiceNumber: String,
    val totalAmount: Double
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel wrote them. The !! cannot fail on parcels
     * this class wrote, because every string field is non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readDouble()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(journeyType)
        parcel.writeString(journeyRefNo)
        parcel.writeString(rtaPaymentReference)
        parcel.writeString(invoiceNumber)
        parcel.writeDouble(totalAmount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CommonPaymentSummaryData> {
        override fun createFromParcel(parcel: Parcel): CommonPaymentSummaryData {
            return CommonPaymentSummaryData(parcel)
        }

        override fun newArray(size: Int): Array<CommonPaymentSummaryData?> {
            return arrayOfNulls(size)
        }
    }
}
