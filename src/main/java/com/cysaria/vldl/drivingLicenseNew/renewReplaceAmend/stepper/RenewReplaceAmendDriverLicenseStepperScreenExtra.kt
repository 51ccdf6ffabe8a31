/*
 * Bundles the stepper screen's inputs into a Parcelable so they can be passed between Android
 * components. writeToParcel writes the fields in a fixed order, and createFromParcel reads them
 * back in that same order, so the two methods must be changed together. Nullable enums are written
 * as a 0/1 presence flag, followed by the enum name only when the flag is 1.
 */
package com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.stepper

import android.os.Parcel
import android.os.Parcelable
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.vldl.dao.driver.detailedInfo.DriverInfoModel
import com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.common.DriverLicenseAction

data class RenewReplaceAmendDriverLicenseStepperScreenExtra(
    val guestLicensingAuth: LicensingAuth?,
    val appReferenceNo: String,
    val driverLicenseAction: DriverLicenseAction,
    val proposedDriverInfoModel: DriverInfoModel,
    val photoChangeEnum: PhotoChangeEnum?,
    val initialStepEnum: RenewReplaceAmendDriverLicenseStepperStepEnum?,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RenewReplaceAmendDriverLicenseStepperScreenExtra> = Creator()
    }

    class Creator : Parcelable.Creator<RenewReplaceAmendDriverLicenseStepperScreenExtra> {
        override fun createFromParcel(parcel: Parcel): RenewReplaceAmendDriverLicenseStepperScreenExtra {
            return RenewReplaceAmendDriverLicenseStepperScreenExtra(
                parcel.readParcelable(RenewReplaceAmendDriverLicenseStepperScreenExtra::class.java.classLoader),
                parcel.readString()!!,
                DriverLicenseAction.valueOf(parcel.readString()!!),
                DriverInfoModel.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else PhotoChangeEnum.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else RenewReplaceAmendDriverLicenseStepperStepEnum.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<RenewReplaceAmendDriverLicenseStepperScreenExtra?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(guestLicensingAuth, flags)
        dest.writeString(appReferenceNo)
        dest.writeString(driverLicenseAction.name)
        // Written inline rather than through writeParcelable, so reading calls
        // DriverInfoModel.CREATOR directly with no class-name header.
        proposedDriverInfoModel.writeToParcel(dest, flags)
        if (photoChangeEnum == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(photoChangeEnum.name)
        }

        if (initialStepEnum == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(initialStepEnum.name)
        }
    }
}
