/*
 * Carries the select-driving-institute screen's arguments through a Parcel with a hand-written
 * writeToParcel and CREATOR that must stay in step. Both handle, in order, the reference number,
 * then the optional licensing auth, then an int flag. When the flag is 1, the modify extra
 * follows.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.drivingInstitute

import android.os.Parcel
import android.os.Parcelable
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.vldl.navigation.drivingLearningPermit.modify.ChangeDrivingInstituteScreenExtra
import kotlinx.parcelize.parcelableCreator

data class SelectDrivingInstituteScreenExtra(
    val appReferenceNo: String,
    val guestLicensingAuth: LicensingAuth?,
    val modifyInstituteExtra: ChangeDrivingInstituteScreenExtra? = null
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here is the wire format, and createFromParcel reads it back in exactly this
     * order. Reordering one side misreads every later field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(appReferenceNo)
        dest.writeParcelable(guestLicensingAuth, flags)
        // A null extra is written as flag 0 with nothing after it, because the nested
        // writeToParcel cannot be called on null.
        if (modifyInstituteExtra == null) {
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            modifyInstituteExtra.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelectDrivingInstituteScreenExtra> =
            object : Parcelable.Creator<SelectDrivingInstituteScreenExtra> {
                override fun createFromParcel(parcel: Parcel): SelectDrivingInstituteScreenExtra {
                    return SelectDrivingInstituteScreenExtra(
                        appReferenceNo = parcel.readString()!!,
                        guestLicensingAuth = parcel.readParcelable(
                            SelectDrivingInstituteScreenExtra::class.java.classLoader
                        ),
                        modifyInstituteExtra =
                            if (parcel.readInt() == 0){
                                null
                            }else{
                                // The nested extra is read from the point where its own
                                // writeToParcel finished, using the creator from
                                // parcelableCreator.
                                parcelableCreator<ChangeDrivingInstituteScreenExtra>().createFromParcel(parcel)
                            }
                    )
                }

                override fun newArray(size: Int): Array<SelectDrivingInstituteScreenExtra?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
