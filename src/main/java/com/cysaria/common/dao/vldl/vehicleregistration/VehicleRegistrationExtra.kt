/*
 * Holds the state of a vehicle registration flow as one immutable value and moves it across
 * Android Parcels by hand. writeToParcel writes the fields in a fixed order, putting a 1/0
 * presence flag before each nested object, and Creator.createFromParcel reads them back in exactly
 * that order, so the two methods must change together. Enums travel as their constant names, and
 * CREATOR exposes the Creator through the static field that the Parcelable contract expects.
 */
package com.cysaria.common.dao.vldl.vehicleregistration

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import androidx.compose.runtime.Stable
import com.cysaria.common.components.data.PaymentMethod
import com.cysaria.common.dao.courier.ServiceDeliveryResponse
import com.cysaria.common.dao.vldl.InvoiceSummaryResponse
import com.cysaria.common.payment.common.PaymentResultStatus

/**
 * Compose may skip recomposition for a stable type whose values are equal, so changes should come
 * from copy() rather than from mutating nested objects.
 */
@Stable
data class VehicleRegistrationExtra(
	val vehicleList : VehiclesDetailsResponse? = null,
	val selectedVehicle: VehicleRegistrationDetails? = null,
	val option: String? = "",
	val spaExists : Boolean = false,
	val ownershipVehiclesExists : Boolean = false,
	val basketRefNo:String? = "",
	val step:Int= 0,
	val loadBasketResponse: LoadBasketResponse? = null,
	val selectedCenter: CentersResponse? = null,
	val invoiceSummaryResponse: InvoiceSummaryResponse? = null,
	val applicationRefNo:String? ="",
	val rtaPaymentReference:String? ="",
	val totalAmount:String? = null,
	val moveToImportCertificateScreen:Boolean = false,
	val aramexDetails: ServiceDeliveryResponse? = null,
	val paymentMethod : PaymentMethod = PaymentMethod.DUBAI_PAY,
	val paymentUrl: String = "",
	val paymentResultStatus: PaymentResultStatus = PaymentResultStatus.PENDING,
	val resultStatusMessage: String? = null,
    val serviceRegistration: String = "",
    val transactionId: String = "",
    val sptrn: String = "",
	val profileEmirate: String? = "",
) : Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// Each nullable nested object is written as 0 when absent, or as 1 followed by the
		// object's own bytes; the reader checks this int before it calls the nested creator.
		if (vehicleList == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			vehicleList!!.writeToParcel(parcel, flags)
		}
		if (selectedVehicle == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			selectedVehicle!!.writeToParcel(parcel, flags)
		}
		// Nullable strings need no flag, because writeString accepts null and readString gives
		// null back.
		parcel.writeString(option)
		// Booleans are written as 1 or 0, and the reader treats any nonzero int as true.
		parcel.writeInt(if (spaExists) 1 else 0)
		parcel.writeInt(if (ownershipVehiclesExists) 1 else 0)
		parcel.writeString(basketRefNo)
		parcel.writeInt(step)
		if (loadBasketResponse == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			loadBasketResponse!!.writeToParcel(parcel, flags)
		}
		if (selectedCenter == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			selectedCenter!!.writeToParcel(parcel, flags)
		}
		if (invoiceSummaryResponse == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			invoiceSummaryResponse!!.writeToParcel(parcel, flags)
		}
		parcel.writeString(applicationRefNo)
		parcel.writeString(rtaPaymentReference)
		parcel.writeString(totalAmount)
		parcel.writeInt(if (moveToImportCertificateScreen) 1 else 0)
		if (aramexDetails == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			aramexDetails!!.writeToParcel(parcel, flags)
		}
		// Enums go by name and are read back with valueOf, so a name that is missing from the enum
		// throws when the parcel is read.
		parcel.writeString(paymentMethod.name)
		parcel.writeString(paymentUrl)
		parcel.writeString(paymentResultStatus.name)
		parcel.writeString(resultStatusMessage)
        // The reader applies !! to these three strings and to paymentUrl, which holds because
        // their non-null types keep writeString from receiving null.
        parcel.writeString(serviceRegistration)
		parcel.writeString(transactionId)
		parcel.writeString(sptrn)
		parcel.writeString(profileEmirate)
	}

	/**
	 * 0 means the parcel carries no file descriptors.
	 */
	override fun describeContents(): Int {
		return 0
	}

	class Creator : Parcelable.Creator<VehicleRegistrationExtra> {
		override fun createFromParcel(parcel: Parcel): VehicleRegistrationExtra {
			// Arguments are evaluated in order, which mirrors writeToParcel; for example, the
			// first readInt is the vehicleList flag. The aramexDetails condition is inverted in
			// form, but it gives the same result as the other flags.
			return VehicleRegistrationExtra(
				vehicleList = if (parcel.readInt() == 0) null else parcelableCreator<VehiclesDetailsResponse>().createFromParcel(
					parcel
				),
				selectedVehicle = if (parcel.readInt() == 0) null else parcelableCreator<VehicleRegistrationDetails>().createFromParcel(
					parcel
				),
				option = parcel.readString(),
				spaExists = parcel.readInt() != 0,
				ownershipVehiclesExists = parcel.readInt() != 0,
				basketRefNo = parcel.readString(),
				step = parcel.readInt(),
				loadBasketResponse = if (parcel.readInt() == 0) null else LoadBasketResponse.CREATOR.createFromParcel(
					parcel
				),
				selectedCenter = if (parcel.readInt() == 0) null else CentersResponse.CREATOR.createFromParcel(
					parcel
				),
				invoiceSummaryResponse = if (parcel.readInt() == 0) null else InvoiceSummaryResponse.CREATOR.createFromParcel(
					parcel
				),
				applicationRefNo = parcel.readString(),
				rtaPaymentReference = parcel.readString(),
				totalAmount = parcel.readString(),
				moveToImportCertificateScreen = parcel.readInt() != 0,
				aramexDetails = if (parcel.readInt() != 0) ServiceDeliveryResponse.CREATOR.createFromParcel(
					parcel
				) else null,
				paymentMethod = PaymentMethod.valueOf(parcel.readString()!!),
				paymentUrl = parcel.readString()!!,
				paymentResultStatus = PaymentResultStatus.valueOf(parcel.readString()!!),
				resultStatusMessage = parcel.readString(),
				serviceRegistration = parcel.readString()!!,
				transactionId = parcel.readString()!!,
				sptrn = parcel.readString()!!,
				profileEmirate = parcel.readString(),
			)
		}

		/**
		 * Returns an array of the requested size with every slot null, for the platform to fill.
		 */
		override fun newArray(size: Int): Array<VehicleRegistrationExtra?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<VehicleRegistrationExtra> = Creator()
	}
}
