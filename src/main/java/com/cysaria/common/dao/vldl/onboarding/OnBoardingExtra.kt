/*
 * Bundles what an onboarding flow passes along (service type, optional licensing authority,
 * check-user result, optional ids, reference and re-boarding flag) as a Parcelable. writeToParcel
 * and createFromParcel share one field order and one convention for optional fields: an int 0 for
 * null, or 1 followed by the value.
 */
package com.cysaria.common.dao.vldl.onboarding

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import com.cysaria.common.dao.vldl.LicensingAuth

data class OnBoardingExtra(
    val serviceTypeThatRequireIdentityVerificationCheck: ServiceTypeThatRequireIdentityVerificationCheck,
    val licensingAuth: LicensingAuth?,
    val checkUserResponse: CheckUserResponse,
    val profileId: Long? = null,
    val workflowId: Long? = null,
    val appReference: String? = null,
    val isReboarding: Boolean = false
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The enum is written by name, and the reader rebuilds it with valueOf, which throws if
        // the name matches no constant.
        dest.writeString(serviceTypeThatRequireIdentityVerificationCheck.name)
        with(licensingAuth) {
            if(this == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                // Inside with, this call goes to licensingAuth's own writeToParcel, while the
                // reader uses its parcelize creator, so both sides depend on that class's layout.
                writeToParcel(dest, flags)
            }
        }
        // checkUserResponse is non-null, so it is written with no presence int.
        checkUserResponse.writeToParcel(dest, flags)

        with(profileId) {
            if(this == null) dest.writeInt(0)
            else{
                dest.writeInt(1)
                dest.writeLong(this)
            }
        }
        with(workflowId) {
            if(this == null) dest.writeInt(0)
            else{
                dest.writeInt(1)
                dest.writeLong(this)
            }
        }
        dest.writeString(appReference)
        // The flag is stored as 1 or 0, and the reader treats any non-zero value as true.
        dest.writeInt(if(isReboarding) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OnBoardingExtra> {
        override fun createFromParcel(parcel: Parcel): OnBoardingExtra {
            return OnBoardingExtra(
                ServiceTypeThatRequireIdentityVerificationCheck.valueOf(parcel.readString()!!),
                with(parcel.readInt()) {
                    if (this == 0) null else parcelableCreator<LicensingAuth>().createFromParcel(parcel)
                },
                CheckUserResponse.CREATOR.createFromParcel(parcel),
                with(parcel.readInt()) {
                    if (this == 0) null else parcel.readLong()
                },
                with(parcel.readInt()) {
                    if (this == 0) null else parcel.readLong()
                },
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<OnBoardingExtra?> {
            return arrayOfNulls(size)
        }
    }
}
