/*
 * Parcels a source reference number, a date and an optional type by hand. The constructor reads
 * them back in the order writeToParcel writes them, and the type is preceded by a 1/0 flag so a
 * null type takes only one int.
 */
package com.cysaria.common.dao.vldl.vehicleregistration

import android.os.Parcel
import android.os.Parcelable

data class SourceInfo(
    val sourceRefNo: String? = "",
    val sourceDate: String? = "",
    val type: SourceInfoType? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else SourceInfoType.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sourceRefNo)
        parcel.writeString(sourceDate)
        // A 0 flag tells the constructor to skip the type and leave it null, while 1 means
        // SourceInfoType's fields follow.
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            type.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SourceInfo> {
            override fun createFromParcel(parcel: Parcel): SourceInfo {
                return SourceInfo(parcel)
            }

            override fun newArray(size: Int): Array<SourceInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
