/*
 * Carries an optional certificate issue date and reference number between Android components,
 * flattened into a Parcel as two strings.
 */
package com.cysaria.common.dao.vldl.vehicleregistration

import android.os.Parcel
import android.os.Parcelable

data class CertificateInfo(val issueDate: String? = null, val referenceNumber:String? = null) : Parcelable {
    /**
     * Reads the strings in the order writeToParcel writes them, so reordering either side would
     * swap date and reference.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(issueDate)
        parcel.writeString(referenceNumber)
    }

    override fun describeContents(): Int {
        return 0
    }



    companion object CREATOR : Parcelable.Creator<CertificateInfo> {
        override fun createFromParcel(parcel: Parcel): CertificateInfo {
            return CertificateInfo(parcel)
        }

        override fun newArray(size: Int): Array<CertificateInfo?> {
            return arrayOfNulls(size)
        }
    }
}
