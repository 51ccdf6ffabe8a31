/*
 * Describes a country with a code, a two-language NameInfo, a localized name string and an ICA map
 * code, as read by Moshi. Code and name are parcelled the same way as in SelectedCountry, and the
 * two extra strings follow them.
 */
package com.cysaria.common.dao.vldl.vehicleLicenseCertificate.chooseDestination

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VehicleLicenseCertificateCountryListResponse(
    @Json(name = "code")
    val code: String?,
    @Json(name = "name")
    val name: NameInfo?,
    @Json(name = "nameLocalized")
    val nameLocalized: String?,
    @Json(name = "icaMapCode")
    val icaMapCode: String?
):Parcelable{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        // The 0/1 flag before the nested NameInfo tells the reader whether to call
        // NameInfo.CREATOR; without it, a missing name could not be told apart from the strings
        // that follow.
        if (name == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            name.writeToParcel(parcel, flags)
        }
        parcel.writeString(nameLocalized)
        parcel.writeString(icaMapCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VehicleLicenseCertificateCountryListResponse> {
        override fun createFromParcel(parcel: Parcel): VehicleLicenseCertificateCountryListResponse {
            // Reads follow the exact write order: code, flag, the optional name, nameLocalized,
            // then icaMapCode.
            return VehicleLicenseCertificateCountryListResponse(
                parcel.readString(),
                if (parcel.readInt() == 0) null else NameInfo.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<VehicleLicenseCertificateCountryListResponse?> {
            return arrayOfNulls(size)
        }
    }
}
