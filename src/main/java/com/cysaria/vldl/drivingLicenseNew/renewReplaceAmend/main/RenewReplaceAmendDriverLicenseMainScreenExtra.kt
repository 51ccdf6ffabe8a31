/*
 * Bundles the optional guest licensing auth and the full driver customer info into one Parcelable
 * for the renew, replace and amend main screen. writeToParcel writes the auth first and then the
 * response's own fields, and the Creator reads them back in that same order, so the two methods
 * must change together.
 */
package com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.main

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.vldl.dao.driverLicenseNew.FullDriverCustomerInfoResponse

data class RenewReplaceAmendDriverLicenseMainScreenExtra(
    val guestLicensingAuth: LicensingAuth?,
    val fullDriverCustomerInfoResponse: FullDriverCustomerInfoResponse
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RenewReplaceAmendDriverLicenseMainScreenExtra> = Creator()
    }

    class Creator : Parcelable.Creator<RenewReplaceAmendDriverLicenseMainScreenExtra> {
        override fun createFromParcel(parcel: Parcel): RenewReplaceAmendDriverLicenseMainScreenExtra {
            return RenewReplaceAmendDriverLicenseMainScreenExtra(
                parcel.readParcelable(RenewReplaceAmendDriverLicenseMainScreenExtra::class.java.classLoader),
                parcelableCreator<FullDriverCustomerInfoResponse>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<RenewReplaceAmendDriverLicenseMainScreenExtra?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(guestLicensingAuth, flags)
        fullDriverCustomerInfoResponse.writeToParcel(dest, flags)
    }

}
