/*
 * Pairs a LicenseCustomerInfo with a HandbookInfo, read from JSON by Moshi and parcelled as one
 * object. Each nested object is preceded by an int flag, 0 for null and 1 for present, and then
 * the nested type writes its own fields into the same parcel.
 */
package com.cysaria.vldl.dao.driverLicenseNew.issueNew

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.cysaria.vldl.dao.driver.detailedInfo.LicenseCustomerInfo
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HandbookProductJsonType(
    @Json(name = "customerInfo")
    val customerInfo: LicenseCustomerInfo?,
    @Json(name = "handbookInfo")
    val handbookInfo: HandbookInfo?,
) : Parcelable {
    /**
     * The flag int is always consumed first, so a 0 uses only that int and the next read starts at
     * the following field.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcelableCreator<LicenseCustomerInfo>().createFromParcel(parcel),
        if (parcel.readInt() == 0) null else HandbookInfo.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (customerInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Fields are written inline with no class name, so the reader must already know the
            // nested type.
            customerInfo.writeToParcel(parcel, flags)
        }
        if (handbookInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            handbookInfo.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HandbookProductJsonType> {
        override fun createFromParcel(parcel: Parcel): HandbookProductJsonType {
            return HandbookProductJsonType(parcel)
        }

        override fun newArray(size: Int): Array<HandbookProductJsonType?> {
            return arrayOfNulls(size)
        }
    }

}
