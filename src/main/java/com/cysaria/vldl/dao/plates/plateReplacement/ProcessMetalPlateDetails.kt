/*
 * Holds metal plate details, namely a localized name, front and back sizes, a logo type and an
 * extra-plate flag, for Moshi JSON mapping and for Parcel transport. The private constructor
 * mirrors writeToParcel field for field. Nullable fields that are not strings travel behind a
 * presence int, so null survives the round trip.
 */
package com.cysaria.vldl.dao.plates.plateReplacement

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class ProcessMetalPlateDetails(
    @Json(name = "name")
    val name: LocalizedString? = null,

    @Json(name = "frontPlateSize")
    val frontPlateSize: String?,

    @Json(name = "backPlateSize")
    val backPlateSize: String?,

    @Json(name = "plateLogoType")
    val plateLogoType: String?,

    @Json(name = "hasExtraPlate")
    val hasExtraPlate: Boolean?
):Parcelable{
    /**
     * LocalizedString is rebuilt through parcelableCreator, which looks up its creator by type,
     * and not through a CREATOR field reference.
     */
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0)
            parcelableCreator<LocalizedString>().createFromParcel(parcel)
        else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0)
        parcel.readInt()!= 0
        else null
    ) {
    }

    /**
     * The name goes first behind a presence flag, then the three size and logo strings, each of
     * which writeString can carry as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (name == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            name.writeToParcel(parcel, flags)

        }
        parcel.writeString(frontPlateSize)
        parcel.writeString(backPlateSize)
        parcel.writeString(plateLogoType)
        // A nullable Boolean takes two ints, a presence flag and then the value: null writes 0,
        // true writes 1 then 1, and false writes 1 then 0.
        if (hasExtraPlate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (hasExtraPlate) 1 else 0)
        }
   }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProcessMetalPlateDetails> {
            override fun createFromParcel(parcel: Parcel): ProcessMetalPlateDetails {
                return ProcessMetalPlateDetails(parcel)
            }

            override fun newArray(size: Int): Array<ProcessMetalPlateDetails?> {
                return arrayOfNulls(size)
            }
        }
    }
}
