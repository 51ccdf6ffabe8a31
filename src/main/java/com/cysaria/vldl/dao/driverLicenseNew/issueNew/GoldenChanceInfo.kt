/*
 * Holds four nullable golden-chance values that Moshi reads from JSON keys of the same names and
 * that can travel through an Android Parcel. The Parcel constructor must read values in exactly
 * the order writeToParcel writes them. Each nullable Boolean takes two ints, a presence flag and
 * then a 0/1 value, and the two strings follow.
 */
package com.cysaria.vldl.dao.driverLicenseNew.issueNew

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GoldenChanceInfo(
    @Json(name = "canApplyForGoldenChance")
    val canApplyForGoldenChance: Boolean?,
    @Json(name = "useGoldenChance")
    val useGoldenChance: Boolean?,
    @Json(name = "goldenChanceStatus")
    val goldenChanceStatus: String?,
    @Json(name = "fileModificationStatus")
    val fileModificationStatus: String?,
) : Parcelable {
    /**
     * For example, a null canApplyForGoldenChance is a single 0, so the next read is already the
     * useGoldenChance flag, while true is 1 then 1.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (canApplyForGoldenChance == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (canApplyForGoldenChance) 1 else 0)
        }
        if (useGoldenChance == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (useGoldenChance) 1 else 0)
        }
        // Strings go last, in the same order the constructor reads them; writeString carries null
        // directly, so these fields need no presence flag.
        parcel.writeString(goldenChanceStatus)
        parcel.writeString(fileModificationStatus)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GoldenChanceInfo> {
        override fun createFromParcel(parcel: Parcel): GoldenChanceInfo {
            return GoldenChanceInfo(parcel)
        }

        override fun newArray(size: Int): Array<GoldenChanceInfo?> {
            return arrayOfNulls(size)
        }
    }

}
