/*
 * Holds the payer email and mobile number read from JSON, and parcels them by hand. It has no
 * JsonClass annotation, so no generated Moshi adapter is requested for it.
 */
package com.cysaria.common.dao.vldl

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class PayerDetailsResponse(
    @Json(name = "email")
    val email: String?,
    @Json(name = "mobile")
    val mobileNumber: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(email)
        // A Parcel keeps values by position, not by name, so this write order must match the read
        // order in createFromParcel.
        parcel.writeString(mobileNumber)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PayerDetailsResponse> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                PayerDetailsResponse(
                    email = readString(),
                    mobileNumber = readString()
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<PayerDetailsResponse>(size)
        }
    }
}
