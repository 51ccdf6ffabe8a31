/*
 * Holds an invoice summary decoded from JSON by Moshi field names and passes it between Android
 * components through a Parcel. writeToParcel writes the fields in a fixed order, and
 * Creator.createFromParcel reads them back in that same order, so the two must change together.
 * The nullable amount travels behind an int presence flag. CREATOR is the static field Android
 * reads to rebuild instances.
 */
package com.cysaria.common.dao.vldl.cancelVehicleRegistration

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json

data class InvoiceSummary(
	@Json(name = "rtaSystemCode") val rtaSystemCode: String? = null,
	@Json(name = "rtaServiceCode") val rtaServiceCode: String? = null,
	@Json(name = "applicationReferenceNo") val applicationReferenceNo: String? = null,
	@Json(name = "invoiceNumber") val invoiceNumber: String? = null,
	@Json(name = "issueDateTime") val issueDateTime: String? = null,
	@Json(name = "status") val status: String? = null,
	@Json(name = "deliveryStatus") val deliveryStatus: String? = null,
	@Json(name = "totalAmountDue") val totalAmountDue: Double? = null,
	@Json(name = "channelCode") val channelCode: String? = null
) : Parcelable {
	override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(rtaSystemCode)
		dest.writeString(rtaServiceCode)
		dest.writeString(applicationReferenceNo)
		dest.writeString(invoiceNumber)
		dest.writeString(issueDateTime)
		dest.writeString(status)
		dest.writeString(deliveryStatus)
		// A Parcel double cannot be null, so a 0/1 flag comes first: null writes only 0, while
		// 12.5 writes 1 then 12.5.
		if (totalAmountDue == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeDouble(totalAmountDue)
		}
		dest.writeString(channelCode)
	}

	class Creator : Parcelable.Creator<InvoiceSummary> {
		/**
		 * Reads follow the write order exactly; the int flag decides whether a double follows
		 * before channelCode.
		 */
		override fun createFromParcel(source: Parcel): InvoiceSummary = InvoiceSummary(
			source.readString(),
			source.readString(),
			source.readString(),
			source.readString(),
			source.readString(),
			source.readString(),
			source.readString(),
			if (source.readInt() == 0) null else source.readDouble(),
			source.readString()
		)

		override fun newArray(size: Int): Array<InvoiceSummary?> = arrayOfNulls(size)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<InvoiceSummary> = Creator()
	}
}
