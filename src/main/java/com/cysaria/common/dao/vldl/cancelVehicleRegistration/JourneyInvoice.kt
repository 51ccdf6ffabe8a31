/*
 * Holds journey invoice data decoded from JSON and flattens it into a Parcel, including a nested
 * Invoice and a list of Violation records. Each nullable non-string field is preceded by a 0/1
 * presence int, and createFromParcel must consume exactly the sequence writeToParcel produced, or
 * every later field shifts. Nested objects are written by their own writeToParcel and read back
 * through parcelableCreator, so their formats must agree as well.
 */
package com.cysaria.common.dao.vldl.cancelVehicleRegistration

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable

import com.squareup.moshi.Json

data class JourneyInvoice(
	@Json(name = "journeyRefNo") val journeyRefNo: String? = null,
	@Json(name = "invoiceNumber") val invoiceNumber: String? = null,
	@Json(name = "transactionAmount") val transactionAmount: String? = null,
	@Json(name = "serviceTransactionTime") val serviceTransactionTime: String? = null,
	@Json(name = "rtaPaymentReference") val rtaPaymentReference: String? = null,
	@Json(name = "invoice") val invoice: Invoice? = null,
	@Json(name = "sptrn") val sptrn: String? = null,
	@Json(name = "eligible") val eligible: Boolean? = null,
	@Json(name = "violations") val violations: List<Violation>? = null
) : Parcelable {
	override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(journeyRefNo)
		dest.writeString(invoiceNumber)
		dest.writeString(transactionAmount)
		dest.writeString(serviceTransactionTime)
		dest.writeString(rtaPaymentReference)
		if (invoice == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			// The nested invoice is written inline with no type marker, so the reader must already
			// know it is an Invoice.
			invoice.writeToParcel(dest, flags)
		}
		dest.writeString(sptrn)
		if (eligible == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			// The Boolean takes two ints, presence then value: false writes 1,0 and null writes
			// only 0.
			dest.writeInt(if (eligible) 1 else 0)
		}
		if (violations == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			// The size precedes the elements so the reader knows how many to read; an empty list
			// writes 1,0 and reads back as empty, not null.
			dest.writeInt(violations.size)
			violations.forEach {
				it.writeToParcel(dest, flags)
			}
		}
	}

	class Creator : Parcelable.Creator<JourneyInvoice> {
		override fun createFromParcel(source: Parcel): JourneyInvoice = JourneyInvoice(
			source.readString(),
			source.readString(),
			source.readString(),
			source.readString(),
			source.readString(),
			if (source.readInt() == 0) null else parcelableCreator<Invoice>().createFromParcel(source),
			source.readString(),
			if (source.readInt() == 0) null else source.readInt() != 0,
			if (source.readInt() == 0) null
			else (0 until source.readInt()).map { parcelableCreator<Violation>().createFromParcel(source) }
		)

		override fun newArray(size: Int): Array<JourneyInvoice?> = arrayOfNulls(size)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<JourneyInvoice> = Creator()
	}
}
