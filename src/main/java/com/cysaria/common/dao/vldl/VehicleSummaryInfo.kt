/*
 * Holds a vehicle's summary details, which a Moshi-generated adapter fills from JSON and which
 * pass between Android components as a Parcelable. writeToParcel and the Parcel constructor must
 * handle the fields in the same order, because a Parcel stores no field names. After
 * chassisNumber, each nullable field is written as an int flag (0 for null, 1 for present),
 * followed by its value when present. Nested objects write themselves through their own
 * writeToParcel and are rebuilt by their creators.
 */
package com.cysaria.common.dao.vldl

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VehicleSummaryInfo(
    @Json(name = "chassisNumber")
    val chassisNumber: String?,
    @Json(name = "numberOfDoors")
    val numberOfDoors: Int?,
    @Json(name = "emptyWeight")
    val emptyWeight: Int?,
    @Json(name = "grossWeight")
    val grossWeight: Int?,
    @Json(name = "numberOfAxles")
    val numberOfAxles: Int?,
    @Json(name = "odometerReading")
    val odometerReading: Int?,
    @Json(name = "engineInfo")
    val engineInfo: EngineInfo?,
    @Json(name = "manufacturer")
    val manufacturer: Manufacturer?,
    @Json(name = "color")
    val color: List<VehicleColor>?,
    @Json(name = "numberOfPassengers")
    val numberOfPassengers: Int?,
    @Json(name = "class")
    val vehicleClass: VehicleClass?
) : Parcelable {
    /**
     * Reads the fields back in writeToParcel's order. For each flagged field, takeIf turns a 0
     * flag into null and skips the value read; for example, numberOfDoors 4 is stored as 1 then 4,
     * and null as a lone 0.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readInt().takeIf { it != 0 }?.let { parcelableCreator<EngineInfo>().createFromParcel(parcel) },
        parcel.readInt().takeIf { it != 0 }?.let { parcelableCreator<Manufacturer>().createFromParcel(parcel) },
        parcel.readInt().takeIf { it != 0 }?. let {
            // A present color list arrives as a count followed by that many VehicleColor records,
            // so an empty list comes back as an empty ArrayList, not null.
            ArrayList<VehicleColor>().apply {
                parcel.apply {
                    repeat(readInt()) {
                        add(VehicleColor.CREATOR.createFromParcel(parcel))
                    }
                }
            }
        },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readInt().takeIf { it != 0 }?. let {
            parcelableCreator<VehicleClass>().createFromParcel(parcel)
        },
    )

    /**
     * chassisNumber goes through writeString, which records null on its own, so it needs no
     * separate flag.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(chassisNumber)
        parcel.apply {
            if (numberOfDoors == null) writeInt(0) else {
                writeInt(1)
                writeInt(numberOfDoors)
            }
            if (emptyWeight == null) writeInt(0) else {
                writeInt(1)
                writeInt(emptyWeight)
            }
            if (grossWeight == null) writeInt(0) else {
                writeInt(1)
                writeInt(grossWeight)
            }
            if (numberOfAxles == null) writeInt(0) else {
                writeInt(1)
                writeInt(numberOfAxles)
            }
            if (odometerReading == null) writeInt(0) else {
                writeInt(1)
                writeInt(odometerReading)
            }
            if (engineInfo == null) writeInt(0) else {
                writeInt(1)
                engineInfo.writeToParcel(this, flags)
            }
            if (manufacturer == null) writeInt(0) else {
                writeInt(1)
                manufacturer.writeToParcel(this, flags)
            }
            if (color == null) writeInt(0) else {
                writeInt(1)
                // The size comes before the elements so the reader knows how many records to read;
                // two colors produce 1, 2, then both records.
                writeInt(color.size)
                color.forEach { it.writeToParcel(this, flags) }
            }
            if (numberOfPassengers == null) writeInt(0) else {
                writeInt(1)
                writeInt(numberOfPassengers)
            }
            if (vehicleClass == null) writeInt(0) else {
                writeInt(1)
                vehicleClass.writeToParcel(this, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the static CREATOR field to unparcel this type, and this named companion
     * supplies it. newArray returns an all-null array of the requested size.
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
