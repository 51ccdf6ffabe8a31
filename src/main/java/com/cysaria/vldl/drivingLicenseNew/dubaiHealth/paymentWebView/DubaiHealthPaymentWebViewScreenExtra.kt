/*
 * Makes the common payment web view extra Parcelable so it can be passed between screens, stored
 * as one nested parcelable. The single read in the parcel constructor must match the single write
 * in writeToParcel.
 */
package com.cysaria.vldl.drivingLicenseNew.dubaiHealth.paymentWebView

import android.os.Parcel
import android.os.Parcelable
import com.cysaria.common.payment.common.CommonPaymentWebViewScreenExtra

/**
 * Wraps the common payment web view screen extra.
 */
data class DubaiHealthPaymentWebViewScreenExtra(
    val commonExtra: CommonPaymentWebViewScreenExtra
) : Parcelable {

    /**
     * Uses this class's class loader to rebuild the nested extra, and the !! throws if the parcel
     * held null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(DubaiHealthPaymentWebViewScreenExtra::class.java.classLoader)!!,
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(commonExtra, flags)
    }

    /**
     * Android requires this object to be named CREATOR so it can recreate instances and arrays
     * from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<DubaiHealthPaymentWebViewScreenExtra> {
        override fun createFromParcel(parcel: Parcel): DubaiHealthPaymentWebViewScreenExtra {
            return DubaiHealthPaymentWebViewScreenExtra(parcel)
        }

        override fun newArray(size: Int): Array<DubaiHealthPaymentWebViewScreenExtra?> {
            return arrayOfNulls(size)
        }
    }
}
