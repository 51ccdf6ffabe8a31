/*
 * Moshi-mapped driver customer record that can also be carried in an Android Parcel. The three
 * nested objects are written as Serializable values, and the nullable flag is written as a
 * presence int followed by a value int. The secondary constructor must read everything back in
 * exactly that order.
 */
package com.cysaria.common.dao.vldl.driverinfo

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import java.io.Serializable

data class DriverCustomerInfoResponse(
    @Json(name = "individualProfileDocument")
    val individualProfileDocument: IndividualProfileDocument?,
    @Json(name = "photo")
    val photo: Photo?,
    @Json(name = "drivingLicenseInfoDTO")
    val drivingLicenseInfo: DrivingLicenseInfo?,
    @Json(name = "hasDrivingLicense")
    val hasDrivingLicense: Boolean? = false,
) : Parcelable {
    /**
     * Reads fields in the same order writeToParcel writes them; one shifted read would misassign
     * every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readSerializable() as IndividualProfileDocument?,
        parcel.readSerializable() as Photo?,
        parcel.readSerializable() as DrivingLicenseInfo?,
        // A presence flag precedes the boolean value
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 }
        ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(individualProfileDocument as Serializable?)
        parcel.writeSerializable(photo as Serializable?)
        parcel.writeSerializable(drivingLicenseInfo as Serializable?)
        // Null writes a single 0, so the reader stops after one int; true writes 1,1 and false
        // writes 1,0.
        if (hasDrivingLicense == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (hasDrivingLicense) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android uses this to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<DriverCustomerInfoResponse> {
        override fun createFromParcel(parcel: Parcel): DriverCustomerInfoResponse {
            return DriverCustomerInfoResponse(parcel)
        }

        override fun newArray(size: Int): Array<DriverCustomerInfoResponse?> {
            return arrayOfNulls(size)
        }
    }

}
