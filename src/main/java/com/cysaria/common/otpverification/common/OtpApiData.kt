/*
 * Carries the optional contact, identity, licensing and vehicle values as one Android Parcelable,
 * with every field defaulting to null so a caller sets only what it needs. writeToParcel and
 * CREATOR.createFromParcel are written by hand and must stay mirror images: each field is written
 * and read at the same position, with no field names or lengths stored to realign them.
 */
package com.cysaria.common.otpverification.common

import android.os.Parcel
import android.os.Parcelable

data class OtpApiData(
    val email: String? = null,
    val mobileNumber: String? = null,
    val countryCode: String? = null,
    val unifiedId: String? = null,
    val licensingAuthType: String? = null,
    val licensingAuthJsonPayload: String? = null,
    val trafficFileNumber: String? = null,
    val plateNumber: String? = null,
    val plateCode: String? = null,
    val plateCategory: String? = null,
    val birthDate: String? = null,
    val licenseIssueDate: String? = null,
    val licenseNumber: String? = null,
    val trpHistoryId: Long? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Every String goes through writeString, which accepts null, so null fields survive the round
     * trip unchanged.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(email)
        parcel.writeString(mobileNumber)
        parcel.writeString(countryCode)
        parcel.writeString(unifiedId)
        parcel.writeString(licensingAuthType)
        parcel.writeString(licensingAuthJsonPayload)
        parcel.writeString(trafficFileNumber)
        parcel.writeString(plateNumber)
        parcel.writeString(plateCode)
        parcel.writeString(plateCategory)
        parcel.writeString(birthDate)
        parcel.writeString(licenseIssueDate)
        parcel.writeString(licenseNumber)
        // writeValue tags the entry with its type, so a null id is read back as null, where
        // writeLong could not store null at all.
        parcel.writeValue(trpHistoryId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OtpApiData> = object : Parcelable.Creator<OtpApiData> {
            override fun createFromParcel(parcel: Parcel): OtpApiData {
                // Arguments are named, yet each readString still takes the next value in the
                // parcel, so this order must match writeToParcel exactly; adding or moving a field
                // in only one place shifts every value after it.
                return OtpApiData(
                    email = parcel.readString(),
                    mobileNumber = parcel.readString(),
                    countryCode = parcel.readString(),
                    unifiedId = parcel.readString(),
                    licensingAuthType = parcel.readString(),
                    licensingAuthJsonPayload = parcel.readString(),
                    trafficFileNumber = parcel.readString(),
                    plateNumber = parcel.readString(),
                    plateCode = parcel.readString(),
                    plateCategory = parcel.readString(),
                    birthDate = parcel.readString(),
                    licenseIssueDate = parcel.readString(),
                    licenseNumber = parcel.readString(),
                    trpHistoryId = parcel.readValue(Long::class.java.classLoader) as Long?,
                )
            }

            // Parcelable arrays start empty, so each slot is null until a caller fills it.
            override fun newArray(size: Int): Array<OtpApiData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
