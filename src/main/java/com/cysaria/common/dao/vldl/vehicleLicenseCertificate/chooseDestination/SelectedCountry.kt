/*
 * Pairs a country code with its two-language NameInfo for JSON and Parcel transport. The nested
 * name is parcelled by calling NameInfo's own write and create methods after a presence flag.
 */
package com.cysaria.common.dao.vldl.vehicleLicenseCertificate.chooseDestination

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SelectedCountry(

    @Json(name = "code")
    val code: String?,


    @Json(name = "name")
    val name: NameInfo?
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.code)
        // A 0/1 flag marks whether a name follows, because NameInfo writes no marker of its own;
        // for example, a null name writes the code, then 0, and nothing more, and createFromParcel
        // reads that flag before deciding to call NameInfo.CREATOR.
        if (name == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            name.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SelectedCountry> {
        override fun createFromParcel(parcel: Parcel): SelectedCountry {
            return SelectedCountry(
                code = parcel.readString(),
                name = if (parcel.readInt() == 0) null else NameInfo.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<SelectedCountry?> {
            return arrayOfNulls(size)
        }
    }

}
