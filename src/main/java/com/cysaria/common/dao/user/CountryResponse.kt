/*
 * Models a country record that Moshi parses and that can be passed as a Parcelable. The nullable
 * code and name stay private and are exposed through empty-string fallbacks.
 */
package com.cysaria.common.dao.user

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CountryResponse(
    @Json(name = "code")
    private val code: String?,
    @Json(name = "name")
    private val name: String?,
    @Json(name = "icaMapCode")
    val icaMapCode: String?
): Parcelable{

    /**
     * Computed once on first access; because code is a val, the cached value cannot go stale.
     */
    val countryCode by lazy {
        code ?: ""
    }

    val countryName by lazy {
        name ?: ""
    }

    /**
     * The write order code, name, icaMapCode must match the read order in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(name)
        parcel.writeString(icaMapCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CountryResponse> {
        override fun createFromParcel(parcel: Parcel): CountryResponse {
            return CountryResponse(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CountryResponse?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Prints the raw nullable fields, so a null shows as null rather than as the empty fallback.
     */
    override fun toString(): String {
        return "CountryResponse(code=$code, name=$name, icaMapCode=$icaMapCode)"
    }


}
