/*
 * Holds one vehicle's details read from JSON through Moshi's field-name mappings, and passes them
 * between Android components by flattening every field into a Parcel. writeToParcel and
 * CREATOR.createFromParcel must walk the fields in the same order. Each nullable non-string field
 * is preceded by an int flag, 0 for null and 1 for present, so the reader knows whether a value
 * follows. Nested objects and list items write themselves and are rebuilt through their own
 * creators.
 */
package com.cysaria.common.dao.vldl.cancelVehicleRegistration

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import com.squareup.moshi.Json

data class VehicleInfoLoadCustomerJourney(

    @Json(name = "chassisNumber")
    val chassisNumber: String? = null,

    @Json(name = "expiryDate")
    val expiryDate: String? = null,

    @Json(name = "manufacturer")
    val manufacturer: String? = null,

    @Json(name = "model")
    val model: String? = null,

    @Json(name = "modelYear")
    val modelYear: Int? = null,

    @Json(name = "color")
    val color: String? = null,

    @Json(name = "colorAr")
    val colorAr: String? = null,

    @Json(name = "vehicleClass")
    val vehicleClass: String? = null,

    @Json(name = "plateInfoDTO")
    val plateInfoDTO: PlateInfoDTOLoadCustomerJourney? = null,

    @Json(name = "vehiclePurpose")
    val vehiclePurpose: VehiclePurposeLoadCustomerJourney? = null,

    @Json(name = "colorList")
    val colorList: List<ColorItem>? = null,

    @Json(name = "hasInsurance")
    val hasInsurance: Boolean? = null,

    @Json(name = "hasInspection")
    val hasInspection: Boolean? = null,

    @Json(name = "ownedPlate")
    val ownedPlate: Boolean? = null
) : Parcelable {
    /**
     * Strings are written directly because Parcel strings carry their own null marker; the field
     * order here is the wire format, so adding, removing or reordering a field needs the same
     * change in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(chassisNumber)
        parcel.writeString(expiryDate)
        parcel.writeString(manufacturer)
        parcel.writeString(model)
        // Example: modelYear 2020 writes 1 then 2020, while null writes only 0, so the reader
        // skips the second read.
        if (modelYear == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(modelYear)
        }
        parcel.writeString(color)
        parcel.writeString(colorAr)
        parcel.writeString(vehicleClass)
        // The nested object writes its own fields right after the flag, so its layout must match
        // what its creator reads.
        if (plateInfoDTO == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            plateInfoDTO.writeToParcel(parcel, flags)
        }
        if (vehiclePurpose == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            vehiclePurpose.writeToParcel(parcel, flags)
        }
        // A list writes the flag, then its size, then each item in order; an empty list writes 1
        // and 0 and reads back as an empty list, not null.
        if (colorList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(colorList.size)
            colorList.forEach { 
                it.writeToParcel(parcel, flags)
            }
        }
        // Booleans become ints: false is 1,0, true is 1,1 and null is a single 0, which keeps all
        // three states apart.
        if (hasInsurance == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (hasInsurance) 1 else 0)
        }
        if (hasInspection == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (hasInspection) 1 else 0)
        }
        if (ownedPlate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (ownedPlate) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VehicleInfoLoadCustomerJourney> {
        /**
         * Arguments follow the constructor's positional order, which must equal the write order;
         * each let reads the flag and reads a value only when the flag is non-zero.
         */
        override fun createFromParcel(parcel: Parcel): VehicleInfoLoadCustomerJourney {
            return VehicleInfoLoadCustomerJourney(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcelableCreator<PlateInfoDTOLoadCustomerJourney>().createFromParcel(parcel) },
                parcel.readInt().let { if (it == 0) null else parcelableCreator<VehiclePurposeLoadCustomerJourney>().createFromParcel(parcel) },
                parcel.readInt().let { if (it == 0) null else (0 until parcel.readInt()).map { parcelableCreator<ColorItem>().createFromParcel(parcel) } },
                parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
                parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
                parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 }
            )
        }

        override fun newArray(size: Int): Array<VehicleInfoLoadCustomerJourney?> {
            return arrayOfNulls(size)
        }
    }
}
