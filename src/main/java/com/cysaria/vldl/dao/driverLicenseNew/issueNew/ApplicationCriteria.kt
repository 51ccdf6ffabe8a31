/*
 * Wraps the optional criteria parameters for Moshi decoding and Parcel transport, and hands the
 * encoding of the nested fields to ApplicationCriteriaParameters.
 */
package com.cysaria.vldl.dao.driverLicenseNew.issueNew

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApplicationCriteria(@Json(name = "parameters") val parameters: ApplicationCriteriaParameters?) :
    Parcelable {
    // A presence flag (0 = null) precedes the nested parameters
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else ApplicationCriteriaParameters.CREATOR.createFromParcel(parcel)
    )

    /**
     * Mirrors the parcel constructor. For null it writes a 0 flag and nothing else; otherwise it
     * writes 1 followed by the nested object's own fields. The nested object is written directly
     * rather than through writeParcelable, so the reader must call its CREATOR at the same
     * position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (parameters == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        parameters.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ApplicationCriteria> {
        override fun createFromParcel(parcel: Parcel): ApplicationCriteria {
            return ApplicationCriteria(parcel)
        }

        override fun newArray(size: Int): Array<ApplicationCriteria?> {
            return arrayOfNulls(size)
        }
    }
}
