/*
 * Holds a plate number and an optional plate category, read from JSON through a generated Moshi
 * adapter and passed between Android components as a Parcelable whose hand-written read and write
 * steps mirror each other.
 */
package com.cysaria.common.dao.vldl.changeVehicleOwnership

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlateNumberDetailsVehicleOwnership(
    @Json(name = "plateNumber")
    val plateNumber: String?,
    @Json(name = "plateCategory")
    val plateCategory: PlateCategoryVehicleOwnership?,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<PlateNumberDetailsVehicleOwnership> {
        override fun createFromParcel(parcel: Parcel): PlateNumberDetailsVehicleOwnership {
            return PlateNumberDetailsVehicleOwnership(parcel)
        }

        override fun newArray(size: Int): Array<PlateNumberDetailsVehicleOwnership?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads fields in the same order writeToParcel writes them: the string first, then an int flag
     * where 0 means the category was null and any other value means its data follows.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcelableCreator<PlateCategoryVehicleOwnership>().createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(plateNumber)
        if (plateCategory == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            plateCategory.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
