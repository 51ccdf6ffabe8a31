/*
 * Bundles what the learning permit stepper screen needs to open: guest auth, application
 * reference, action, an optional first step and short driver details. writeToParcel and CREATOR
 * mirror each other field by field, so a field added or reordered must be written and read at the
 * same position.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.stepper

import android.os.Parcel
import android.os.Parcelable
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.vldl.dao.driver.detailedInfo.ShortDriverInfoDetails
import com.cysaria.vldl.drivingLicenseNew.learningFile.deliveryMethods.LearningPermitAction

data class LearningPermitStepperScreenExtra(
    val guestLicensingAuth: LicensingAuth?,
    val appReferenceNo: String,
    val learningPermitAction: LearningPermitAction,
    val initialStepEnum: LearningPermitStepperStepEnum?,
    val shortDriverInfoDetails: ShortDriverInfoDetails
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(guestLicensingAuth, flags)
        parcel.writeString(appReferenceNo)
        parcel.writeString(learningPermitAction.name)
        // presence flag precedes the optional step name
        if (initialStepEnum == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A string follows only when the flag is 1, so a null step adds just the int; for
            // example REVIEW_SUMMARY writes 1 and then "REVIEW_SUMMARY".
            parcel.writeString(initialStepEnum.name)
        }
        shortDriverInfoDetails.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<LearningPermitStepperScreenExtra> {
            override fun createFromParcel(parcel: Parcel) : LearningPermitStepperScreenExtra {
                return LearningPermitStepperScreenExtra(
                    parcel.readParcelable(LearningPermitStepperScreenExtra::class.java.classLoader),
                    parcel.readString()!!,
                    LearningPermitAction.valueOf(parcel.readString()!!),
                    if(parcel.readInt()!=0) LearningPermitStepperStepEnum.valueOf(parcel.readString()!!) else null,
                    ShortDriverInfoDetails.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int) : Array<LearningPermitStepperScreenExtra?> {
                return arrayOfNulls(size)
            }
        }
    }
}
