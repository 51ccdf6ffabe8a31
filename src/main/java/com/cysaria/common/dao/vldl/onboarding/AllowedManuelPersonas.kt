/*
 * Carries the list of allowed persona codes across a Parcel, keeping a null list apart from an
 * empty one.
 */
package com.cysaria.common.dao.vldl.onboarding

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

/**
 * The persona codes (diplomat, POD, UAE passport holder …) that the customer may pick by hand
 * during onboarding.
 */
data class AllowedManuelPersonas(
    @Json(name = "allowedManuelPersonas")
    val allowedManuelPersonas: List<String>? = null
) : Parcelable {
    /**
     * Reads the flag first, exactly as writeToParcel wrote it.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.createStringArrayList()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 0 marks a null list; 1 is followed by the list itself, so an empty list comes
        // back empty rather than null.
        if (allowedManuelPersonas == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeStringList(allowedManuelPersonas)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AllowedManuelPersonas> {
        override fun createFromParcel(parcel: Parcel): AllowedManuelPersonas = AllowedManuelPersonas(parcel)

        override fun newArray(size: Int): Array<AllowedManuelPersonas?> = arrayOfNulls(size)
    }
}
