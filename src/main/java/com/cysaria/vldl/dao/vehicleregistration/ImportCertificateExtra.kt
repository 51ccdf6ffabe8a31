/*
 * Makes a single Boolean Parcelable by hand, writing it as one Int and reading that Int back.
 */
package com.cysaria.vldl.dao.vehicleregistration

import android.os.Parcel
import android.os.Parcelable

data class ImportCertificateExtra(
    val isDubaiCustomer: Boolean = false
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Encoded as 1 for true and 0 for false.
        dest.writeInt(if (isDubaiCustomer) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<ImportCertificateExtra> {
        override fun createFromParcel(parcel: Parcel): ImportCertificateExtra {
            // Reads the one Int written by writeToParcel, so the two must stay in step; any
            // non-zero value reads as true.
            return ImportCertificateExtra(parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<ImportCertificateExtra?> {
            return arrayOfNulls(size)
        }
    }
}
