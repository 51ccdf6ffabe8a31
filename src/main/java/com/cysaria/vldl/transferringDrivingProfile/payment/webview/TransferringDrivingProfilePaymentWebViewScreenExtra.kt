/*
 * Bundles what the payment web view screen needs into one hand-written Parcelable: the invoice
 * summary, the payment method data, an optional guest licensing auth, the scenario and optional
 * shipping details. The parcel carries no field names, so writeToParcel and createFromParcel must
 * handle the fields in exactly the same order.
 */
package com.cysaria.vldl.transferringDrivingProfile.payment.webview

import android.os.Parcel
import android.os.Parcelable
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.vldl.dao.transferringDrivingProfile.TransferringDrivingLicenseScenarioEnum
import com.cysaria.vldl.transferringDrivingProfile.deliveryMethod.model.ShippingDetails
import com.cysaria.vldl.transferringDrivingProfile.payment.methods.TransferringDrivingProfilePaymentMethodsData
import com.cysaria.vldl.transferringDrivingProfile.payment.summary.TransferringDrivingProfilePaymentSummaryData
import kotlinx.parcelize.parcelableCreator

data class TransferringDrivingProfilePaymentWebViewScreenExtra(
    val invoiceSummaryData: TransferringDrivingProfilePaymentSummaryData,
    val paymentMethodsData: TransferringDrivingProfilePaymentMethodsData,
    val guestLicensingAuth: LicensingAuth?,
    val scenarioEnum: TransferringDrivingLicenseScenarioEnum,
    val shippingDetails: ShippingDetails?
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The nested data objects write their fields inline with no class-name header, so the
        // reader must call their creators directly instead of readParcelable.
        invoiceSummaryData.writeToParcel(dest, flags)
        paymentMethodsData.writeToParcel(dest, flags)
        // writeParcelable stores the class name and also accepts null, so a missing guest auth
        // comes back as null from readParcelable.
        dest.writeParcelable(guestLicensingAuth, flags)
        dest.writeString(scenarioEnum.name)
        // Presence flag precedes the optional shipping details
        if (shippingDetails == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            shippingDetails.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<TransferringDrivingProfilePaymentWebViewScreenExtra> {
        override fun createFromParcel(parcel: Parcel): TransferringDrivingProfilePaymentWebViewScreenExtra {
            // Reads in write order: summary, methods, auth, and the scenario name, where valueOf
            // throws on a missing or unknown name. Last comes the flag, where 0 gives null
            // shipping details and any other value reads a ShippingDetails block.
            return TransferringDrivingProfilePaymentWebViewScreenExtra(
                invoiceSummaryData = TransferringDrivingProfilePaymentSummaryData.CREATOR.createFromParcel(parcel),
                paymentMethodsData = parcelableCreator<TransferringDrivingProfilePaymentMethodsData>().createFromParcel(parcel),
                guestLicensingAuth = parcel.readParcelable(TransferringDrivingProfilePaymentWebViewScreenExtra::class.java.classLoader),
                scenarioEnum = TransferringDrivingLicenseScenarioEnum.valueOf(parcel.readString()!!),
                shippingDetails = if (parcel.readInt() == 0) null else ShippingDetails.CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<TransferringDrivingProfilePaymentWebViewScreenExtra?> {
            return arrayOfNulls(size)
        }
    }
}
