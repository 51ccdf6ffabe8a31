/*
 * Holds lecture-requirement details that Moshi decodes from JSON and Android Parcels carry,
 * writing each of the three nullable fields as an Int presence flag followed by its value.
 */
package com.cysaria.vldl.dao.driverLicenseNew.issueNew

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LectureDetails(
    @Json(name = "required")                     val required: Boolean?,
    @Json(name = "lessonsRequired")              val lessonsRequired: Int?,
    @Json(name = "lessonsCompleted")             val lessonsCompleted: Boolean?
) : Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them. A flag of 0 gives null; otherwise
     * the next Int is the value, and Booleans are true when that Int is non-zero.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (required == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(if (required) 1 else 0)
        }
        // For example, a lessonsRequired of 12 writes 1 then 12, while null writes a single 0.
        if (lessonsRequired == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(lessonsRequired)
        }
        if (lessonsCompleted == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(if (lessonsCompleted) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LectureDetails> {
        override fun createFromParcel(parcel: Parcel): LectureDetails {
            return LectureDetails(parcel)
        }

        override fun newArray(size: Int): Array<LectureDetails?> {
            return arrayOfNulls(size)
        }
    }
}
