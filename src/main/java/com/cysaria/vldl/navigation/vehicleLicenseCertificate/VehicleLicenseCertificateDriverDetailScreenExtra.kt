/*
 * Packs the arguments of a vehicle license certificate driver detail screen into a Parcel so
 * Android can pass them between components and rebuild them. writeToParcel and the private Parcel
 * constructor must handle the seven fields in the same order, or every later field is read from
 * the wrong bytes. The two nullable fields stored without writeParcelable are preceded by a 0/1
 * presence flag. The platform rebuilds instances through CREATOR.
 */
package com.cysaria.vldl.navigation.vehicleLicenseCertificate

import android.os.Parcel
import android.os.Parcelable
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.chooseDestination.VehicleLicenseCertificateCountryListResponse
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.selectCertificate.VehicleCertificateCode
import com.cysaria.vldl.common.cards.SelectVehicleListItem

data class VehicleLicenseCertificateDriverDetailScreenExtra (
    val guestLicensingAuth: LicensingAuth?,
    val applicationReferenceId : String,
    val shippingDetailScreenExtra : VehicleLicenseCertificateCountryListResponse? = null,
    var screenName : String? = null,
    val certificateCode: String? = null,
    val serviceCode: VehicleCertificateCode?,
    val selectVehicleItem: SelectVehicleListItem? = null): Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them; the !! makes a parcel holding a
     * null applicationReferenceId throw here.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readParcelable(VehicleLicenseCertificateDriverDetailScreenExtra::class.java.classLoader),
        parcel.readString()!!,
        parcel.readParcelable(VehicleLicenseCertificateDriverDetailScreenExtra::class.java.classLoader),
        parcel.readString(),
        parcel.readString(),
        if(parcel.readInt() != 0) VehicleCertificateCode.valueOf(parcel.readString()!!) else null,
        if(parcel.readInt() != 0) SelectVehicleListItem.CREATOR.createFromParcel(parcel) else null
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(guestLicensingAuth, flags)
        parcel.writeString(applicationReferenceId)
        parcel.writeParcelable(shippingDetailScreenExtra, flags)
        parcel.writeString(screenName)
        parcel.writeString(certificateCode)
        // The enum is stored by its name and restored with valueOf, which throws if the name no
        // longer matches a constant.
        when (serviceCode) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                parcel.writeString(serviceCode.name)
            }
        }
        // The item is written inline after its flag, so the constructor reads it back directly
        // through SelectVehicleListItem.CREATOR.
        when (selectVehicleItem) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                selectVehicleItem.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        // Returning 0 reports no special objects such as file descriptors.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VehicleLicenseCertificateDriverDetailScreenExtra> {
        override fun createFromParcel(parcel: Parcel): VehicleLicenseCertificateDriverDetailScreenExtra {
            return VehicleLicenseCertificateDriverDetailScreenExtra(parcel)
        }

        override fun newArray(size: Int): Array<VehicleLicenseCertificateDriverDetailScreenExtra?> {
            // Gives the platform a typed array of the requested size, with every slot null.
            return arrayOfNulls(size)
        }
    }

}
