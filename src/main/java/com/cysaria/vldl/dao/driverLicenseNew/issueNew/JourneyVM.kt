/*
 * Carries a journey record decoded from JSON by a Moshi-generated adapter and lets it travel in an
 * Android Parcel. writeToParcel writes the strings, then a 1/0 presence flag before each nullable
 * nested value, and Creator reads the fields back in that same order.
 */
package com.cysaria.vldl.dao.driverLicenseNew.issueNew

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JourneyVM(
    @Json(name = "type")
    val type: String?,

    @Json(name = "referenceNo")
    val referenceNo: String?,

    @Json(name = "activePhase")
    val activePhase: String?,

    @Json(name = "relatedParticipants")
    val relatedParticipants: List<RelatedParticipant>?,

    @Json(name = "applicationCriteria")
    val applicationCriteria: ApplicationCriteria?,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(referenceNo)
        dest.writeString(activePhase)

        // Two participants write 1, then 2, then each participant; a null list writes only 0.
        relatedParticipants?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            it.forEach { p -> p.writeToParcel(dest, flags) }
        } ?: dest.writeInt(0)

        // This uses the same flag scheme as the list, without a size.
        applicationCriteria?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
    }

    class Creator : Parcelable.Creator<JourneyVM> {
        override fun createFromParcel(parcel: Parcel): JourneyVM {
            val type = parcel.readString()
            val referenceNo = parcel.readString()
            val activePhase = parcel.readString()
            // Reads must follow the write order exactly, or every later field is misread.
            val participants = if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                MutableList(size) { RelatedParticipant.CREATOR.createFromParcel(parcel) }
            } else null
            val criteria = if (parcel.readInt() != 0)
                ApplicationCriteria.CREATOR.createFromParcel(parcel)
            else null
            return JourneyVM(type, referenceNo, activePhase, participants, criteria)
        }

        override fun newArray(size: Int) = arrayOfNulls<JourneyVM>(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcel machinery looks up by
         * name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<JourneyVM> = Creator()
    }
}
