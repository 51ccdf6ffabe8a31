/*
 * Carries fee category codes, Arabic and English descriptions and an optional total delivery fee,
 * and implements Parcelable by hand. The Parcel constructor and writeToParcel must use the same
 * field order: four strings, then a presence flag, then the double.
 */
package com.cysaria.common.dao.courier

import android.os.Parcel
import android.os.Parcelable

data class FeesDetails(
    val feeCategoryCode: String? = null,
    val dxFeeCategoryCode: String? = null,
    val feeDescriptionAr: String? = null,
    val feeDescriptionEn: String? = null,
    val totalDeliveryFees: Double? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        // a 0/1 flag precedes the optional fee amount
        if (parcel.readInt() == 0) null else parcel.readDouble()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(feeCategoryCode)
        parcel.writeString(dxFeeCategoryCode)
        parcel.writeString(feeDescriptionAr)
        parcel.writeString(feeDescriptionEn)
        // A 0 flag marks a null total because writeDouble cannot take null. For example, 12.5 is
        // written as 1 then 12.5, while null is written as a single 0.
        if (totalDeliveryFees == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(totalDeliveryFees)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FeesDetails> {
        override fun createFromParcel(parcel: Parcel): FeesDetails {
            return FeesDetails(parcel)
        }

        override fun newArray(size: Int): Array<FeesDetails?> {
            return arrayOfNulls(size)
        }
    }
}
