/*
 * Carries the mobile number into the confirmation screen as a Parcelable that holds a single
 * string field.
 */
package com.cysaria.services.retrieveSalikPin.confirmation

import android.os.Parcel
import android.os.Parcelable

data class RetrieveSalikPinConfirmationScreenExtra(val mobileNumber : String): Parcelable {
    companion object{

        @JvmField
        val CREATOR: Parcelable.Creator<RetrieveSalikPinConfirmationScreenExtra> =
            object : Parcelable.Creator<RetrieveSalikPinConfirmationScreenExtra> {
                override fun createFromParcel(parcel: Parcel): RetrieveSalikPinConfirmationScreenExtra {
                    return RetrieveSalikPinConfirmationScreenExtra(
                        mobileNumber = parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<RetrieveSalikPinConfirmationScreenExtra?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        // Zero means the parcel holds no file descriptors, only the string.
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mobileNumber)
    }
}
