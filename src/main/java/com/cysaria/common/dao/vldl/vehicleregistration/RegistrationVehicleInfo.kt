/*
 * Carries a registered vehicle's details between Android components by flattening them into a
 * Parcel by hand. writeToParcel and the Parcel constructor must handle the same fields in the same
 * order. Each nullable nested object is preceded by a 1/0 presence int, and each Boolean is stored
 * as an int.
 */
package com.cysaria.common.dao.vldl.vehicleregistration

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable

data class RegistrationVehicleInfo(
    val chassisNumber: String? = "",
    val expiryDate: String? = "",
    val manufacturer: String? = "",
    val model: ModelVehicle? = null,
    val mortgaged: Boolean = false,
    val vehicleClass: String? = "",
    val plateInfo: PlateInfo? = null,
    val ownedPlate: Boolean = false
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them, because a mismatch shifts every
     * later read. The "" defaults do not apply here, so null strings stay null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else ModelVehicle.CREATOR.createFromParcel(parcel),
        parcel.readInt() != 0,
        parcel.readString(),
        if (parcel.readInt() != 0) parcelableCreator<PlateInfo>().createFromParcel(parcel) else null,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(chassisNumber)
        parcel.writeString(expiryDate)
        parcel.writeString(manufacturer)
        // Writes 0 for a missing model so the reader skips it, or 1 followed by the model's own
        // fields.
        if (model == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            model.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (mortgaged) 1 else 0)
        parcel.writeString(vehicleClass)
        if (plateInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            plateInfo.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (ownedPlate) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RegistrationVehicleInfo> {
            override fun createFromParcel(parcel: Parcel): RegistrationVehicleInfo {
                return RegistrationVehicleInfo(parcel)
            }

            override fun newArray(size: Int): Array<RegistrationVehicleInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
