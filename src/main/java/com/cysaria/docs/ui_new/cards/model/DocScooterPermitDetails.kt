/*
 * Holds a scooter permit's customer and permit sections, each optional, read from JSON by a
 * Moshi-generated adapter and written to parcels by hand. Each section is parcelled as a 0 or 1
 * flag followed by its contents when present, with the customer section first and the permit
 * section second.
 */
package com.cysaria.docs.ui_new.cards.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class DocScooterPermitDetails(
    @Json(name = "customerInfo") val customerInfo: CustomerInfoVisitor? = null,
    @Json(name = "permitInfo") val permitInfo: PermitInfoVisitor? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (customerInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            customerInfo.writeToParcel(parcel, flags)
        }
        if (permitInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            permitInfo.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DocScooterPermitDetails> = object : Parcelable.Creator<DocScooterPermitDetails> {
            override fun createFromParcel(parcel: Parcel): DocScooterPermitDetails {
                // Reads back in the order things were written: the customer flag and body, then
                // the permit flag and body. Swapping them would make each creator read the other
                // section's bytes.
                return DocScooterPermitDetails(
                    if (parcel.readInt() == 0) null else parcelableCreator<CustomerInfoVisitor>().createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else PermitInfoVisitor.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<DocScooterPermitDetails?> = arrayOfNulls(size)
        }
    }
}
