/*
 * Holds a country's code, name, calling code and optional OTP flag, and passes them through a
 * Parcel as three strings followed by the encoded flag.
 */
package com.cysaria.common.dao.courier

import android.os.Parcel
import android.os.Parcelable

data class DeliveryTypeCountriesResponse(
    val code: String? = null,
    val name: String? = null,
    val callingCode: String? = null,
    val otpEnabled : Boolean? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
       )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(name)
        parcel.writeString(callingCode)
        // Presence flag first, then the value
        if (otpEnabled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The first int must be written before this one, because the constructor reads the
            // second int only after seeing a 1.
            parcel.writeInt(if (otpEnabled) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeliveryTypeCountriesResponse> {
        override fun createFromParcel(parcel: Parcel): DeliveryTypeCountriesResponse {
            return DeliveryTypeCountriesResponse(parcel)
        }

        override fun newArray(size: Int): Array<DeliveryTypeCountriesResponse?> {
            return arrayOfNulls(size)
        }
    }
}
