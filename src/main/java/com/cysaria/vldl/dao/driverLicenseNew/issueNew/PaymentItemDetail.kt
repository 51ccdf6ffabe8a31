/*
 * Describes one payment line item that Moshi decodes from JSON and that Android can pass between
 * components as a Parcelable. The Parcel constructor and writeToParcel mirror each other field by
 * field. Nullable numbers and flags travel as a presence int followed by the value. Nested
 * ServiceDetails is written by its own writeToParcel and read back through its CREATOR.
 */
package com.cysaria.vldl.dao.driverLicenseNew.issueNew

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentItemDetail(
    @Json(name = "sourceSystemCode") val sourceSystemCode: String?,
    @Json(name = "code") val code: String?,
    @Json(name = "description") val description: String?,
    @Json(name = "originalAmount") val originalAmount: Int?,
    @Json(name = "amountDue") val amountDue: Int?,
    @Json(name = "amountDueType") val amountDueType: String?,
    @Json(name = "internalInvoiceNo") val internalInvoiceNo: String?,
    @Json(name = "main") val main: Boolean?,
    @Json(name = "serviceDetails") val serviceDetails: ServiceDetails?,
    @Json(name = "serviceRequestRefNo") val serviceRequestRefNo: String?,
    @Json(name = "isMain") val isMain: Boolean?,
    @Json(name = "exempted") val exempted: Boolean?,
    @Json(name = "useAddedDescription") val useAddedDescription: Boolean?
): Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them; moving one read shifts every
     * later field. For each nullable Int or Boolean, the first readInt is the presence flag and
     * the second is read only when that flag is nonzero.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else ServiceDetails.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
    )

    /**
     * Strings go through writeString directly. Nullable Ints and Booleans cannot be written that
     * way, so each one gets a leading 0 for null or 1 for present.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sourceSystemCode)
        parcel.writeString(code)
        parcel.writeString(description)
        // With originalAmount = 250, this writes 1 then 250; with null it writes only 0, and the
        // reader then skips the value read.
        if (originalAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(originalAmount)
        }
        if (amountDue == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(amountDue)
        }
        parcel.writeString(amountDueType)
        parcel.writeString(internalInvoiceNo)
        // A Boolean is stored as a presence flag plus 1 or 0, so true becomes 1,1, false becomes
        // 1,0 and null becomes a single 0.
        if (main == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (main) 1 else 0)
        }
        // After the flag 1, the ServiceDetails fields sit inline in this parcel, and the
        // constructor hands the same parcel to ServiceDetails.CREATOR at this point.
        if (serviceDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            serviceDetails.writeToParcel(parcel, flags)
        }
        parcel.writeString(serviceRequestRefNo)
        if (isMain == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isMain) 1 else 0)
        }
        if (exempted == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (exempted) 1 else 0)
        }
        if (useAddedDescription == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (useAddedDescription) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PaymentItemDetail> {
            override fun createFromParcel(parcel: Parcel): PaymentItemDetail {
                return PaymentItemDetail(parcel)
            }

            override fun newArray(size: Int): Array<PaymentItemDetail?> {
                return arrayOfNulls(size)
            }
        }
    }
}
