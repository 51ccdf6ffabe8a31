/*
 * Holds a vehicle's details and moves them through an Android Parcel by hand. writeToParcel writes
 * six strings, then each nullable non-string field behind a 0/1 presence int. The CREATOR
 * companion reads them back in the same order, so any added or reordered field must change both
 * sides together.
 */
package com.cysaria.common.dao.vldl.renewVehicle

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import com.cysaria.common.dao.vldl.Source
import com.cysaria.common.dao.vldl.vehicleregistration.PlateInfo

data class VehicleInfoDetails(
    val chassisNumber: String? = null,
    val color: String? = null,
    val colorAr: String? = null,
    val expiryDate: String? = "",
    val manufacturer: String? = "",
    val model: String? = "",
    val modelYear: Int? = 0,
    val plateInfoDTO: PlateInfo? = null,
    val vehiclePurpose: Source? = null

) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(chassisNumber)
        parcel.writeString(color)
        parcel.writeString(colorAr)
        parcel.writeString(expiryDate)
        parcel.writeString(manufacturer)
        parcel.writeString(model)
        // An Int cannot be null in a parcel, so a lone 0 marks null; modelYear 2020 writes 1 then
        // 2020, and the reader's first readInt picks the branch.
        if (modelYear == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(modelYear)
        }
        if (plateInfoDTO == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Nested objects go inline after their flag, so the PlateInfo and Source creators must
            // consume exactly what their writeToParcel wrote, or every later read shifts.
            plateInfoDTO.writeToParcel(parcel, flags)
        }
        if (vehiclePurpose == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            vehiclePurpose.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
    companion object CREATOR :
        Parcelable.Creator<VehicleInfoDetails> {
        /**
         * Arguments are positional, so their order mirrors writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): VehicleInfoDetails {
            return VehicleInfoDetails(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcelableCreator<PlateInfo>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<Source>().createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<VehicleInfoDetails?> {
            return arrayOfNulls(size)
        }
    }
}
