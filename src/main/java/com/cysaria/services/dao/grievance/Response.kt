/*
 * Holds the result of a grievance submission as four nullable strings that Moshi fills from JSON.
 * It is also Parcelable, so GrievanceSubmitResponse can carry it nested in a parcel. writeToParcel
 * and the parcel constructor must use the same order: refNo, status, code, message.
 */
package com.cysaria.services.dao.grievance

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Response(

    @Json(name = "refNo")
    val refNo: String?,

    @Json(name = "status")
    val status: String?,

    @Json(name = "code")
    val code: String?,

    @Json(name = "message")
    val message: String?
) : Parcelable {
    /**
     * Fields are read by position, so a change to the read or write order would put values in the
     * wrong fields without any error.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(refNo)
        parcel.writeString(status)
        parcel.writeString(code)
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * GrievanceSubmitResponse calls this CREATOR directly after reading its presence flag of 1.
     */
    companion object CREATOR : Parcelable.Creator<Response> {
        override fun createFromParcel(parcel: Parcel): Response {
            return Response(parcel)
        }

        override fun newArray(size: Int): Array<Response?> {
            return arrayOfNulls(size)
        }
    }
}
