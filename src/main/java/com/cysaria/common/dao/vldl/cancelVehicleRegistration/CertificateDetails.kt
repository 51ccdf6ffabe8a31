/*
 * Models one certificate fee line, with amounts, invoice number and flags, mapped from JSON keys
 * of the same names and able to travel in an Android Parcel. writeToParcel and createFromParcel
 * must stay a matched pair: fields go out and come back in one fixed order, and each nullable
 * non-string field carries a presence int before its value.
 */
package com.cysaria.common.dao.vldl.cancelVehicleRegistration

import com.cysaria.common.dao.vldl.ServiceDetails

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class CertificateDetails(
    @Json(name = "sourceSystemCode") val sourceSystemCode: String? = null,
    @Json(name = "code") val code: String? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "originalAmount") val originalAmount: Double? = null,
    @Json(name = "exemptedAmount") val exemptedAmount: Double? = null,
    @Json(name = "amountDue") val amountDue: Double? = null,
    @Json(name = "internalInvoiceNo") val internalInvoiceNo: String? = null,
    @Json(name = "main") val main: Boolean? = null,
    @Json(name = "serviceDetails") val serviceDetails: ServiceDetails? = null,
    @Json(name = "exempted") val exempted: Boolean? = null
) : Parcelable {
    /**
     * This order is the wire format; moving or changing any write here needs the same change to
     * its read in createFromParcel, or every later field reads the wrong bytes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sourceSystemCode)
        parcel.writeString(code)
        parcel.writeString(description)
        // Nullable values are prefixed with a presence flag (0 = null, 1 = present)
        if (originalAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(originalAmount)
        }
        if (exemptedAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(exemptedAmount)
        }
        // Example: amountDue 12.5 writes 1 then 12.5, while null writes only 0, so the reader sees
        // 0 and skips readDouble.
        if (amountDue == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(amountDue)
        }
        parcel.writeString(internalInvoiceNo)
        if (main == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Booleans travel as ints, so main = false writes 1 then 0 and reads back as 0 != 0,
            // which is false.
            parcel.writeInt(if (main) 1 else 0)
        }
        if (serviceDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // ServiceDetails writes its fields inline here; reading stays aligned only if
            // ServiceDetails.CREATOR consumes exactly what this call writes.
            serviceDetails.writeToParcel(parcel, flags)
        }
        if (exempted == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (exempted) 1 else 0)
        }
    }

    /**
     * Zero declares no file descriptors or other special objects in the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CertificateDetails> {
        override fun createFromParcel(parcel: Parcel): CertificateDetails {
            // Kotlin evaluates named arguments in the order written, so this list must follow the
            // order of the writes above.
            return CertificateDetails(
                sourceSystemCode = parcel.readString(),
                code = parcel.readString(),
                description = parcel.readString(),
                originalAmount = if (parcel.readInt() == 0) null else parcel.readDouble(),
                exemptedAmount = if (parcel.readInt() == 0) null else parcel.readDouble(),
                amountDue = if (parcel.readInt() == 0) null else parcel.readDouble(),
                internalInvoiceNo = parcel.readString(),
                main = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                serviceDetails = if (parcel.readInt() == 0) null else ServiceDetails.CREATOR.createFromParcel(parcel),
                exempted = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<CertificateDetails?> {
            return arrayOfNulls(size)
        }
    }
}
