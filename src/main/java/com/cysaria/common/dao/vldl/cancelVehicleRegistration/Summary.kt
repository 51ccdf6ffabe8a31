/*
 * Parcels the appointment summary by hand: writeToParcel writes each field in declaration order
 * and the Parcel constructor reads them back in that same order, so adding or moving a field means
 * changing both sides together.
 */
package com.cysaria.common.dao.vldl.cancelVehicleRegistration

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

/**
 * The "_summary" of a cancel-registration reply: the appointment it sets (date, time, location,
 * exam language and whether a translation is given), as the appointment summary elsewhere reads it.
 */
data class Summary(
    @Json(name = "withTranslation")
    val withTranslation: Boolean? = null,
    @Json(name = "examLanguage")
    val examLanguage: String? = null,
    @Json(name = "date")
    val date: String? = null,
    @Json(name = "time")
    val time: String? = null,
    @Json(name = "location")
    val location: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A nullable Boolean takes one or two ints: null writes only 0, true writes 1 then 1, and
        // false writes 1 then 0, which the constructor's first argument undoes.
        if (withTranslation == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (withTranslation) 1 else 0)
        }
        // The strings may be null; writeString and readString carry null through.
        parcel.writeString(examLanguage)
        parcel.writeString(date)
        parcel.writeString(time)
        parcel.writeString(location)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Summary> {
        override fun createFromParcel(parcel: Parcel): Summary = Summary(parcel)

        override fun newArray(size: Int): Array<Summary?> = arrayOfNulls(size)
    }
}
