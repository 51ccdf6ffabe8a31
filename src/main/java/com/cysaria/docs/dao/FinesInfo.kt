/*
 * Holds violation and fine flags with a fine count and total, parsed from JSON by Moshi and passed
 * between Android components as a Parcelable.
 */
package com.cysaria.docs.dao

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FinesInfo(
    @Json(name = "hasViolation")
    val hasViolation:Boolean,
    @Json(name = "hasFines")
    val hasFines:Boolean,
    @Json(name = "noOfFines")
    val noOfFines:Int,
    @Json(name = "finesTotalAmount")
    val finesTotalAmount:Int,
    @Json(name = "hasFFUBlackPoints")
    val hasFFUBlackPoints:Boolean
):Parcelable{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each flag is written as an int, 1 for true and 0 for false. createFromParcel treats any
        // nonzero int as true.
        parcel.writeInt(if (hasViolation) 1 else 0)
        parcel.writeInt(if (hasFines) 1 else 0)
        parcel.writeInt(noOfFines)
        parcel.writeInt(finesTotalAmount)
        parcel.writeInt(if (hasFFUBlackPoints) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FinesInfo> {
        override fun createFromParcel(parcel: Parcel): FinesInfo {
            // Reads in the same order as writeToParcel: flag, flag, count, total, flag. Swapping
            // two reads would silently mix booleans and amounts, since all five are ints.
            return FinesInfo(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<FinesInfo?> {
            return arrayOfNulls(size)
        }
    }
}
