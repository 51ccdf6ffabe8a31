/*
 * Describes one driving institute package (price, ID, name) read from JSON through Moshi and
 * passed between Android components as a Parcel, where the reader must consume price, packageID
 * and packageName in exactly the order the writer produced them.
 */
package com.cysaria.vldl.dao.driverLicenseNew.issueNew

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DrivingInstitutePackage(
    @Json(name = "price") val price: Int?,
    @Json(name = "dIPackageID") val packageID: String?,
    @Json(name = "packageName") val packageName: String?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null price is written as the single int 0, and a price of 150 becomes 1 followed by
        // 150.
        if (price == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(price)
        }
        dest.writeString(packageID)
        dest.writeString(packageName)
    }

    companion object CREATOR : Parcelable.Creator<DrivingInstitutePackage> {
        override fun createFromParcel(parcel: Parcel): DrivingInstitutePackage {
            // The flag decides whether a second int is read, keeping the read position in step
            // with writeToParcel.
            val price =
                if (parcel.readInt() == 0)
                    null
                else
                    parcel.readInt()

            val packageID = parcel.readString()

            val packageName = parcel.readString()

            return DrivingInstitutePackage(price, packageID, packageName)
        }

        override fun newArray(size: Int): Array<DrivingInstitutePackage?> {
            return arrayOfNulls(size)
        }
    }
}
