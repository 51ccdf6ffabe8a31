/*
 * Holds a flat's address lines, recipient name, floor and flat number, plus an optional area,
 * city, country and preferred-address flag, and implements Parcelable by hand. writeToParcel
 * writes fields in declaration order and the Parcel constructor reads them back in that same
 * order, so adding or reordering a field means changing both. Nested objects are written through
 * their own writeToParcel and read back through their creators.
 */
package com.cysaria.common.dao.courier

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable

data class Flat(
    val area: AreaAramex? = null,
    val buildingName: String? = null,
    val city: City? = null,
    val country: DeliveryTypeCountriesResponse? = null,
    val firstAddress: String? = "",
    val secondAddress: String? = "",
    val firstName: String? = null,
    val flatNo: String? = "",
    val floor: String? = "",
    val lastName: String? = null,
    val preferredAddress: Boolean? = null
) : Parcelable {
    // nullable values are preceded by a 0/1 presence flag
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcelableCreator<AreaAramex>().createFromParcel(parcel),
        parcel.readString(),
        if (parcel.readInt() == 0) null else City.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else DeliveryTypeCountriesResponse.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Strings get no presence flag because writeString records null itself; only the nested
     * objects and the Boolean need one.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (area == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The area writes its own fields inline here, so its creator must read them back at
            // exactly this position in the parcel.
            area.writeToParcel(parcel, flags)
        }
        parcel.writeString(buildingName)
        if (city == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            city.writeToParcel(parcel, flags)
        }
        if (country == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            country.writeToParcel(parcel, flags)
        }
        parcel.writeString(firstAddress)
        parcel.writeString(secondAddress)
        parcel.writeString(firstName)
        parcel.writeString(flatNo)
        parcel.writeString(floor)
        parcel.writeString(lastName)
        // preferredAddress uses two ints when present: the flag, then 1 for true or 0 for false.
        // So false is written as 1, 0, while null is a single 0.
        if (preferredAddress == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (preferredAddress) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<Flat> {
        override fun createFromParcel(parcel: Parcel): Flat {
            return Flat(parcel)
        }

        override fun newArray(size: Int): Array<Flat?> {
            return arrayOfNulls(size)
        }
    }
}
