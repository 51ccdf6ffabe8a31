/*
 * Carries a payment summary (journey type, journey and payment references, invoice number and
 * total) between Android components as a Parcel. writeToParcel and CREATOR must handle the fields
 * in the same order, so any change to the fields needs matching edits on both sides.
 */
package com.cysaria.vldl.transferringDrivingProfile.payment.summary

import android.os.Parcel
import android.os.Parcelable

data class TransferringDrivingProfilePaymentSummaryData(
    val journeyType: String,
    val journeyRefNo: String,
    val rtaPaymentReference: String,
    val invoiceNumber: String,
    val totalAmount: Double,
) : Parcelable {

    override fun describeContents(): Int = 0
    /**
     * A Parcel holds no field names, so this write order must match the read order in
     * createFromParcel, or values shift into the wrong properties.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(journeyType)
        dest.writeString(journeyRefNo)
        dest.writeString(rtaPaymentReference)
        dest.writeString(invoiceNumber)
        dest.writeDouble(totalAmount)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TransferringDrivingProfilePaymentSummaryData> =
            object : Parcelable.Creator<TransferringDrivingProfilePaymentSummaryData> {
                override fun createFromParcel(parcel: Parcel): TransferringDrivingProfilePaymentSummaryData {
                    // The non-null assertions hold because writeToParcel writes only non-null
                    // Strings.
                    return TransferringDrivingProfilePaymentSummaryData(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readDouble()
                    )
                }

                override fun newArray(size: Int): Array<TransferringDrivingProfilePaymentSummaryData?> {
                    return arrayOfNulls(size)
                }
            }
    }

}
