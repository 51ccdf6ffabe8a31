/*
 * Models a mortgage provider with Arabic and English names and an optional trade licence, parsed
 * from JSON by Moshi and flattened into a Parcel by hand. The optional nested object is written
 * behind an int flag so the reader knows whether its fields follow.
 */
package com.cysaria.docs.dao

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MortgageProvider (
    @Json(name = "tradeLicenseInfo")
    val tradeLicenseInfo: TradeLicenseInfo? = null,
    @Json(name = "arabicName")
    val arabicName: String,
    @Json(name = "englishName")
    val englishName: String
): Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A 0 flag alone marks a missing licence; 1 means the licence's own fields follow inline,
        // before the two names.
        if (tradeLicenseInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            tradeLicenseInfo.writeToParcel(dest, flags)
        }
        dest.writeString(arabicName)
        dest.writeString(englishName)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MortgageProvider> = Creator()
    }

    class Creator : Parcelable.Creator<MortgageProvider> {
        /**
         * Reads the flag, then the licence only when the flag is nonzero, then the names, matching
         * the write order exactly.
         */
        override fun createFromParcel(parcel: Parcel): MortgageProvider =
            MortgageProvider(
                if (parcel.readInt() == 0) null else parcelableCreator<TradeLicenseInfo>().createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!
            )

        override fun newArray(size: Int): Array<MortgageProvider?> = arrayOfNulls(size)
    }
}
