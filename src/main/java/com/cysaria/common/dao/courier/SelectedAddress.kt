/*
 * Holds four optional nested Parcelable values and moves them through an Android Parcel.
 * writeToParcel writes a presence flag and then the nested value for each one. CREATOR rebuilds an
 * instance through the Parcel constructor, which must read in the same flat, hotel, office, villa
 * order.
 */
package com.cysaria.common.dao.courier

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable

data class SelectedAddress(
    val flat: Flat? = null,
    val hotel: Hotel? = null,
    val office: Office? = null,
    val villa: Villa? = null
) : Parcelable {
    // Each nullable part is preceded by a presence flag (0 = absent, 1 = present)
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else Flat.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcelableCreator<Hotel>().createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcelableCreator<Office>().createFromParcel(parcel),
        if (parcel.readInt() != 0) parcelableCreator<Villa>().createFromParcel(parcel) else null
    ) {
    }

    /**
     * The order here must match the constructor's reads. A null flat writes only the int 0, so the
     * reader goes straight to the hotel flag, and reordering one side shifts every later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (flat == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            flat.writeToParcel(parcel, flags)
        }
        if (hotel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            hotel.writeToParcel(parcel, flags)
        }
        if (office == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            office.writeToParcel(parcel, flags)
        }
        if (villa == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            villa.writeToParcel(parcel, flags)
        }
    }

    /**
     * Returns 0 because none of the written values report special contents such as file
     * descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SelectedAddress> {
            override fun createFromParcel(parcel: Parcel): SelectedAddress {
                return SelectedAddress(parcel)
            }

            override fun newArray(size: Int): Array<SelectedAddress?> {
                return arrayOfNulls(size)
            }
        }
    }
}
