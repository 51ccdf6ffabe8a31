/*
 * Carries participantType, Arabic and English customer names, rtaUnifiedNo and mobile number, and
 * flattens them into a parcel as five nullable strings. The secondary constructor reads them back
 * in the same order.
 */
package com.cysaria.common.dao.vldl.vehicleregistration

import android.os.Parcel
import android.os.Parcelable

data class OwnerInfo(
        val participantType: String? = null,
        val arabicCustomerName: String? = null,
        val englishCustomerName: String? = null,
        val rtaUnifiedNo: String? = null,
        val mobileNumber: String? = null,
) : Parcelable {
    /**
     * Fields are read by position only, and all five are Strings. Swapping two writes in
     * writeToParcel would silently swap those fields here instead of failing.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(participantType)
        writeString(arabicCustomerName)
        writeString(englishCustomerName)
        writeString(rtaUnifiedNo)
        writeString(mobileNumber)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OwnerInfo> = object : Parcelable.Creator<OwnerInfo> {
            override fun createFromParcel(source: Parcel): OwnerInfo = OwnerInfo(source)
            override fun newArray(size: Int): Array<OwnerInfo?> = arrayOfNulls(size)
        }
    }
}
