/*
 * Wraps the vehicle specs and status details of an ownership response in one object that Moshi
 * parses from JSON and that can travel as a Parcelable. Either nested value may be absent, so
 * writeToParcel puts a presence flag before each one. The parcel constructor reads those flags
 * back in the same order: specs first, then status details.
 */
package com.cysaria.common.dao.vldl.changeVehicleOwnership

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VehicleDataResponseVehicleOwnershipResponse(

    @Json(name = "vehicleSpecs")
    val vehicleSpecs: VehicleSpecsVehicleOwnership?,
    @Json(name = "statusDetails")
    val statusDetails: StatusDetailsVehicleOwnership?
) : Parcelable {
    // A leading int flag marks whether each nested value is present
    constructor(parcel: Parcel) : this(if (parcel.readInt() == 0) null else parcelableCreator<VehicleSpecsVehicleOwnership>().createFromParcel(parcel), if (parcel.readInt() == 0) null else StatusDetailsVehicleOwnership.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The specs flag and fields must come before the status flag. With no specs and status
        // present, the parcel holds 0, then 1, then the status fields.
        if (vehicleSpecs == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            vehicleSpecs.writeToParcel(parcel, flags)
        }
        if (statusDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            statusDetails.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VehicleDataResponseVehicleOwnershipResponse> {
            // Delegates to the parcel constructor, which gets the specs creator through
            // parcelize's lookup and reads status details through its CREATOR field.
            override fun createFromParcel(parcel: Parcel): VehicleDataResponseVehicleOwnershipResponse {
                return VehicleDataResponseVehicleOwnershipResponse(parcel)
            }

            override fun newArray(size: Int): Array<VehicleDataResponseVehicleOwnershipResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
