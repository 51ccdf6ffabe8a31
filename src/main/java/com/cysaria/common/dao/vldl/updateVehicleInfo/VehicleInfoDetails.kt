/*
 * Holds a vehicle's descriptive details, mapped from JSON through Moshi names, and passes them
 * across Android components as a Parcelable. The write and read sides share one field order.
 * Strings are written directly, nulls included, and every Boolean or nested object is preceded by
 * a 0/1 presence flag. Nested plate and insurance objects delegate to their own writeToParcel and
 * creators, so any change to their layouts or to the order here must be made on both sides at
 * once.
 */
package com.cysaria.common.dao.vldl.updateVehicleInfo

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import com.cysaria.common.dao.vldl.PlateCategory
import com.cysaria.common.dao.vldl.vehicleregistration.PlateInfo
import com.squareup.moshi.Json

data class VehicleInfoDetails(
                        @Json(name = "chassisNumber") val chassisNumber: String? = null,
                        @Json(name = "manufacturer") val manufacturer: String? = null,
                        @Json(name = "model") val model: String? = null,
                        @Json(name = "modelYear") val modelYear: String? = null,
                        @Json(name = "color") val color: String? = null,
                        @Json(name = "mortgaged") val mortgaged: Boolean? = null,
                        @Json(name = "plateInfo") val plateInfo: PlateCategory? = null,
                        @Json(name = "plateNumber") val plateNumber: String? = null,
                        @Json(name = "insuranceSummaryInfo") val insuranceSummaryInfo: InsuranceSummary? = null,
                        @Json(name = "plateInfoDTO") val plateInfoDTO: PlateInfo? = null,
                        @Json(name="vehicleClass") val vehicleClass: String? = null):Parcelable{

        /**
         * Returns 0 since nothing written carries file descriptors.
         */
        override fun describeContents(): Int {
                return 0
        }

        override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
                dest.writeString(chassisNumber)
                dest.writeString(manufacturer)
                dest.writeString(model)
                dest.writeString(modelYear)
                dest.writeString(color)
                // Two-int encoding keeps null distinct from false: null writes 0, true writes 1,1,
                // false writes 1,0.
                if(mortgaged == null){
                        dest.writeInt(0)
                }else{
                        dest.writeInt(1)
                        dest.writeInt(if (mortgaged) 1 else 0)
                }
                // When the flag is 0, no PlateCategory bytes follow, and the reader skips straight
                // to plateNumber.
                if(plateInfo == null){
                        dest.writeInt(0)
                }else{
                        dest.writeInt(1)
                        plateInfo.writeToParcel(dest, flags)
                }
                // plateNumber sits between the plateInfo and insurance blocks, and
                // createFromParcel reads its string at the same slot, after any PlateCategory
                // bytes.
                dest.writeString(plateNumber)
                if(insuranceSummaryInfo == null){
                        dest.writeInt(0)
                }else{
                        dest.writeInt(1)
                        insuranceSummaryInfo.writeToParcel(dest, flags)
                }
                if(plateInfoDTO == null){
                        dest.writeInt(0)
                }else{
                        dest.writeInt(1)
                        plateInfoDTO.writeToParcel(dest, flags)
                }
                // vehicleClass is written last; any new constructor field needs a matching write
                // here and read in createFromParcel at the same relative position.
                dest.writeString(vehicleClass)
        }

        companion object CREATOR : android.os.Parcelable.Creator<VehicleInfoDetails> {
                override fun createFromParcel(parcel: android.os.Parcel): VehicleInfoDetails {
                        // Arguments are evaluated left to right, so each read consumes bytes in
                        // written order; a 0 flag yields null without reading further, and the
                        // next field starts right after it.
                        return VehicleInfoDetails(
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                if(parcel.readInt() == 0) null else parcel.readInt() != 0,
                                if(parcel.readInt() != 0) parcelableCreator<PlateCategory>().createFromParcel(parcel) else null,
                                parcel.readString(),
                                if(parcel.readInt() != 0) InsuranceSummary.CREATOR.createFromParcel(parcel) else null,
                                if(parcel.readInt() != 0) parcelableCreator<PlateInfo>().createFromParcel(parcel) else null,
                                parcel.readString()
                        )
                }

                /**
                 * Supplies the typed array Android needs when unparcelling arrays of this class,
                 * with every slot null.
                 */
                override fun newArray(size: Int): Array<VehicleInfoDetails?> {
                        return arrayOfNulls(size)
                }
        }
}
