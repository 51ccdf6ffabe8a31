/*
 * Carries vehicle details that Moshi fills from JSON and lets them pass between Android components
 * as a Parcelable. Moshi maps each JSON key to a constructor parameter through @Json.
 * writeToParcel and CREATOR.createFromParcel flatten and rebuild the same fields by hand. A Parcel
 * is read back in sequence with no field names, so both methods must keep exactly the same field
 * order. Nested Color, PlateInfo and VehiclePurpose objects write and read their own data inline
 * in that stream.
 */
package com.cysaria.common.dao.vldl.cancelVehicleRegistration

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import com.squareup.moshi.Json

/**
 * Every field is nullable and defaults to null, so Moshi can still build an instance when a key is
 * absent.
 */
data class VehicleInfo(
    @Json(name = "chassisNumber")
    val chassisNumber: String? = null,
    @Json(name = "color")
    val color: String? = null,
    @Json(name = "colorList")
    val colorList: List<Color>? = null,
    @Json(name = "colorMultilingual")
    val colorMultilingual: String? = null,
    @Json(name = "expiryDate")
    val expiryDate: String? = null,
    @Json(name = "hasInspection")
    val hasInspection: Boolean? = null,
    @Json(name = "hasInsurance")
    val hasInsurance: Boolean? = null,
    @Json(name = "manufacturer")
    val manufacturer: String? = null,
    @Json(name = "model")
    val model: String? = null,
    @Json(name = "modelYear")
    val modelYear: Int? = null,
    @Json(name = "ownedPlate")
    val ownedPlate: Boolean? = null,
    @Json(name = "plateInfoDTO")
    val plateInfo: PlateInfo? = null,
    @Json(name = "vehicleClass")
    val vehicleClass: String? = null,
    @Json(name = "vehiclePurpose")
    val vehiclePurpose: VehiclePurpose? = null
) : Parcelable {
    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(chassisNumber)
        parcel.writeString(color)
        // The list is written as a presence flag, then its size, then each Color in order. An
        // empty list writes 1 then 0, which reads back as an empty list rather than null.
        if (colorList == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(colorList.size)
            for (item in colorList) item.writeToParcel(parcel, flags)
        }
        parcel.writeString(colorMultilingual)
        parcel.writeString(expiryDate)
        // A nullable Boolean takes up to two ints. hasInspection = false writes 1 then 0, while
        // null writes only a single 0.
        if (hasInspection == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (hasInspection) 1 else 0)
        }
        if (hasInsurance == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (hasInsurance) 1 else 0)
        }
        parcel.writeString(manufacturer)
        parcel.writeString(model)
        // A modelYear of 2020 writes 1 then 2020, and a null year writes just 0, so the reader
        // must check the flag before it reads a value.
        if (modelYear == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(modelYear)
        }
        if (ownedPlate == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (ownedPlate) 1 else 0)
        }
        // PlateInfo appends its own fields here, and its creator must read back exactly those
        // fields for the later reads to stay aligned.
        if (plateInfo == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            plateInfo.writeToParcel(parcel, flags)
        }
        parcel.writeString(vehicleClass)
        if (vehiclePurpose == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            vehiclePurpose.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VehicleInfo> = object : Parcelable.Creator<VehicleInfo> {
            override fun createFromParcel(parcel: Parcel): VehicleInfo {
                val chassisNumber = parcel.readString()
                val color = parcel.readString()
                // The first readInt consumes the presence flag, so the next int read is the list
                // size.
                val colorList: List<Color>? = if (parcel.readInt() == 0) null else {
                    val colorList0 = mutableListOf<Color>()
                    val colorListSize = parcel.readInt()
                    for (i in 0 until colorListSize) {
                        // parcelableCreator obtains Color's CREATOR from the reified type, and
                        // each call reads one Color's fields.
                        colorList0 += parcelableCreator<Color>().createFromParcel(parcel)
                    }
                    colorList0
                }
                val colorMultilingual = parcel.readString()
                val expiryDate = parcel.readString()
                // Any non-zero second int becomes true, which matches the 1 or 0 that the writer
                // stored.
                val hasInspection: Boolean? = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val hasInsurance: Boolean? = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val manufacturer = parcel.readString()
                val model = parcel.readString()
                val modelYear: Int? = if (parcel.readInt() == 0) null else parcel.readInt()
                val ownedPlate: Boolean? = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val plateInfo: PlateInfo? = if (parcel.readInt() == 0) null else parcelableCreator<PlateInfo>().createFromParcel(parcel)
                val vehicleClass = parcel.readString()
                val vehiclePurpose: VehiclePurpose? = if (parcel.readInt() == 0) null else parcelableCreator<VehiclePurpose>().createFromParcel(parcel)
                // Arguments are passed by position in declaration order, so swapping two fields of
                // the same type would compile but silently misassign them.
                return VehicleInfo(
                    chassisNumber,
                    color,
                    colorList,
                    colorMultilingual,
                    expiryDate,
                    hasInspection,
                    hasInsurance,
                    manufacturer,
                    model,
                    modelYear,
                    ownedPlate,
                    plateInfo,
                    vehicleClass,
                    vehiclePurpose
                )
            }

            // Supplies a sized array of nulls for when Parcel reads typed arrays of this class.
            override fun newArray(size: Int): Array<VehicleInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
