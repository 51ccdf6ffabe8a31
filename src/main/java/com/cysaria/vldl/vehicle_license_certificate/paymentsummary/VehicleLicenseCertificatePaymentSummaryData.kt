/*
 * Singleton no-op callback that takes no arguments and returns nothing.
 */
package com.cysaria.vldl.vehicle_license_certificate.paymentsummary

import android.os.Parcel
import android.os.Parcelable

data class VehicleLicenseCertificatePaymentSummaryData(
    val applicationReferenceNumber: String,
    val amount: Double,
    val rtaPaymentReference: String
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match createFromParcel exactly. If either side were reordered, the
     * double would be read from string data and the values would land in the wrong fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(applicationReferenceNumber)
        out.writeDouble(amount)
        out.writeString(rtaPaymentReference)
    }

    companion object CREATOR : Parcelable.Creator<VehicleLicenseCertificatePaymentSummaryData> {
        /**
         * Fields are read in the same order they were written. Each !! throws a
         * NullPointerException if a string comes back null.
         */
        override fun createFromParcel(parcel: Parcel): VehicleLicenseCertificatePaymentSummaryData {
            return VehicleLicenseCertificatePaymentSummaryData(
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<VehicleLicenseCertificatePaymentSummaryData?> {
            return arrayOfNulls(size)
        }
    }
}
