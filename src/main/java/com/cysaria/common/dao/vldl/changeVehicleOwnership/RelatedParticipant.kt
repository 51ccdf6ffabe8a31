/*
 * Describes a related participant by type and national ID, both nullable, mapped from JSON by
 * Moshi and parcelled as two plain strings.
 */
package com.cysaria.common.dao.vldl.changeVehicleOwnership

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RelatedParticipant(
    @Json(name = "type")
    val type: String?,
    @Json(name = "nationalId")
    val nationalId: String?,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<RelatedParticipant> {
        override fun createFromParcel(parcel: Parcel): RelatedParticipant {
            return RelatedParticipant(parcel)
        }

        override fun newArray(size: Int): Array<RelatedParticipant?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads type and then nationalId, the order writeToParcel uses; changing the order on only one
     * side would swap the two values.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(nationalId)
    }

    override fun describeContents(): Int {
        return 0
    }
}
