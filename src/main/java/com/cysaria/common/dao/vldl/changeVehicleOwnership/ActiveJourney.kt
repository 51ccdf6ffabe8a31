/*
 * Holds one journey record that Moshi decodes from JSON and lets it be passed through Android
 * Parcels. writeToParcel writes the fields in a fixed order, and Creator.createFromParcel reads
 * them back in exactly that order, so the two must change together. The nested
 * ApplicationForChangVehicleOwnerShip and RelatedParticipant values write themselves into the same
 * parcel, between the fields next to them.
 */
package com.cysaria.common.dao.vldl.changeVehicleOwnership

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActiveJourney(
    @Json(name = "activePhase")
    val activePhase: String?,
    @Json(name = "basketRefNo")
    val basketRefNo: String?,
    @Json(name = "referenceNo")
    val referenceNo: String?,
    @Json(name = "application")
    val application: ApplicationForChangVehicleOwnerShip?,
    @Json(name = "relatedParticipants")
    val relatedParticipants: List<RelatedParticipant>?,
    @Json(name = "relatedPhases")
    val relatedPhases: List<String>?,
    @Json(name = "type")
    val type: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(activePhase)
        out.writeString(basketRefNo)
        out.writeString(referenceNo)
        // An int flag (0 for null, 1 for present) comes before the nested application, so the
        // reader knows whether to call its creator or skip it.
        if (application == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            application.writeToParcel(out, flags)
        }
        if (relatedParticipants == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The count follows the flag so that the reader can loop exactly that many times; two
            // participants write 1, 2 and then two records.
            out.writeInt(relatedParticipants.size)
            for (participant in relatedParticipants) {
                participant.writeToParcel(out, flags)
            }
        }
        // writeStringList stores its own null marker, so this list needs no separate flag.
        out.writeStringList(relatedPhases)
        out.writeString(type)
    }

    class Creator : Parcelable.Creator<ActiveJourney> {
        override fun createFromParcel(parcel: Parcel): ActiveJourney {
            val activePhase = parcel.readString()
            val basketRefNo = parcel.readString()
            val referenceNo = parcel.readString()
            // A flag of 0 yields null without reading any application data; any other value hands
            // the parcel to the nested creator at its current position.
            val application = if (parcel.readInt() == 0)
                null
            else
                ApplicationForChangVehicleOwnerShip.CREATOR.createFromParcel(parcel)
            val relatedParticipants = if (parcel.readInt() == 0)
                null
            else {
                val size = parcel.readInt()
                val `value` =
                    ArrayList<RelatedParticipant>(size)
                // Each participant's creator reads its own fields in turn, so the parcel position
                // moves on record by record.
                for (_i in 0 until size) {
                    `value`.add(RelatedParticipant.CREATOR.createFromParcel(parcel))
                }
                `value`
            }
            val relatedPhases = parcel.createStringArrayList()
            val type = parcel.readString()
            return ActiveJourney(
                activePhase,
                basketRefNo,
                referenceNo,
                application,
                relatedParticipants,
                relatedPhases,
                type
            )
        }

        override fun newArray(size: Int): Array<ActiveJourney?> {
            return arrayOfNulls(size)
        }
    }
    companion object {
        /**
         * Android finds this static field by name when it rebuilds instances, and JvmField exposes
         * it as a plain Java field.
         */
        @JvmField val CREATOR: Parcelable.Creator<ActiveJourney> = Creator()
    }
}
