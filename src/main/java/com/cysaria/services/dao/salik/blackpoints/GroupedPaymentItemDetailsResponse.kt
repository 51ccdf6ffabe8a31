/*
 * Holds a payment-item group with a code, a description and a list of item details, mapped from
 * JSON by a Moshi-generated adapter and passed between Android components as a Parcelable.
 * writeToParcel and CREATOR.createFromParcel must handle the fields in the same order: code,
 * description, a list-presence flag, then the count and each item.
 */
package com.cysaria.services.dao.salik.blackpoints

import android.os.Parcel
import android.os.Parcelable
import com.cysaria.common.dao.vldl.PaymentItemDetailsResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GroupedPaymentItemDetailsResponse(
    @Json(name = "code")
    private val code: String?,
    @Json(name = "description")
    val description: String?,
    @Json(name = "paymentItemDetails")
    val paymentItemDetails: List<PaymentItemDetailsResponse>?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(description)
        // 0 marks a null list, 1 is followed by the size and the items
        if (paymentItemDetails == null) {
            parcel.writeInt(0)
        } else {
            // Writing the flag first lets the reader tell a null list from an empty one, since an
            // empty list writes 1 and a size of 0.
            parcel.writeInt(1)
            parcel.writeInt(paymentItemDetails.size)
            for (item in paymentItemDetails) {
                // Each item is written with its own class info, so the reader needs a class loader
                // that can load PaymentItemDetailsResponse.
                parcel.writeParcelable(item, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GroupedPaymentItemDetailsResponse> = object : Parcelable.Creator<GroupedPaymentItemDetailsResponse> {
            override fun createFromParcel(parcel: Parcel): GroupedPaymentItemDetailsResponse {
                val code = parcel.readString()
                val description = parcel.readString()
                // Elements are typed nullable because readParcelable returns a nullable value, and
                // the cast below passes them on without checking each item.
                val list: ArrayList<PaymentItemDetailsResponse?>?
                if (parcel.readInt() == 0) {
                    list = null
                } else {
                    val size = parcel.readInt()
                    // The size read back sets the initial capacity, and the loop reads exactly
                    // that many items.
                    list = ArrayList(size)
                    for (i in 0 until size) {
                        list.add(parcel.readParcelable(GroupedPaymentItemDetailsResponse::class.java.classLoader))
                    }
                }
                @Suppress("UNCHECKED_CAST")
                return GroupedPaymentItemDetailsResponse(code, description, list as List<PaymentItemDetailsResponse>?)
            }

            override fun newArray(size: Int): Array<GroupedPaymentItemDetailsResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
