/*
 * Parcelable holder for the optional front and back image URIs that FullLicenseScreenRoute hands
 * to its screen.
 */
package com.cysaria.docs.ui_new.navigation

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class FullLicenseScreenRouteExtra(
    val frontImageUri: Uri?,
    val backImageUri: Uri?
) : Parcelable {

    /**
     * The front URI is written before the back URI, and createFromParcel reads them in that same
     * order. A null URI is written as a null marker and read back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(frontImageUri, flags)
        parcel.writeParcelable(backImageUri, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FullLicenseScreenRouteExtra> {
        override fun createFromParcel(parcel: Parcel): FullLicenseScreenRouteExtra {
            return FullLicenseScreenRouteExtra(
                parcel.readParcelable(FullLicenseScreenRouteExtra::class.java.classLoader),
                parcel.readParcelable(FullLicenseScreenRouteExtra::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<FullLicenseScreenRouteExtra?> {
            return arrayOfNulls(size)
        }
    }
}
