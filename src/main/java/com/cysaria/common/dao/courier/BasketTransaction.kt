/*
 * Carries a nullable list of integer ids through an Android Parcel, keeping null distinct from an
 * empty list on the round trip.
 */
package com.cysaria.common.dao.courier

import android.os.Parcel
import android.os.Parcelable

data class BasketTransaction(
    val transactionsId: List<Int>? = listOf()
) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) {
            null
        } else {
            val size = parcel.readInt()
            ArrayList<Int>(size).apply { repeat(size) { add(parcel.readInt()) } }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Presence flag first, then the size and the items
        if (transactionsId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(transactionsId.size)
            transactionsId.forEach { parcel.writeInt(it) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BasketTransaction> {
        override fun createFromParcel(parcel: Parcel): BasketTransaction {
            return BasketTransaction(parcel)
        }

        override fun newArray(size: Int): Array<BasketTransaction?> {
            return arrayOfNulls(size)
        }
    }
}
