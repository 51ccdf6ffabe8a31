/*
 * Holds one driving institute location as parsed from JSON by a Moshi generated adapter, and lets
 * it travel in an Android Parcel. writeToParcel and CREATOR.createFromParcel must handle the
 * fields in the same order (id, name, latitude, longitude, tradeLicenseNo), so adding or
 * reordering a field means changing both sides.
 */
package com.cysaria.vldl.dao.driverLicenseNew.issueNew

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DrivingInstituteLocationResponse(
    @Json(name = "id") val id: Int?,
    @Json(name = "name") val name: String?,
    @Json(name = "latitude") val latitude: String?,
    @Json(name = "longitude") val longitude: String?,
    @Json(name = "tradeLicenseNo") val tradeLicenseNo: Int?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each nullable Int is written as a presence int and then the value only when present, so id =
     * null takes one int (0) and id = 42 takes two (1, 42); strings go through writeString, which
     * carries null itself.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(id)
        }
        dest.writeString(name)
        dest.writeString(latitude)
        dest.writeString(longitude)
        if (tradeLicenseNo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(tradeLicenseNo)
        }
    }

    companion object CREATOR : Parcelable.Creator<DrivingInstituteLocationResponse> {
        override fun createFromParcel(parcel: Parcel): DrivingInstituteLocationResponse {
            // Any nonzero flag counts as present, and only then is the value int read, matching
            // the writer.
            val id =
                if (parcel.readInt() == 0)
                    null
                else
                    parcel.readInt()

            val name = parcel.readString()
            val latitude = parcel.readString()
            val longitude = parcel.readString()

            val tradeLicenseNo =
                if (parcel.readInt() == 0)
                    null
                else
                    parcel.readInt()

            return DrivingInstituteLocationResponse(id, name, latitude, longitude, tradeLicenseNo)
        }

        override fun newArray(size: Int): Array<DrivingInstituteLocationResponse?> {
            return arrayOfNulls(size)
        }
    }
}
