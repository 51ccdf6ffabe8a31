/*
 * Wraps an optional list of payment items, parsed from JSON by Moshi and sent between components
 * as a Parcelable. writeToParcel emits a presence flag, then the list size, then each item through
 * its own writeToParcel. createFromParcel reads them back in that order, so the two must change
 * together.
 */
package com.cysaria.vldl.dao.driverLicenseNew.issueNew

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeeDocument(
    @Json(name = "paymentItemDetails") val paymentItemDetails: List<PaymentItemDetail>?
):Parcelable{
    class Creator : Parcelable.Creator<FeeDocument> {
        override fun createFromParcel(parcel: Parcel): FeeDocument {
            return FeeDocument(
                // A presence flag precedes the list size.
                parcel.readInt().let {
                    if (it == 0) null else {
                        // The size says how many items follow: a list of two writes 1, 2, then
                        // both items, and an empty list writes 1, 0 and reads back as empty rather
                        // than null.
                        val size = parcel.readInt()
                        ArrayList<PaymentItemDetail>(size).also { l ->
                            for (i in 0 until size) {
                                l.add(PaymentItemDetail.CREATOR.createFromParcel(parcel))
                            }
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<FeeDocument?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeeDocument> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            if (paymentItemDetails == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(paymentItemDetails.size)
                for(l in paymentItemDetails){
                    l.writeToParcel(this, flags)
                }
            }
        }
    }
}
