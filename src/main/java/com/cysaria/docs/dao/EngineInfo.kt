/*
 * Describes an engine that Moshi reads from JSON and Android passes in a Parcel. writeToParcel and
 * CREATOR.createFromParcel must handle fields in the same order. The nested FuelInfo is flattened
 * into the same parcel between the cylinder count and the wheel drive type.
 */
package com.cysaria.docs.dao

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EngineInfo(
    @Json(name = "number")
    val number:String,
    @Json(name = "power")
    val power:Int,
    @Json(name = "capacity")
    val capacity:Int,
    @Json(name = "numberOfCylinders")
    val numberOfCylinders:Int,
    @Json(name = "fuelInfo")
    val fuelInfo: FuelInfo,
    @Json(name ="wheelDriveType")
    val wheelDriveType: String?
):Parcelable{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(number)
        parcel.writeInt(power)
        parcel.writeInt(capacity)
        parcel.writeInt(numberOfCylinders)
        // Fuel info is written inline, without a class name header
        fuelInfo.writeToParcel(parcel, flags)
        parcel.writeString(wheelDriveType)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so Kotlin exposes it as the static CREATOR field that
     * Android's parcel code looks up.
     */
    companion object CREATOR : Parcelable.Creator<EngineInfo> {
        override fun createFromParcel(parcel: Parcel): EngineInfo {
            // Reads back in write order: one string, three ints, FuelInfo's three strings, then
            // the nullable drive type. Any mismatch shifts every later read.
            return EngineInfo(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                FuelInfo.createFromParcel(parcel),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<EngineInfo?> {
            return arrayOfNulls(size)
        }
    }
}
