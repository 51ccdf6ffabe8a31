/*
 * Carries the inputs for a courier delivery-details screen so they can pass between Android
 * components as a Parcel. writeToParcel writes the fields in constructor order, and Creator reads
 * them back in that same order, so any change to one must be mirrored in the other.
 */
package com.cysaria.vldl.common.deliveryMethodsForDL

import android.os.Parcel
import android.os.Parcelable
import com.cysaria.common.R
import com.cysaria.common.dao.vldl.LicensingAuth

/**
 * Only guestLicensingAuth and stepTitle may be null; the three strings are read back with !!, so a
 * null one there throws.
 */
data class CommonDrivingLicenseCourierDeliveryMethodDetailsScreenExtra(
    val guestLicensingAuth: LicensingAuth?,
    val appReferenceNo: String,
    val courierJourneyType: String,
    val transactionId: String,
    val enableShowingExitJourneyAlertSheet: Boolean = false,
    val hideToolbar: Boolean = true,
    val screenTitle: String = "",
    val stepTitle: Int? = R.string.delivery_details_title
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(guestLicensingAuth, flags)
        parcel.writeString(appReferenceNo)
        parcel.writeString(courierJourneyType)
        parcel.writeString(transactionId)
        // Booleans travel as ints, 1 for true and 0 for false; the reader treats any nonzero value
        // as true.
        parcel.writeInt(if (enableShowingExitJourneyAlertSheet) 1 else 0)
        parcel.writeInt(if (hideToolbar) 1 else 0)
        parcel.writeString(screenTitle)
        // A marker int comes first so the reader knows whether a second int follows: null writes
        // only 0, while a title writes 1 and then the resource id.
        if (stepTitle == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(stepTitle)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CommonDrivingLicenseCourierDeliveryMethodDetailsScreenExtra> {
        override fun createFromParcel(parcel: Parcel): CommonDrivingLicenseCourierDeliveryMethodDetailsScreenExtra {
            return CommonDrivingLicenseCourierDeliveryMethodDetailsScreenExtra(
                parcel.readParcelable(CommonDrivingLicenseCourierDeliveryMethodDetailsScreenExtra::class.java.classLoader),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<CommonDrivingLicenseCourierDeliveryMethodDetailsScreenExtra?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, where Android looks for a Parcelable's
         * creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CommonDrivingLicenseCourierDeliveryMethodDetailsScreenExtra> = Creator()
    }
}
