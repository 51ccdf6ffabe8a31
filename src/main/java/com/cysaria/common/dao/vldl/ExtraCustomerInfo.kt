/*
 * Holds optional customer details parsed from JSON by a generated Moshi adapter, with keys given
 * by each @Json name, and passes them between Android components as a Parcelable. writeToParcel
 * and CREATOR.createFromParcel must handle the fields in the same order, because a Parcel is read
 * back by position.
 */
package com.cysaria.common.dao.vldl

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExtraCustomerInfo(
    @Json(name = "preferredLanguage")
    val preferredLanguage: String? = null,
    @Json(name = "categoryInfo")
    val customerCategoryInfo: CustomerCategoryInfo? = null,
    @Json(name = "status")
    val status: String? = null,
    @Json(name = "nationality")
    val nationality: Nationality? = null,
    @Json(name = "profession")
    val profession: CodeAndNameResponse? = null,
    @Json(name = "sponsor")
    val sponsor: UserSponsorResponse? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(preferredLanguage)
        // Each nested Parcelable field is preceded by a 0/1 presence flag, so the reader knows
        // whether a nested record follows. Strings need no flag because writeString accepts null.
        if (customerCategoryInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            customerCategoryInfo.writeToParcel(parcel, flags)
        }
        parcel.writeString(status)
        // nationality goes through Java serialization and is cast back to Nationality? when read.
        parcel.writeSerializable(nationality)
        if (profession == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            profession.writeToParcel(parcel, flags)
        }
        if (sponsor == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            sponsor.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExtraCustomerInfo> {
        override fun createFromParcel(parcel: Parcel): ExtraCustomerInfo {
            // Arguments are read in exactly the order writeToParcel wrote them. For example, a
            // categoryInfo flag of 0 gives null and consumes no nested bytes, so the next read is
            // the status string.
            return ExtraCustomerInfo(
                parcel.readString(),
                if (parcel.readInt() == 0) null else CustomerCategoryInfo.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readSerializable() as Nationality?,
                if (parcel.readInt() == 0) null else CodeAndNameResponse.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<UserSponsorResponse>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ExtraCustomerInfo?> {
            return arrayOfNulls(size)
        }
    }
}
