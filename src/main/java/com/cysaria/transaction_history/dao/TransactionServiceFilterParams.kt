/*
 * Carries the paging and filter choices for a transaction-history query, decodable by Moshi and
 * passable as a Parcelable. writeToParcel and CREATOR must list the fields in the same order.
 */
package com.cysaria.transaction_history.dao

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

/**
 * A missing size key takes the default 15, so page=2 with no size decodes as size 15. A missing
 * page or serviceName makes decoding throw.
 */
@JsonClass(generateAdapter = true)
data class TransactionServiceFilterParams(
    val page: Int,
    val size: Int = 15,
    val serviceName: String,
    val startDate: String? = null,
    val endDate: String? = null,
    val transactionStatus: String? = null,
    val paymentType: String? = null,
    val subServiceId: String? = null,
) : Parcelable {

    /**
     * The two ints are written before any string, so reading must begin with two readInt calls.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(page)
        parcel.writeInt(size)
        parcel.writeString(serviceName)
        parcel.writeString(startDate)
        parcel.writeString(endDate)
        parcel.writeString(transactionStatus)
        parcel.writeString(paymentType)
        parcel.writeString(subServiceId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TransactionServiceFilterParams> {
        /**
         * The !! throws if the parcel holds null in the serviceName slot. writeToParcel never puts
         * null there because the property is non-null.
         */
        override fun createFromParcel(parcel: Parcel): TransactionServiceFilterParams {
            // Fields are read in the same order writeToParcel writes them
            return TransactionServiceFilterParams(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TransactionServiceFilterParams?> {
            return arrayOfNulls(size)
        }
    }
}
