/*
 * Carries the pending screen's values across Android Parcels, writing its four fields in a fixed
 * order and reading them back in that same order through its Creator, which is exposed as the
 * static CREATOR field.
 */
package com.cysaria.common.payment.status

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

data class CommonPendingStatusScreenExtra(
    val resultStatusMessage: String,
    val referenceNumber: String? = null,
    val showCurrentDateTime: Boolean = false,
    val infoAlertMessage: CharSequence? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * createFromParcel must read the fields in exactly this order, or each value is taken from the
     * wrong position.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(resultStatusMessage)
        out.writeString(referenceNumber)
        out.writeInt(if (showCurrentDateTime) 1 else 0)
        // TextUtils writes the CharSequence together with its parcelable spans, so styled alert
        // text such as bold parts survives the round trip.
        TextUtils.writeToParcel(infoAlertMessage, out, flags)
    }

    class Creator : Parcelable.Creator<CommonPendingStatusScreenExtra> {
        override fun createFromParcel(parcel: Parcel): CommonPendingStatusScreenExtra {
            return CommonPendingStatusScreenExtra(
                resultStatusMessage = parcel.readString()!!,
                referenceNumber = parcel.readString(),
                showCurrentDateTime = parcel.readInt() != 0,
                infoAlertMessage = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<CommonPendingStatusScreenExtra?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommonPendingStatusScreenExtra> = Creator()
    }
}
