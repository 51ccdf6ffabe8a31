/*
 * Carries the stepper screen's inputs (guest licensing auth, application reference number, driver
 * info and scenario) as a Parcelable so Android components can pass them along. A Parcel is read
 * back in sequence with no field names, so writeToParcel and CREATOR.createFromParcel must handle
 * the fields in the same order.
 */
package com.cysaria.vldl.transferringDrivingProfile.stepper

import android.os.Parcel
import android.os.Parcelable
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.vldl.dao.driver.detailedInfo.ShortDriverInfoDetails
import com.cysaria.vldl.dao.transferringDrivingProfile.TransferringDrivingLicenseScenarioEnum

data class TransferringDriverLicenseToDubaiStepperScreenExtra(
    val guestLicensingAuth: LicensingAuth?,
    val appReferenceNo: String,
    val driverInfo: ShortDriverInfoDetails,
    val scenarioEnum: TransferringDrivingLicenseScenarioEnum = TransferringDrivingLicenseScenarioEnum.TRANSFERRING_DRIVER_LICENSE_TO_DUBAI
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(guestLicensingAuth, flags)
        parcel.writeString(appReferenceNo)
        // driverInfo is written inline rather than through writeParcelable, so createFromParcel
        // must read it with ShortDriverInfoDetails.CREATOR at exactly this position.
        driverInfo.writeToParcel(parcel, flags)
        parcel.writeString(scenarioEnum.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TransferringDriverLicenseToDubaiStepperScreenExtra> {
        override fun createFromParcel(parcel: Parcel): TransferringDriverLicenseToDubaiStepperScreenExtra {
            // The non-null assertions make reading throw if the reference number or scenario name
            // was written as null, and valueOf throws if the name matches no constant.
            return TransferringDriverLicenseToDubaiStepperScreenExtra(
                parcel.readParcelable(TransferringDriverLicenseToDubaiStepperScreenExtra::class.java.classLoader),
                parcel.readString()!!,
                ShortDriverInfoDetails.CREATOR.createFromParcel(parcel),
                TransferringDrivingLicenseScenarioEnum.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<TransferringDriverLicenseToDubaiStepperScreenExtra?> {
            return arrayOfNulls(size)
        }
    }
}
