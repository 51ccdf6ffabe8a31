/*
 * Holds the guest licensing auth, the application reference number and the short customer info as
 * a Parcelable with hand-written parceling. writeToParcel and createFromParcel must handle the
 * fields in the same order: auth, then reference string, then customer info.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.drivingLicenseStep

import android.os.Parcel
import android.os.Parcelable
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.vldl.dao.driverLicenseNew.ShortDriverCustomerInfoModel
import kotlinx.parcelize.parcelableCreator

data class NewDriverLicenseFirstStepScreenExtra(
    val guestLicensingAuth: LicensingAuth?,
    val appReferenceNo: String,
    val shortCustomerInfo: ShortDriverCustomerInfoModel,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeParcelable(guestLicensingAuth, flags)
        writeString(appReferenceNo)
        // The customer info is written inline by its own writeToParcel rather than through
        // writeParcelable, so no class header precedes it and it is read back through its creator.
        shortCustomerInfo.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NewDriverLicenseFirstStepScreenExtra> {
            override fun createFromParcel(source: Parcel) = with(source) {
                // readString()!! throws on a null string. Because appReferenceNo is a non-null
                // String, parcels written by this class always hold a value there.
                NewDriverLicenseFirstStepScreenExtra(
                    guestLicensingAuth = readParcelable(NewDriverLicenseFirstStepScreenExtra::class.java.classLoader),
                    appReferenceNo = readString()!!,
                    shortCustomerInfo = parcelableCreator<ShortDriverCustomerInfoModel>().createFromParcel(this),
                )
            }
        
            override fun newArray(size: Int) = arrayOfNulls<NewDriverLicenseFirstStepScreenExtra?>(size)
        }
    }
}
