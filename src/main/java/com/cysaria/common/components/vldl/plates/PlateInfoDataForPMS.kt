/*
 * Carries one plate's details between Android components as a Parcelable. Because a Parcel is read
 * back by position, writeToParcel and CREATOR.createFromParcel must keep the same field order.
 * Enums are stored as their name strings and rebuilt with valueOf.
 */
package com.cysaria.common.components.vldl.plates

import android.os.Parcel
import android.os.Parcelable
import com.cysaria.common.utils.constants.plateFeature.PlateLogo
import com.cysaria.common.utils.constants.plateFeature.PlateSize

data class PlateInfoDataForPMS(
    val plateCategoryCode: String = "PRIVATE",
    val plateCode: String = "",
    val plateNumber: String = "",
    val plateId: Int = 0,
    val logo: PlateLogo = PlateLogo.NORMAL,
    val plateSize: PlateSize = PlateSize.LONG,
    val buyingPrice: String? = null,
    val plateType: String? = null,
    val frontPlateSize: PlateSize? = null,
    val backPlateSize: PlateSize? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(plateCategoryCode)
        parcel.writeString(plateCode)
        parcel.writeString(plateNumber)
        parcel.writeInt(plateId)
        // Because enums are stored by name, renaming a PlateLogo or PlateSize constant stops older
        // parcels from reading back, since valueOf throws IllegalArgumentException for an unknown
        // name.
        parcel.writeString(logo.name)
        parcel.writeString(plateSize.name)
        // These two may be null; writeString stores the null and readString returns it, so unlike
        // the sizes they need no presence flag.
        parcel.writeString(buyingPrice)
        parcel.writeString(plateType)
        // Nullable sizes are written behind a presence flag (0 = absent, 1 = present)
        if (frontPlateSize == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(frontPlateSize.name)
        }
        if (backPlateSize == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(backPlateSize.name)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlateInfoDataForPMS> {
        override fun createFromParcel(parcel: Parcel): PlateInfoDataForPMS {
            // The arguments are positional and must follow the write order. The !! reads hold only
            // because those fields are non-null when written. Each optional size reads its flag
            // Int first and reads the name string only when the flag is nonzero.
            return PlateInfoDataForPMS(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                PlateLogo.valueOf(parcel.readString()!!),
                PlateSize.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else PlateSize.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else PlateSize.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<PlateInfoDataForPMS?> {
            return arrayOfNulls(size)
        }
    }
}
