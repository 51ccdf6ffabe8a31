/*
 * Carries three nullable yes/no options parsed from JSON, where the key gearType fills
 * permitCategory, and moves them between Android components as a Parcelable. The writer and
 * CREATOR handle the fields in the same order.
 */
package com.cysaria.common.dao.vldl

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ModificationOptions(
    @Json(name = "gearType")
    val permitCategory: Boolean?,
    @Json(name = "vipProfile")
    val vipProfile: Boolean?,
    @Json(name = "normalToGolden")
    val normalToGolden: Boolean?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable Boolean takes up to two ints: a presence flag, then the value only when
        // present. For example, true writes 1,1; false writes 1,0; null writes a single 0.
        if (permitCategory == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (permitCategory) 1 else 0)
        }
        if (vipProfile == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (vipProfile) 1 else 0)
        }
        if (normalToGolden == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (normalToGolden) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ModificationOptions> {
        override fun createFromParcel(parcel: Parcel): ModificationOptions {
            // Mirrors the writer. A 0 flag yields null without reading a value; otherwise any
            // nonzero value reads as true.
            return ModificationOptions(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ModificationOptions?> {
            return arrayOfNulls(size)
        }
    }
}
