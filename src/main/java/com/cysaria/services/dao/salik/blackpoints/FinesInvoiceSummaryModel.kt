/*
 * Holds reference strings, an optional amount and two optional item lists, and flattens them into
 * an Android Parcel. writeToParcel writes the fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order, so any field change must update
 * both sides together.
 */
package com.cysaria.services.dao.salik.blackpoints

import android.os.Parcel
import android.os.Parcelable
import com.cysaria.common.dao.vldl.PaymentItemDetailsResponse

data class FinesInvoiceSummaryModel(
    val sptrn: String?,
    val journeyRefNo: String?,
    val totalAmountDue: Double?,
    val rtaPaymentReference : String?,
    val groupedPaymentItemDetails: List<GroupedPaymentItemDetailsResponse>?,
    val knowledgeFees: List<PaymentItemDetailsResponse>?
) : Parcelable {
    // Nullable values and lists are preceded by a presence flag (0 = null, 1 = present)
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
            ArrayList<GroupedPaymentItemDetailsResponse>(size).apply {
                // Each grouped item is written directly without a class name, so it must be read
                // back through its CREATOR.
                repeat(size) { add(GroupedPaymentItemDetailsResponse.CREATOR.createFromParcel(parcel)) }
            }
        },
        if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
            ArrayList<PaymentItemDetailsResponse>(size).apply {
                repeat(size) {
                    // writeParcelable stores the class name before each fee, so readParcelable
                    // needs a class loader that can resolve it.
                    add(parcel.readParcelable<PaymentItemDetailsResponse>(FinesInvoiceSummaryModel::class.java.classLoader) as PaymentItemDetailsResponse)
                }
            }
        }
       ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sptrn)
        parcel.writeString(journeyRefNo)
        // writeString records null by itself, but a Double needs a flag: null writes only 0, while
        // 12.5 writes 1 and then 12.5.
        if (totalAmountDue == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(totalAmountDue)
        }
        parcel.writeString(rtaPaymentReference)
        if (groupedPaymentItemDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // An empty list writes 1 and then 0, so it is read back as an empty list, not null.
            parcel.writeInt(groupedPaymentItemDetails.size)
            for (response in groupedPaymentItemDetails) {
                response.writeToParcel(parcel, flags)
            }
        }
        if (knowledgeFees == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(knowledgeFees.size)
            for (fee in knowledgeFees) {
                parcel.writeParcelable(fee, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the static CREATOR field that this named companion produces.
     */
    companion object CREATOR : Parcelable.Creator<FinesInvoiceSummaryModel> {
        override fun createFromParcel(parcel: Parcel): FinesInvoiceSummaryModel {
            return FinesInvoiceSummaryModel(parcel)
        }

        override fun newArray(size: Int): Array<FinesInvoiceSummaryModel?> {
            return arrayOfNulls(size)
        }
    }
}
