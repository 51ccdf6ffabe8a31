/*
 * Holds one payment item's codes, description, amounts, flags and nested service details, and
 * moves them through Android Parcels. `writeToParcel` and `CREATOR.createFromParcel` must handle
 * the fields in the same order. Strings go in directly. Each nullable number, Boolean or nested
 * object goes behind an int marker, 0 for null and 1 for present. Adding or moving a field means
 * changing both methods together.
 */
package com.cysaria.common.dao.vldl

import android.os.Parcel
import android.os.Parcelable

data class PaymentItemDetails(val sourceSystemCode:String? = null,
                              val code:String? = null,
                              val description: String? = null,
                              val originalAmount: Double? = null,
                              val exemptedAmount: Double? = null,
                              val amountDue: Double? = null,
                              val amountDueType: String? = null,
                              val main: Boolean? = null,
                              val serviceDetails: ServiceDetails? = null,
                              val exempted: Boolean? = null,
                              val internalInvoiceNo : String? = null,
                              val serviceRequestRefNo : String? = null
                              ): Parcelable {


    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PaymentItemDetails> {
            override fun createFromParcel(parcel: Parcel): PaymentItemDetails {
                // Reads in exactly the order `writeToParcel` wrote, taking each marker before the
                // value it guards. For example, `originalAmount` null and `exemptedAmount` 5.0
                // were written as 0, 1, 5.0, so the first marker consumes no double.
                return PaymentItemDetails(
                    sourceSystemCode = parcel.readString(),
                    code = parcel.readString(),
                    description = parcel.readString(),
                    originalAmount = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    exemptedAmount = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    amountDue = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    amountDueType = parcel.readString(),
                    main = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    serviceDetails = if (parcel.readInt() == 0) null else ServiceDetails.CREATOR.createFromParcel(parcel),
                    exempted = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    internalInvoiceNo = parcel.readString(),
                    serviceRequestRefNo = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<PaymentItemDetails?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Any change to the order or markers here must be mirrored in `createFromParcel`, or every
     * later field will be read from the wrong position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sourceSystemCode)
        parcel.writeString(code)
        parcel.writeString(description)
        parcel.run { if (originalAmount == null) writeInt(0) else {
            writeInt(1)
            writeDouble(originalAmount)
        } }
        parcel.run { if (exemptedAmount == null) writeInt(0) else {
            writeInt(1)
            writeDouble(exemptedAmount)
        } }
        parcel.run { if (amountDue == null) writeInt(0) else {
            writeInt(1)
            writeDouble(amountDue)
        } }

        parcel.writeString(amountDueType)

        // A Boolean takes two ints: the presence marker, then 1 for true or 0 for false. So `main`
        // = false writes 1, 0, while null writes only 0.
        parcel.run { if (main == null) writeInt(0) else {
            writeInt(1)
            writeInt(if (main) 1 else 0)
        } }
        // The nested object is written inline with no length prefix, so reading depends on
        // `ServiceDetails.CREATOR` consuming exactly what its own `writeToParcel` produced.
        parcel.run { if (serviceDetails == null) writeInt(0) else {
            writeInt(1)
            serviceDetails.writeToParcel(parcel,flags)
        } }
        parcel.run { if (exempted == null) writeInt(0) else {
            writeInt(1)
            writeInt(if (exempted) 1 else 0)
        } }
        parcel.writeString(internalInvoiceNo)
        parcel.writeString(serviceRequestRefNo)
    }

    /**
     * Returns 0, meaning the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
