/*
 * Holds a vehicle's summary, decoded from JSON by a Moshi-generated adapter, and lets it travel in
 * an Android Parcel. The JSON key "class" maps onto vehicleClass. A Parcel carries no field names,
 * so writeToParcel and the Parcel constructor must keep the same field order. Nested objects are
 * written by their own writeToParcel and rebuilt by their creators, so any added field needs a
 * matching write and read at the same position.
 */
package com.cysaria.docs.dao

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VehicleSummaryInfo(
    @Json(name = "chassisNumber")
    val chassisNumber: String,

    @Json(name = "numberOfDoors")
    val numberOfDoors: Int,

    @Json(name = "emptyWeight")
    val emptyWeight: Int,

    @Json(name = "grossWeight")
    val grossWeight: Int,

    @Json(name = "numberOfAxles")
    val numberOfAxles: Int,

    @Json(name = "odometerReading")
    val odometerReading: Int,

    @Json(name = "engineInfo")
    val engineInfo: EngineInfo,

    @Json(name = "manufacturer")
    val manufacturer: Manufacturer,

    @Json(name = "vehiclePurpose")
    val vehiclePurpose: VehiclePurpose?,

    @Json(name = "color")
    val color: List<Color>,

    @Json(name = "numberOfPassengers")
    val numberOfPassengers: Int,

    @Json(name = "class")
    val vehicleClass: VehicleClass
) : Parcelable {
    /**
     * Reads values in exactly the order writeToParcel wrote them; if the chassis string comes back
     * null, the !! throws a NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        EngineInfo.CREATOR.createFromParcel(parcel),
        Manufacturer.CREATOR.createFromParcel(parcel),
        parcel.readInt().let { if (it == 0) null else VehiclePurpose.CREATOR.createFromParcel(parcel) },
        MutableList(parcel.readInt()) { Color.CREATOR.createFromParcel(parcel) },
        parcel.readInt(),
        parcelableCreator<VehicleClass>().createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(chassisNumber)
        parcel.writeInt(numberOfDoors)
        parcel.writeInt(emptyWeight)
        parcel.writeInt(grossWeight)
        parcel.writeInt(numberOfAxles)
        parcel.writeInt(odometerReading)
        engineInfo.writeToParcel(parcel, flags)
        manufacturer.writeToParcel(parcel, flags)
        // A 0 or 1 marker goes before the optional purpose, so the reader knows whether a
        // VehiclePurpose follows; a null purpose writes only the 0.
        if (vehiclePurpose == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            vehiclePurpose.writeToParcel(parcel, flags)
        }
        // The count goes first so the reader can size its list; two colors, for example, write 2
        // and then each color's fields.
        parcel.writeInt(color.size)
        color.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(numberOfPassengers)
        vehicleClass.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0

    /**
     * Android finds the creator by the name CREATOR; newArray returns a null-filled array of the
     * requested size.
     */
    companion object CREATOR : Parcelable.Creator<VehicleSummaryInfo> {
        override fun createFromParcel(parcel: Parcel): VehicleSummaryInfo {
            return VehicleSummaryInfo(parcel)
        }

        override fun newArray(size: Int): Array<VehicleSummaryInfo?> {
            return arrayOfNulls(size)
        }
    }
}
