/*
 * Holds a business action, customer info and permit info, with Moshi JSON names, and passes them
 * through an Android Parcel. The write and read sides share one order: a string, the serialized
 * customer, then an int flag followed by the permit fields only when the flag is 1.
 */
package com.cysaria.common.dao.vldl.updateVehicleInfo

import android.os.Parcel
import android.os.Parcelable
import com.cysaria.common.dao.vldl.CustomerInfo
import com.squareup.moshi.Json
import java.io.Serializable

data class VehicleTintingPermitInfo(
    @Json(name = "businessAction")
    val businessAction: String? = null,
    @Json(name = "customerInfo")
    val customerInfo: CustomerInfo? = null,
    @Json(name = "permitInfo")
    val permitInfo: PermitInfo? = null
):Parcelable {
    /**
     * Reads back in exactly the order writeToParcel writes. A flag of 0 restores a null permitInfo
     * without reading any permit data.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readSerializable() as CustomerInfo?,
        if (parcel.readInt() != 0) PermitInfo.createFromParcel(parcel) else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(businessAction)
        parcel.writeSerializable(customerInfo as Serializable?)
        // The flag tells the reader whether permit fields follow inline, because no other marker
        // separates them from later data.
        if (permitInfo == null) {
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            permitInfo.writeToParcel(parcel,flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VehicleTintingPermitInfo> {
        override fun createFromParcel(parcel: Parcel): VehicleTintingPermitInfo {
            return VehicleTintingPermitInfo(parcel)
        }

        override fun newArray(size: Int): Array<VehicleTintingPermitInfo?> {
            return arrayOfNulls(size)
        }
    }

}
