/*
 * Holds engine data that a generated Moshi adapter reads from JSON and that Android passes between
 * components as a Parcelable. writeToParcel and Creator.createFromParcel must stay in step,
 * because each handles the same fields in the same order. Nullable numbers and the nested FuelInfo
 * carry a presence flag.
 */
package com.cysaria.common.dao.vldl.changeVehicleOwnership

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EngineInfo(
    @Json(name = "number")
    val number: String?,

    @Json(name = "power")
    val power: Int?,

    @Json(name = "capacity")
    val capacity: Int?,

    @Json(name = "numberOfCylinders")
    val numberOfCylinders: Int?,

    @Json(name = "fuelInfo")
    val fuelInfo: FuelInfo?,

    @Json(name = "wheelDriveType")
    val wheelDriveType: String?,
): Parcelable {
    override fun describeContents(): Int = 0
    /**
     * This order is the parcel format: number, then flagged power, capacity, cylinders and fuel
     * info, then wheelDriveType. Reordering it breaks the reading of any parcel written this way.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(number)
        // writeInt cannot carry null, so a null Int is written as flag 0 alone, while a value such
        // as 150 is written as 1 then 150.
        if (power == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(power)
        }

        if (capacity == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(capacity)
        }

        if (numberOfCylinders == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(numberOfCylinders)
        }

        if (fuelInfo == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            // FuelInfo is written inline without its class name, so after flag 1 the reader must
            // call FuelInfo.CREATOR directly.
            fuelInfo.writeToParcel(out, flags)
        }

        out.writeString(wheelDriveType)
    }

    class Creator : Parcelable.Creator<EngineInfo> {
        override fun createFromParcel(parcel: Parcel): EngineInfo {
            return EngineInfo(
                number = parcel.readString(),
                power = if (parcel.readInt() == 0) null else parcel.readInt(),
                capacity = if (parcel.readInt() == 0) null else parcel.readInt(),
                numberOfCylinders = if (parcel.readInt() == 0) null else parcel.readInt(),
                fuelInfo = if (parcel.readInt() == 0) null else {
                    FuelInfo.CREATOR.createFromParcel(parcel)
                },
                wheelDriveType = parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<EngineInfo?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, where Android's Parcelable handling looks it
         * up.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<EngineInfo> = Creator()
    }
}
