/*
 * Groups payer details with two lists of payment items, certificates and fines, and carries them
 * through a Parcel. Each nullable part starts with an int flag. Each list then adds its element
 * count, followed by every element written by that element's own writeToParcel. createFromParcel
 * reads everything back in the same order using the matching creators.
 */
package com.cysaria.common.dao.vldl

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class InvoiceDetailsResponse(
    @Json(name = "payerDetails")
    val payerDetails: PayerDetailsResponse?,
    @Json(name = "certificateDetails")
    val certificateDetails: List<PaymentItemDetailsResponse>?,
    @Json(name = "finesDetails")
    val finesDetails: List<PaymentItemDetailsResponse>?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InvoiceDetailsResponse> =
            object : Parcelable.Creator<InvoiceDetailsResponse> {
                override fun createFromParcel(parcel: Parcel): InvoiceDetailsResponse {
                    return InvoiceDetailsResponse(
                        if (parcel.readInt() == 0) null else PayerDetailsResponse.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else buildList {
                            repeat(parcel.readInt()) {
                                add(PaymentItemDetailsResponse.CREATOR.createFromParcel(parcel))
                            }
                        },
                        if (parcel.readInt() == 0) null else buildList {
                            repeat(parcel.readInt()) {
                                add(PaymentItemDetailsResponse.CREATOR.createFromParcel(parcel))
                            }
                        }
                    )
                }

                override fun newArray(size: Int): Array<InvoiceDetailsResponse?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order is payer, then certificates, then fines. If either side changes it, later fields
     * are read from the wrong bytes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            if (payerDetails == null) {
                writeInt(0)
            } else {
                writeInt(1)
                payerDetails.writeToParcel(parcel, flags)
            }
            if (certificateDetails == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The size comes first because the reader uses it as the repeat count. Nothing
                // else marks where the list ends.
                writeInt(certificateDetails.size)
                certificateDetails.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
            if (finesDetails == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(finesDetails.size)
                finesDetails.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
        }
    }
}
