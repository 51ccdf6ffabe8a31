/*
 * Holds a code string and an optional Name, which Moshi decodes from JSON. In a Parcel it is the
 * code string, then a presence int, then the Name's own data when present.
 */
package com.cysaria.common.dao.vldl.changeVehicleOwnership


import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Emirate(
    @field:Json(name = "code") val code: String?,
    @field:Json(name = "name") val name: Name?
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        if (name != null){
            parcel.writeInt(1)
            name.writeToParcel(parcel, flags)
        }else {
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<Emirate> {
        override fun createFromParcel(parcel: Parcel): Emirate {
            // code is read first because writeToParcel writes it before the Name flag. Swapping
            // the order would misread both.
            return Emirate(
                parcel.readString(),
                if (parcel.readInt() == 0) null else Name.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Emirate?> {
            return arrayOfNulls(size)
        }
    }

}
