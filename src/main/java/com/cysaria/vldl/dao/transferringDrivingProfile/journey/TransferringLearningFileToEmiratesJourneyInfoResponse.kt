/*
 * Holds the reason and destination emirate of a learning file transfer to the Emirates, read from
 * the JSON fields "reason" and "transferToState". Both fields are private, so callers only see the
 * reason's description and the emirate's localized name through the two getters. Parceling writes
 * a 0 or 1 flag before each nested object. CREATOR then reads the flags and objects back in the
 * same order, rebuilding each present one with its own creator.
 */
package com.cysaria.vldl.dao.transferringDrivingProfile.journey

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.cysaria.vldl.dao.transferringDrivingProfile.EmirateStateResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TransferringLearningFileToEmiratesJourneyInfoResponse constructor(
    @Json(name = "reason") private val reason: TransferReasonNewResponse?,
    @Json(name = "transferToState") private val emirate: EmirateStateResponse?
): Parcelable {
    fun getTransferReasonDescription(): String? {
        // Returns null when the reason itself is null or has no description.
        return reason?.description
    }

    fun getEmirateName(): String? {
        // Returns null when the emirate or its name is null.
        return emirate?.name?.localizedName
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TransferringLearningFileToEmiratesJourneyInfoResponse> = object : Parcelable.Creator<TransferringLearningFileToEmiratesJourneyInfoResponse> {
            // Each nullable field is preceded by a 0/1 presence flag
            override fun createFromParcel(source: Parcel) = TransferringLearningFileToEmiratesJourneyInfoResponse(
                if (0 == source.readInt()) null else TransferReasonNewResponse.CREATOR.createFromParcel(source),
                if (0 == source.readInt()) null else parcelableCreator<EmirateStateResponse>().createFromParcel(source)
            )

            override fun newArray(size: Int): Array<TransferringLearningFileToEmiratesJourneyInfoResponse?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Must mirror createFromParcel: the reason's flag and body come first, then the emirate's.
        parcel.writeInt(if (reason == null) 0 else 1)
        reason?.writeToParcel(parcel, flags)
        parcel.writeInt(if (emirate == null) 0 else 1)
        emirate?.writeToParcel(parcel, flags)
    }
}
