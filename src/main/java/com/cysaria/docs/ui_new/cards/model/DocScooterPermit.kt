/*
 * Wraps an optional scooter permit so it can be read from JSON by a Moshi-generated adapter and
 * written to Android parcels by hand. writeToParcel writes a 0 or 1 presence flag before the
 * details, and CREATOR reads that flag first, so both sides must keep the same order.
 */
package com.cysaria.docs.ui_new.cards.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DocScooterPermit(
    @Json(name = "scooterPermit") val scooterPermit: DocScooterPermitDetails? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (scooterPermit == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            scooterPermit.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DocScooterPermit> = object : Parcelable.Creator<DocScooterPermit> {
            override fun createFromParcel(parcel: Parcel): DocScooterPermit {
                return DocScooterPermit(
                    if (parcel.readInt() == 0) null else DocScooterPermitDetails.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<DocScooterPermit?> = arrayOfNulls(size)
        }
    }

    /**
     * True only when a permit object is present; the details inside it may still have null
     * sections.
     */
    fun isNotEmpty(): Boolean {
        return scooterPermit != null
    }
}
