package com.cysaria.docs.dao

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.Stable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The Arabic and English texts of a coded value (nationality, origin, insurance type, plate
 * category, ...), as the docs endpoints send them. Parcelled by hand like its neighbours, which
 * read it back through Description.CREATOR.
 */
@Stable
@JsonClass(generateAdapter = true)
data class Description(
    @Json(name = "ar")
    val ar: String? = null,
    @Json(name = "en")
    val en: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(ar)
        dest.writeString(en)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Description> = object : Parcelable.Creator<Description> {
            override fun createFromParcel(parcel: Parcel): Description =
                Description(parcel.readString(), parcel.readString())

            override fun newArray(size: Int): Array<Description?> = arrayOfNulls(size)
        }
    }
}
