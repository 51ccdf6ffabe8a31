/*
 * Bundles the amount due, payment URL and method, journey and reference strings, guest licensing
 * auth, appointment phase and status, booking summary and amend flag into one Parcelable for the
 * payment screen. writeToParcel writes the fields in a fixed sequence, and
 * CREATOR.createFromParcel reads them back in exactly that sequence. Adding, removing or
 * reordering a field therefore needs the same change on both sides. Nullable enums go out as a 0/1
 * int followed by the constant name, and bookingDetails is written inline by its own
 * writeToParcel.
 */
package com.cysaria.vldl.navigation.drivingTestScheduling

import android.os.Parcel
import android.os.Parcelable
import com.cysaria.common.components.data.PaymentMethod
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.vldl.dao.drivingTestScheduling.DrivingTestAppointmentPhase
import com.cysaria.vldl.dao.drivingTestScheduling.DrivingTestAppointmentStatus
import com.cysaria.vldl.drivingTestScheduling.bookingSummary.BookingSummaryContentImp

/**
 * This holds the extra data needed to boot the Book or Change Appointment Payment Screen.
 * **/
data class BookOrChangeAppointmentPaymentExtra(
    val totalAmountDue: Double = 0.0,
    val paymentWebViewUrl: String? = null,
    val paymentMethod: PaymentMethod? = null,
    val journeyType: String,
    val journeyRefNo: String,
    val invoiceNumber: String,
    val rtaPaymentReference: String,
    val applicationReferenceNo: String,
    val guestLicensingAuth: LicensingAuth?,
    val currentPhase: DrivingTestAppointmentPhase?,
    val currentPhaseStatus: DrivingTestAppointmentStatus?,
    val bookingDetails: BookingSummaryContentImp,
    val isAmend: Boolean
) : Parcelable {

    /**
     * The write order here must match the constructor argument order in createFromParcel, because
     * Parcel values carry no field names.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(totalAmountDue)
        // writeString accepts null and readString returns it, so this nullable string needs no
        // presence flag.
        parcel.writeString(paymentWebViewUrl)
        // Nullable enums are written as a presence flag followed by the name
        if (paymentMethod == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Only the name is stored, so a parcel holding a name that is no longer an enum
            // constant makes enumValueOf throw when it is read.
            parcel.writeString(paymentMethod.name)
        }
        parcel.writeString(journeyType)
        parcel.writeString(journeyRefNo)
        parcel.writeString(invoiceNumber)
        parcel.writeString(rtaPaymentReference)
        parcel.writeString(applicationReferenceNo)
        // writeParcelable records the class name, which is why the reader passes a class loader.
        parcel.writeParcelable(guestLicensingAuth, flags)
        if (currentPhase == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(currentPhase.name)
        }
        if (currentPhaseStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(currentPhaseStatus.name)
        }
        // No type header is written, so the reader must call BookingSummaryContentImp.CREATOR
        // directly at this same position.
        bookingDetails.writeToParcel(parcel, flags)
        // The reader treats any nonzero int as true, so true writes 1 and reads back as true.
        parcel.writeInt(if (isAmend) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Android looks up when
     * unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<BookOrChangeAppointmentPaymentExtra> {
        override fun createFromParcel(parcel: Parcel): BookOrChangeAppointmentPaymentExtra {
            return BookOrChangeAppointmentPaymentExtra(
                parcel.readDouble(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else enumValueOf<PaymentMethod>(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readParcelable<LicensingAuth>(BookOrChangeAppointmentPaymentExtra::class.java.classLoader),
                if (parcel.readInt() == 0) null else enumValueOf<DrivingTestAppointmentPhase>(parcel.readString()!!),
                if (parcel.readInt() == 0) null else enumValueOf<DrivingTestAppointmentStatus>(parcel.readString()!!),
                BookingSummaryContentImp.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<BookOrChangeAppointmentPaymentExtra?> {
            // newArray(3) returns three null slots for the framework to fill.
            return arrayOfNulls(size)
        }
    }
}
