/*
 * Carries the plate replacement payment screen's data as a Parcelable so it can pass between
 * Android components. writeToParcel writes every field in a fixed order, storing enums by name and
 * putting a 0/1 flag before the nullable payment method. The nested Creator, exposed as CREATOR,
 * reads the fields back in that same order. A field added, removed or moved must change at the
 * same position in both methods.
 */
package com.cysaria.vldl.navigation.plates.vehiclePlateReplacement

import android.os.Parcel
import android.os.Parcelable
import com.cysaria.common.components.data.PaymentMethod
import com.cysaria.common.dao.vldl.plateServices.PlateManagementJourneyType
import com.cysaria.common.payment.common.PaymentResultStatus

/**
 * Each property has a default, so callers can set only the fields they know, with empty strings
 * standing in for missing non-null text.
 */
data class PlateReplacementPaymentMethodScreenRouteExtra(
    val totalAmountDue: Double = 0.0,
    val paymentWebViewUrl: String? = null,
    val paymentMethod: PaymentMethod? = null,
    val journeyRefNo: String = "",
    val invoiceNumber: String = "",
    val rtaPaymentReference: String = "",
    val applicationReferenceNo: String = "",
    val paymentResultStatus: PaymentResultStatus = PaymentResultStatus.PENDING,
    val paymentResultStatusMessage: String? = null,
    val spTRN: String? = null,
    val journeyType: PlateManagementJourneyType = PlateManagementJourneyType.REPLACE_OR_LOST_PLATE,
    val dateTime: String = "",
    val deliveryMethod: String = ""
): Parcelable {
    class Creator : Parcelable.Creator<PlateReplacementPaymentMethodScreenRouteExtra> {
        override fun createFromParcel(parcel: Parcel): PlateReplacementPaymentMethodScreenRouteExtra {
            // Fields are read in the same order writeToParcel writes them
            return PlateReplacementPaymentMethodScreenRouteExtra(
                parcel.readDouble(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else PaymentMethod.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                PaymentResultStatus.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readString(),
                PlateManagementJourneyType.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<PlateReplacementPaymentMethodScreenRouteExtra?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlateReplacementPaymentMethodScreenRouteExtra> = Creator()
    }

    override fun describeContents(): Int {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(totalAmountDue)
        // writeString accepts null, so nullable strings need no separate presence flag, unlike
        // paymentMethod.
        dest.writeString(paymentWebViewUrl)
        if (paymentMethod == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(paymentMethod.name)
        }
        dest.writeString(journeyRefNo)
        dest.writeString(invoiceNumber)
        dest.writeString(rtaPaymentReference)
        dest.writeString(applicationReferenceNo)
        dest.writeString(paymentResultStatus.name)
        dest.writeString(paymentResultStatusMessage)
        dest.writeString(spTRN)
        dest.writeString(journeyType.name)
        dest.writeString(dateTime)
        dest.writeString(deliveryMethod)
    }
}
