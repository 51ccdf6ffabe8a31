/*
 * Holds an invoice's reference number, invoice number and total amount due, mapped from JSON by
 * Moshi and sent through a Parcel. The reader takes strings and the amount in the same order that
 * writeToParcel puts them in.
 */
package com.cysaria.services.dao.salik.blackpoints

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InvoiceSummary(
    @Json(name = "applicationReferenceNo")
    val applicationReferenceNo: String?,
    @Json(name = "invoiceNumber")
    private val invoiceNumber: String?,
    @Json(name = "totalAmountDue")
    val totalAmountDue: Double?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(applicationReferenceNo)
        parcel.writeString(invoiceNumber)
        // 0 marks a null amount, 1 is followed by the value
        if (totalAmountDue == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(totalAmountDue)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InvoiceSummary> = object : Parcelable.Creator<InvoiceSummary> {
            override fun createFromParcel(parcel: Parcel): InvoiceSummary {
                // Kotlin evaluates these arguments left to right, so the reads follow the write
                // order.
                return InvoiceSummary(
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readDouble()
                )
            }

            override fun newArray(size: Int): Array<InvoiceSummary?> {
                return arrayOfNulls(size)
            }
        }
    }
}
