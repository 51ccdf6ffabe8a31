/*
 * Holds the cancel-vehicle-registration screen state as a Parcelable, so it can be written to and
 * rebuilt from a Parcel. The constructor that takes a Parcel reads the values in the exact order
 * writeToParcel writes them, and CREATOR rebuilds instances through that constructor. The nullable
 * enum and Double are each preceded by a 0/1 presence flag, while the other nullable values rely
 * on the Parcel's own null handling.
 */
package com.cysaria.navigation.cancel_vehicle_registration

import android.os.Parcel
import android.os.Parcelable
import com.cysaria.common.components.data.PaymentMethod
import com.cysaria.common.dao.GetFinePlateSource
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.ApplicationResponseCancelRegistration
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.GetLicenseDetailCancelRegistrationResponse
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.GetServiceCenterListResponse
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.JourneyInvoice

data class  CancelVehicleRegistrationScreenExtra(
    val screenType : String ?= null,
    val serviceType : String ? = null,
    val selectedShippingMethodId : String? = "",
    val selectedDestination : String? = null,
    val selectedAgentType : String? = null,
    val selectedExportType : String? = null,
    val userJourneyInvoice: JourneyInvoice? = null,
    val paymentWebViewUrl: String? = null,
    val paymentMethod: PaymentMethod? = null,
    val loadJourneyResponse : ApplicationResponseCancelRegistration? = null,
    val selectedDriverType : String ="",
    val selectedDriverLicenseData : GetLicenseDetailCancelRegistrationResponse? = null,
    var selectedEmirate : GetFinePlateSource? = null,
    var mobileNo : String ? = "",
    val selectedCenter : GetServiceCenterListResponse? = null,
    val serviceCenterType:String = "",
    val totalPaidAmount : Double? = 0.0,
    val exportWay : String? = null,
    val viewType : String? = null,

    ):Parcelable {
    /**
     * Reads all nineteen values in the same order writeToParcel writes them. Adding, removing or
     * reordering a field in only one of the two methods makes each later read take the wrong
     * bytes.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(CancelVehicleRegistrationScreenExtra::class.java.classLoader),
        parcel.readString(),
        parcel.readInt().let { pc ->
            if (pc == 0) null else {
                // A flag of 0 means null. Otherwise the enum is stored by its name, so valueOf
                // throws if the name no longer matches a PaymentMethod constant.
                PaymentMethod.valueOf(parcel.readString()!!)
            }
        },
        parcel.readParcelable(CancelVehicleRegistrationScreenExtra::class.java.classLoader),
        parcel.readString()!!,
        parcel.readParcelable(CancelVehicleRegistrationScreenExtra::class.java.classLoader),
        parcel.readParcelable(CancelVehicleRegistrationScreenExtra::class.java.classLoader),
        parcel.readString(),
        parcel.readParcelable(CancelVehicleRegistrationScreenExtra::class.java.classLoader),
        parcel.readString()!!,
        parcel.readInt().let { pc ->
            if (pc == 0) null else {
                // The double is only present when the flag is 1. The default 0.0 is written as
                // flag 1 followed by 0.0, so it comes back as 0.0, not as null.
                parcel.readDouble()
            }
        },
        parcel.readString(),
        parcel.readString(),
     )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(screenType)
        parcel.writeString(serviceType)
        parcel.writeString(selectedShippingMethodId)
        parcel.writeString(selectedDestination)
        parcel.writeString(selectedAgentType)
        parcel.writeString(selectedExportType)
        parcel.writeParcelable(userJourneyInvoice, flags)
        parcel.writeString(paymentWebViewUrl)
        // Writes a presence flag before the name, so that the reader knows whether to expect a
        // string.
        paymentMethod.let { pc ->
            if (pc == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeString(pc.name)
            }
        }
        parcel.writeParcelable(loadJourneyResponse, flags)
        // selectedDriverType and serviceCenterType are non-null Strings, which is what lets the
        // constructor read them back with !!.
        parcel.writeString(selectedDriverType)
        parcel.writeParcelable(selectedDriverLicenseData, flags)
        parcel.writeParcelable(selectedEmirate, flags)
        parcel.writeString(mobileNo)
        parcel.writeParcelable(selectedCenter, flags)
        parcel.writeString(serviceCenterType)
        // A null amount writes only the 0 flag and no double, matching the reader, which skips
        // readDouble in that case.
        totalPaidAmount.let { pc ->
            if (pc == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeDouble(pc)
            }
        }
        parcel.writeString(exportWay)
        parcel.writeString(viewType)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This companion is named CREATOR, the name the Parcelable framework looks up to rebuild
     * instances. createFromParcel delegates to the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<CancelVehicleRegistrationScreenExtra> {
        override fun createFromParcel(parcel: Parcel): CancelVehicleRegistrationScreenExtra {
            return CancelVehicleRegistrationScreenExtra(parcel)
        }

        /**
         * Returns an array of the requested size in which every slot is null.
         */
        override fun newArray(size: Int): Array<CancelVehicleRegistrationScreenExtra?> {
            return arrayOfNulls(size)
        }
    }
}
