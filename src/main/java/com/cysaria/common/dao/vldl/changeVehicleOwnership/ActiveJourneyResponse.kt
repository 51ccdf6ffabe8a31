/*
 * Holds the journey summary that Moshi decodes from JSON (the active journey, the completed and
 * rejected journey lists, and their counts) and lets it cross Android Parcels. writeToParcel
 * writes each field in declaration order, and before every nullable value it writes an int flag of
 * 0 for null or 1 for present. Creator.createFromParcel reads the same sequence back, so any field
 * that is added or reordered must be changed in both places. The nested ActiveJourney and
 * JourneyInfo entries write into and read from the same parcel through their own methods.
 */
package com.cysaria.common.dao.vldl.changeVehicleOwnership

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActiveJourneyResponse(
    @Json(name = "activeJourney")
    val activeJourney: ActiveJourney?,
    @Json(name = "completedJourneys")
    val completedJourneys: List<JourneyInfo>?,
    @Json(name = "journeyOwnerType")
    val journeyOwnerType: String?,
    @Json(name = "numberOfCompletedJourneys")
    val numberOfCompletedJourneys: Int?,
    @Json(name = "numberOfRejectedJourneys")
    val numberOfRejectedJourneys: Int?,
    @Json(name = "numberOfTotalJourneys")
    val numberOfTotalJourneys: Int?,
    @Json(name = "ownedActiveJourney")
    val ownedActiveJourney: Boolean?,
    @Json(name = "rejectedJourneys")
    val rejectedJourneys: List<JourneyInfo>?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (activeJourney == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // ActiveJourney writes all of its fields right after this flag, and
            // ActiveJourney.CREATOR reads them back at the same spot.
            activeJourney.writeToParcel(out, flags)
        }
        if (completedJourneys == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The size goes after the flag, so an empty list writes 1, 0 and reads back as an
            // empty list, while null writes only 0.
            out.writeInt(completedJourneys.size)
            for (info in completedJourneys) {
                info.writeToParcel(out, flags)
            }
        }
        // writeString records null by itself, so journeyOwnerType needs no flag.
        out.writeString(journeyOwnerType)
        // A nullable count takes two ints when present and one when null; for example, 5 writes 1
        // then 5, and null writes only 0.
        if (numberOfCompletedJourneys == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(numberOfCompletedJourneys)
        }
        if (numberOfRejectedJourneys == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(numberOfRejectedJourneys)
        }
        if (numberOfTotalJourneys == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(numberOfTotalJourneys)
        }
        if (ownedActiveJourney == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The Boolean is stored as 1 or 0 after its flag, so false writes 1, 0 and null writes
            // just 0.
            out.writeInt(if (ownedActiveJourney) 1 else 0)
        }
        if (rejectedJourneys == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(rejectedJourneys.size)
            for (info in rejectedJourneys) {
                info.writeToParcel(out, flags)
            }
        }
    }

    class Creator : Parcelable.Creator<ActiveJourneyResponse> {
        override fun createFromParcel(parcel: Parcel): ActiveJourneyResponse {
            val activeJourney = if (parcel.readInt() == 0)
                null
            else
                ActiveJourney.CREATOR.createFromParcel(parcel)
            val completedJourneys = if (parcel.readInt() == 0)
                null
            else {
                val size = parcel.readInt()
                val `value` =
                    ArrayList<JourneyInfo>(size)
                for (_i in 0 until size) {
                    `value`.add(JourneyInfo.CREATOR.createFromParcel(parcel))
                }
                `value`
            }
            val journeyOwnerType = parcel.readString()
            // The flag is read first and the value only when the flag is nonzero, which mirrors
            // the writes and keeps later fields aligned.
            val numberOfCompletedJourneys = if (parcel.readInt() == 0)
                null
            else
                parcel.readInt()
            val numberOfRejectedJourneys = if (parcel.readInt() == 0)
                null
            else
                parcel.readInt()
            val numberOfTotalJourneys = if (parcel.readInt() == 0)
                null
            else
                parcel.readInt()
            val ownedActiveJourney = if (parcel.readInt() == 0)
                null
            else
                parcel.readInt() != 0
            // rejectedJourneys is read last because it was written last; reading it earlier would
            // shift every later value.
            val rejectedJourneys = if (parcel.readInt() == 0)
                null
            else {
                val size = parcel.readInt()
                val `value` =
                    ArrayList<JourneyInfo>(size)
                for (_i in 0 until size) {
                    `value`.add(JourneyInfo.CREATOR.createFromParcel(parcel))
                }
                `value`
            }
            return ActiveJourneyResponse(
                activeJourney,
                completedJourneys,
                journeyOwnerType,
                numberOfCompletedJourneys,
                numberOfRejectedJourneys,
                numberOfTotalJourneys,
                ownedActiveJourney,
                rejectedJourneys
            )
        }

        override fun newArray(size: Int): Array<ActiveJourneyResponse?> {
            return arrayOfNulls(size)
        }
    }
    companion object {
        /**
         * Android finds this static field by name when it rebuilds the response, and
         * ActiveJourneyResponse cannot be unparcelled without it.
         */
        @JvmField val CREATOR: Parcelable.Creator<ActiveJourneyResponse> = Creator()
    }
}
