/*
 * Holds a color entry that a Moshi-generated adapter decodes from JSON, and passes it between
 * Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel must use the same
 * field order and the same null markers, or every later field is read from the wrong position.
 */
package com.cysaria.common.dao.vldl.changeVehicleOwnership


import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Color(
    @field:Json(name = "sequence") val sequence: Int?,
    @field:Json(name = "code") val code: String?,
    @field:Json(name = "name") val name: Name?
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A nullable Int is written as flag 1 followed by the value, or as a lone 0. For example,
        // sequence 3 writes 1,3.
        if (sequence != null){
            parcel.writeInt(1)
            parcel.writeInt(sequence)
        }else {
            parcel.writeInt(0)
        }
        parcel.writeString(code)
        if (name != null){
            parcel.writeInt(1)
            name.writeToParcel(parcel, flags)
        }else {
            parcel.writeInt(0)
        }

    }

    companion object CREATOR : Parcelable.Creator<Color> {
        override fun createFromParcel(parcel: Parcel): Color {
            // Kotlin evaluates arguments left to right, so the reads run flag, sequence, code,
            // flag, name, which is the write order.
            return Color(if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() != 0) Name.CREATOR.createFromParcel(parcel) else null,

            )
        }

        /**
         * Parcelable.Creator requires this for arrays, and every slot starts as null.
         */
        override fun newArray(size: Int): Array<Color?> {
            return arrayOfNulls(size)
        }
    }


}
