/*
 * Carries a payment item's code, description and amount parsed from JSON by Moshi, and moves it
 * through Android Parcels. `properDescription` chooses which description text to show.
 * `useAddedDescription` is `@Transient`, so Moshi does not read it from JSON and it keeps its
 * default unless set in code. It is still parcelled, as a plain 0/1 int.
 */
package com.cysaria.common.dao.vldl

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class PaymentItemDetailsResponse(
    @Json(name = "code") private val code: String? = null,
    @Json(name = "sourceSystemCode") val sourceSystemCode: String? = null,
    @Json(name = "description") val description: String?,
    @Json(name = "amountDue") val amountDue: Double?,
    @Json(name = "addedDescription") val addedDescription: String?,
    // some items have added description
    @Transient val useAddedDescription : Boolean = false
    ): Parcelable {

    /**
     * Uses `addedDescription` only when the flag is set and the text is non-empty, otherwise falls
     * back to `description`, or "" if that is null. For example, flag true with `addedDescription`
     * "" gives `description`.
     */
    val properDescription
        get() = if(useAddedDescription && !addedDescription.isNullOrEmpty()) addedDescription else description.orEmpty()

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PaymentItemDetailsResponse> {
            override fun createFromParcel(parcel: Parcel): PaymentItemDetailsResponse {
                // Positional arguments follow the constructor order, which matches the write
                // order: `code`, `sourceSystemCode`, `description`, marker plus `amountDue`,
                // `addedDescription`, flag. The flag has no null marker because it is non-null.
                return PaymentItemDetailsResponse(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    parcel.readString(),
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<PaymentItemDetailsResponse?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(sourceSystemCode)
        parcel.writeString(description)
        parcel.run { if (amountDue == null) writeInt(0) else {
            writeInt(1)
            writeDouble(amountDue)
        } }
        parcel.writeString(addedDescription)
        parcel.writeInt(if (useAddedDescription) 1 else 0)
    }
}
