/*
 * Holds the nested Response of a grievance submission, parsed by Moshi from the JSON key
 * "Response" and able to travel as a Parcelable. Its parcel form is an int flag followed by the
 * Response's own fields when the flag is 1. The constructor reads the flag first, so its read
 * order must mirror writeToParcel exactly.
 */
package com.cysaria.services.dao.grievance

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GrievanceSubmitResponse(
    @Json(name = "Response")
    val response: Response?
) : Parcelable{
    /**
     * A flag of 0 gives null; any other value reads a Response with Response.CREATOR from the
     * current parcel position.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else Response.CREATOR.createFromParcel(parcel)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A presence flag precedes the nested response
        if (response == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        // No class name is written before the fields, which is why the constructor uses
        // Response.CREATOR directly rather than a class loader.
        response.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android needs this CREATOR to rebuild the object; newArray only allocates null slots.
     */
    companion object CREATOR : Parcelable.Creator<GrievanceSubmitResponse> {
        override fun createFromParcel(parcel: Parcel): GrievanceSubmitResponse {
            return GrievanceSubmitResponse(parcel)
        }

        override fun newArray(size: Int): Array<GrievanceSubmitResponse?> {
            return arrayOfNulls(size)
        }
    }
}
