package com.cysaria.docs.dao

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The licence holder as the docs endpoints send it (vehicle licence "customerInfo", driving
 * licence "licenseCustomerInfo"). Every field defaults to null so Moshi accepts any subset of
 * keys. Parcelled by hand like its neighbours: the nationality is written behind a 0/1 flag.
 */
@JsonClass(generateAdapter = true)
data class CustomerInfo(
    @Json(name = "fullName")
    val fullName: String? = null,
    @Json(name = "nationality")
    val nationality: Nationality? = null,
    @Json(name = "birthdate")
    val birthdate: String? = null,
    @Json(name = "mobile")
    val mobile: String? = null,
    @Json(name = "email")
    val email: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(fullName)
        if (nationality == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            nationality.writeToParcel(dest, flags)
        }
        dest.writeString(birthdate)
        dest.writeString(mobile)
        dest.writeString(email)
    }

    companion object CREATOR : Parcelable.Creator<CustomerInfo> {
        override fun createFromParcel(parcel: Parcel): CustomerInfo = CustomerInfo(
            parcel.readString(),
            if (parcel.readInt() == 0) null else Nationality.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<CustomerInfo?> = arrayOfNulls(size)
    }
}
