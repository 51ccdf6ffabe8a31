/*
 * Holds one driver's information as parsed by Moshi, with every field optional and defaulting to
 * null, and flattens it into an Android Parcel. writeToParcel and createFromParcel walk the same
 * seven fields in the same order. Three nested types go through Java serialization. CustomerInfo
 * uses its own Parcelable creator behind a presence flag, and the strings are written directly.
 */
package com.cysaria.docs.dao

import android.os.Parcel
import android.os.Parcelable
import com.cysaria.common.dao.vldl.driverinfo.IndividualProfileDocument
import com.cysaria.common.dao.vldl.driverinfo.WithLenses
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class DriverInfoResponse(
    @Json(name = "drivingLicenseInfo")
    val drivingLicenseInfo: DrivingLicense? = null,

    @Json(name = "individualProfileDocument")
    val individualProfileDocument: IndividualProfileDocument? = null,

    @Json(name = "licenseCustomerInfo")
    val licenseCustomerInfo: CustomerInfo? = null,

    @Json(name = "licenseCustomerPhoto")
    val licenseCustomerPhoto: String? = null,

    @Json(name = "profession")
    val profession: Boolean? = null,

    @Json(name = "withLenses")
    val withLenses: WithLenses? = null,

    @Json(name = "driverPhoto")
    val driverPhoto: String? = null ) : Parcelable {

    companion object CREATOR : Parcelable.Creator<DriverInfoResponse>{
        override fun createFromParcel(parcel: Parcel): DriverInfoResponse {
            // Each read must match the type and position of the corresponding write, or later
            // fields are read from the wrong bytes.
            return DriverInfoResponse(
                parcel.readSerializable() as DrivingLicense?,
                parcel.readSerializable() as IndividualProfileDocument?,
                if (parcel.readInt() == 0) null else CustomerInfo.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readSerializable() as WithLenses?,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DriverInfoResponse?> {
            return arrayOfNulls(size)
        }
    }
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {

        // The cast to Serializable? lets null through, but it throws ClassCastException if the
        // object does not implement Serializable.
        parcel.writeSerializable(drivingLicenseInfo as Serializable?)
        parcel.writeSerializable(individualProfileDocument as Serializable?)
        // A flag of 0 marks a missing CustomerInfo. Otherwise the flag 1 is followed by
        // CustomerInfo's own parcel form.
        if(licenseCustomerInfo == null) parcel.writeInt(0 ) else {
            parcel.writeInt(1)
            licenseCustomerInfo.writeToParcel(parcel, flags)
        }
        parcel.writeString(licenseCustomerPhoto)
        // The nullable Boolean takes two ints. 0 means null. Otherwise a 1 is followed by 1 for
        // true or 0 for false, so false is written as 1, 0.
        if(profession == null) parcel.writeInt(0 ) else {
            parcel.writeInt(1)
            parcel.writeInt(if(profession) 1 else 0)
        }
        parcel.writeSerializable(withLenses as Serializable?)
        parcel.writeString(driverPhoto)
    }
}
