/*
 * Holds a learning permit decoded from JSON by Moshi, with a hand-written Parcelable so it can be
 * passed in an Android Parcel. `writeToParcel` and `Creator.createFromParcel` must handle the
 * fields in the same order. Each nullable Int or Boolean is stored as a presence flag followed by
 * its value.
 */
package com.cysaria.docs.ui_new.cards.model

import android.os.Parcel
import android.os.Parcelable
import com.cysaria.common.utils.parseAndFormatSimpleDateString
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DocDrivingLearningPermit(
    @Json(name ="permitNo") val permitNo: String?,
    @Json(name ="referenceNo") val referenceNo: String?,
    @Json(name ="permitExpiryDate") val permitExpiryDate: String?,
    @Json(name ="transactionId") val transactionId: Int?,
    @Json(name ="issueDate") val issueDate: String?,
    @Json(name ="permittedVehicle") val permittedVehicle: String?,
    @Json(name ="renewable") val renewable: Boolean?
): Parcelable {
    /**
     * The value is recomputed on every read. A null `issueDate` is passed in as an empty string,
     * and the getter returns an empty string when parsing yields null.
     */
    val issueDateFormated: String
        get() {
        return parseAndFormatSimpleDateString(issueDate ?: "") ?: ""
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Adding, removing or reordering a write here needs the same change in `createFromParcel`, or
     * every later field is read from the wrong slot. `writeString` stores null strings by itself.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(permitNo)
        parcel.writeString(referenceNo)
        parcel.writeString(permitExpiryDate)
        // The flag is 0 for null; 1 means the value follows. For example, `transactionId` 42 is
        // written as 1, then 42.
        if (transactionId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(transactionId)
        }
        parcel.writeString(issueDate)
        parcel.writeString(permittedVehicle)
        if (renewable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // `renewable` true is written as 1, 1; false as 1, 0; null as a single 0.
            parcel.writeInt(if (renewable) 1 else 0)
        }
    }

    class Creator : Parcelable.Creator<DocDrivingLearningPermit> {
        override fun createFromParcel(`in`: Parcel): DocDrivingLearningPermit {
            return DocDrivingLearningPermit(
                permitNo = `in`.readString(),
                referenceNo = `in`.readString(),
                permitExpiryDate = `in`.readString(),
                transactionId = if (`in`.readInt() == 0) null else `in`.readInt(),
                issueDate = `in`.readString(),
                permittedVehicle = `in`.readString(),
                renewable = if (`in`.readInt() == 0) null else `in`.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<DocDrivingLearningPermit?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DocDrivingLearningPermit> = Creator()
    }
}
