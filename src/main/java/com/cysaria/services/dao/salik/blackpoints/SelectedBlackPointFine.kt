/*
 * Carries one fine's id, black point count, ticket number and date. A generated Moshi adapter
 * builds it from JSON, and it passes between Android components as a Parcelable. writeToParcel and
 * Creator must agree on field order.
 */
package com.cysaria.services.dao.salik.blackpoints

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SelectedBlackPointFine(
    @Json(name = "fineId")
    val fineId: Int? = null,
    @Json(name = "blackPoints")
    val blackPoints: Int? = null,
    @Json(name = "ticketNo")
    val trafficFileId: String? = null,
    @Json(name = "ticketDate")
    val ticketDate: String? = null,
):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable Int is written as a presence flag, followed by the value only if present:
        // null writes (0) and 7 writes (1, 7).
        if (fineId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(fineId)
        }
        if (blackPoints == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(blackPoints)
        }
        parcel.writeString(trafficFileId)
        parcel.writeString(ticketDate)
    }


    class Creator : android.os.Parcelable.Creator<SelectedBlackPointFine> {
        override fun createFromParcel(parcel: Parcel): SelectedBlackPointFine {
            // Reads in exactly the order writeToParcel wrote: a flag before each Int, then both
            // strings; any mismatch shifts every later field.
            return SelectedBlackPointFine(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SelectedBlackPointFine?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<SelectedBlackPointFine> = Creator()
    }
}
