/*
 * Holds the text and settings for one OTP screen and makes them Parcelable by hand. writeToParcel
 * and createFromParcel must keep the same field order: two Strings, two CharSequences through
 * TextUtils, two ints, then the enum name. The description lambda is never written, so it comes
 * back as null after unparceling. EMPTY has blank text plus the default timer, box count and
 * NEVER.
 */
package com.cysaria.common.otpverification.common

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

data class OtpScreenUiData(
    val headerTitle: String,
    val headerSubtitle: String,
    val contentTitle: CharSequence,
    val contentDescription: CharSequence,
    val contentDescriptionHelper:((String) -> CharSequence)? = null,
    val timerMinutes: Int = DEFAULT_OTP_TIMER_MINUTES,
    val otpInputBoxesCount: Int = DEFAULT_OTP_INPUT_BOXES_COUNT,
    val showEditMobileNumberEnum: ShowEditMobileNumberEnum = ShowEditMobileNumberEnum.NEVER
) : Parcelable {
    override fun describeContents(): Int = 0

    // contentDescriptionHelper is not parceled; it is restored as null.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(headerTitle)
        parcel.writeString(headerSubtitle)
        // TextUtils keeps spans that are themselves parcelable, so styled text can cross the
        // parcel.
        TextUtils.writeToParcel(contentTitle, parcel, flags)
        TextUtils.writeToParcel(contentDescription, parcel, flags)
        parcel.writeInt(timerMinutes)
        parcel.writeInt(otpInputBoxesCount)
        // Stored by constant name; valueOf on the read side throws if the name matches no
        // constant.
        parcel.writeString(showEditMobileNumberEnum.name)
    }

    companion object {

        val EMPTY = OtpScreenUiData(
            headerTitle = "",
            headerSubtitle = "",
            contentTitle = "",
            contentDescription = ""
        )

        @JvmField
        val CREATOR: Parcelable.Creator<OtpScreenUiData> =
            object : Parcelable.Creator<OtpScreenUiData> {
                override fun createFromParcel(parcel: Parcel): OtpScreenUiData {
                    // Arguments are positional and must follow the write order; the null fills
                    // contentDescriptionHelper.
                    return OtpScreenUiData(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                        TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                        null,
                        parcel.readInt(),
                        parcel.readInt(),
                        ShowEditMobileNumberEnum.valueOf(parcel.readString()!!)
                    )
                }

                override fun newArray(size: Int): Array<OtpScreenUiData?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
