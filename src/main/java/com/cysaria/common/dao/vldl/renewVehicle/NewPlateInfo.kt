/*
 * Holds optional metal-plate and plate-number detail objects and copies them through an Android
 * Parcel by hand. Each field is written as a presence int, followed when present by the nested
 * object's own data. createFromParcel reads them back in the same order, metalPlateDetails then
 * plateNumberDetails.
 */
package com.cysaria.common.dao.vldl.renewVehicle

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import com.cysaria.common.dao.vldl.MetalPlateDetails
import com.cysaria.common.dao.vldl.PlateNumberDetails

data class NewPlateInfo(
    val metalPlateDetails: MetalPlateDetails? = null,
    val plateNumberDetails: PlateNumberDetails? = null
) : Parcelable {

    // Every nullable value is preceded by a presence flag (0 = null, 1 = present).
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (metalPlateDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested object writes its fields directly after the flag, so the reader must pass
            // the parcel to that type's creator at exactly this position.
            metalPlateDetails.writeToParcel(parcel, flags)
        }
        if (plateNumberDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            plateNumberDetails.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        // 0 means the parcelled contents hold no file descriptors.
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NewPlateInfo> =
            object : Parcelable.Creator<NewPlateInfo> {
                override fun createFromParcel(parcel: Parcel): NewPlateInfo {
                    return NewPlateInfo(
                        metalPlateDetails = if(parcel.readInt()==0){
                             null
                        }else{
                            // The MetalPlateDetails creator must consume exactly what its
                            // writeToParcel wrote, or the plateNumberDetails flag would be read
                            // from the wrong position.
                            parcelableCreator<MetalPlateDetails>().createFromParcel(parcel)
                        },
                        plateNumberDetails = if(parcel.readInt()==0) null else parcelableCreator<PlateNumberDetails>().createFromParcel(
                            parcel
                        )
                    )
                }

                override fun newArray(size: Int): Array<NewPlateInfo?> {
                    // Returns an array of nulls of the requested size for the framework to fill.
                    return arrayOfNulls(size)
                }
            }
    }
}
