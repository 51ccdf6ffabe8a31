/*
 * Holds contact and identity details of a person or company, mapped from JSON keys of the same
 * names, and flattens them into an Android Parcel. All nine fields are nullable strings, written
 * and read in one fixed order with writeString and readString, which carry null themselves, so no
 * presence flags are needed.
 */
package com.cysaria.common.dao.vldl.cancelVehicleRegistration

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class CertificateInfoVM(
    @Json(name = "exportToPersonType") val exportToPersonType: String? = null,
    @Json(name = "mobileNo") val mobileNo: String? = null,
    @Json(name = "email") val email: String? = null,
    @Json(name = "address") val address: String? = null,
    @Json(name = "tradeLicenseNo") val tradeLicenseNo: String? = null,
    @Json(name = "companyName") val companyName: String? = null,
    @Json(name = "companyEnglishName") val companyEnglishName: String? = null,
    @Json(name = "englishName") val englishName: String? = null,
    @Json(name = "arabicName") val arabicName: String? = null,
) : Parcelable {
    /**
     * This sequence is the wire format; moving a line means moving its matching read in
     * createFromParcel too.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(exportToPersonType)
        parcel.writeString(mobileNo)
        parcel.writeString(email)
        parcel.writeString(address)
        parcel.writeString(tradeLicenseNo)
        parcel.writeString(companyName)
        parcel.writeString(companyEnglishName)
        parcel.writeString(englishName)
        parcel.writeString(arabicName)
    }

    /**
     * Zero signals no file descriptors or other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CertificateInfoVM> {
        override fun createFromParcel(parcel: Parcel): CertificateInfoVM {
            // Each readString consumes the next string written above, and a null written comes
            // back as null.
            return CertificateInfoVM(
                exportToPersonType = parcel.readString(),
                mobileNo = parcel.readString(),
                email = parcel.readString(),
                address = parcel.readString(),
                tradeLicenseNo = parcel.readString(),
                companyName = parcel.readString(),
                companyEnglishName = parcel.readString(),
                englishName = parcel.readString(),
                arabicName = parcel.readString()
            )
        }

        /**
         * Supplies a null-filled array of the requested size for Parcel to fill when reading
         * arrays of this type.
         */
        override fun newArray(size: Int): Array<CertificateInfoVM?> {
            return arrayOfNulls(size)
        }
    }
}
