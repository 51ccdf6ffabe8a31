/*
 * Bundles the feature, OTP type, screen UI data and API data into one Parcelable. The two nested
 * objects write their fields straight into the same parcel, so reading calls their CREATORs
 * directly, in the same order.
 */
package com.cysaria.common.otpverification.common

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

data class OtpFeatureExtra(
    val featureOtp: FeatureOtp,
    val otpType: OtpType,
    val otpScreenUiData: OtpScreenUiData,
    val otpApiData: OtpApiData,
) : Parcelable {

    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The cast demands that the runtime FeatureOtp instance implement Serializable; otherwise
        // it throws ClassCastException.
        parcel.writeSerializable(featureOtp as Serializable)
        // Stored by constant name; on read, valueOf throws for a name that no constant matches.
        parcel.writeString(otpType.name)
        otpScreenUiData.writeToParcel(parcel, flags)
        otpApiData.writeToParcel(parcel, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OtpFeatureExtra> = object : Parcelable.Creator<OtpFeatureExtra> {
            override fun createFromParcel(parcel: Parcel): OtpFeatureExtra {
                return OtpFeatureExtra(
                    parcel.readSerializable() as FeatureOtp,
                    OtpType.valueOf(parcel.readString()!!),
                    OtpScreenUiData.CREATOR.createFromParcel(parcel),
                    OtpApiData.CREATOR.createFromParcel(parcel),
                )
            }

            override fun newArray(size: Int): Array<OtpFeatureExtra?> {
                return arrayOfNulls(size)
            }
        }
    }
}
