/*
 * Wraps the case number returned after a case is created, read from JSON by Moshi and passed
 * between Android components as a Parcelable.
 */
package com.cysaria.common.dao.community_needs_request

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateCaseResponse(
    @Json(name = "caseNumber")
    val caseNumber: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreateCaseResponse> = Creator()
    }

    class Creator : Parcelable.Creator<CreateCaseResponse> {
        /**
         * The field is non-null, so the read uses !!, and a parcel holding a null string at this
         * position throws a NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel) = CreateCaseResponse(
            caseNumber = parcel.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<CreateCaseResponse>(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(caseNumber)
    }
}
