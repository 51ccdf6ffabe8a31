/*
 * Carries the arguments for a vehicle license confirm-details screen as a Parcelable, so they can
 * be passed between Android components. The secondary constructor reads fields in exactly the
 * order writeToParcel writes them, and the CREATOR companion uses that constructor to rebuild
 * instances. Enums travel by name, and the destination request travels as a Serializable.
 */
package com.cysaria.vldl.navigation.vehicleLicenseCertificate

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.chooseDestination.VehicleLicenseCertificateDriverType
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.driverDetails.VehicleLicenseCertificateVehicleDriveDestinationRequest
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.selectCertificate.VehicleCertificateCode
import com.cysaria.vldl.common.cards.SelectVehicleListItem
import com.cysaria.vldl.common.cards.SelectVehicleListItemPayment

/**
 * Only applicationReferenceId and deliveryType must be non-null. deliveryType defaults to MY_SELF,
 * and screenName is the only mutable field.
 */
data class VehicleLicenseConfirmDetailsScreenRouteExtra(
    val guestLicensingAuth: LicensingAuth?,
    val applicationReferenceId: String,
    val selectVehicleItem: SelectVehicleListItem? = null,
    val selectSpecialVehicleItem: String? = null,
    var screenName: String? = null,
    val certificateCode: String? = null,
    val selectVehicleItemPayment: SelectVehicleListItemPayment?=null,
    val serviceCode:VehicleCertificateCode?,
    val deliveryType: VehicleLicenseCertificateDriverType = VehicleLicenseCertificateDriverType.MY_SELF,
    val licenseNumber: String? = null,
    val vehicleLicenseCertificateVehicleDriveDestinationRequest: VehicleLicenseCertificateVehicleDriveDestinationRequest? = null,

    ) : Parcelable {
    /**
     * Read order must mirror writeToParcel step by step, or later fields will be read from the
     * wrong bytes. readString()!! throws if applicationReferenceId was written as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(VehicleLicenseConfirmDetailsScreenRouteExtra::class.java.classLoader),
        parcel.readString()!!,
        parcel.let { it.readInt() ==0 }.let {
            // A flag of 0 gives null. Otherwise the item's own creator reads its fields from the
            // current parcel position.
            if(it) null else SelectVehicleListItem.CREATOR.createFromParcel(
                parcel
            )
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.let { it.readInt() ==0 }.let {
            if(it) null else parcelableCreator<SelectVehicleListItemPayment>().createFromParcel(
                parcel
            )
        },
        parcel.let { it.readInt() ==0 }.let {
            // Restores the enum by its name. valueOf throws IllegalArgumentException if the
            // written name matches no constant, for example after a rename.
            if(it) null else VehicleCertificateCode.valueOf(parcel.readString()!!)
        },
        VehicleLicenseCertificateDriverType.valueOf(parcel.readString()!!),
        parcel.readString(),
        parcel.readSerializable() as VehicleLicenseCertificateVehicleDriveDestinationRequest?
    ) {

    }



    // Nullable nested values are preceded by a 0/1 presence flag.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeParcelable records the class name so readParcelable can find the creator, and it
        // accepts null.
        parcel.writeParcelable(guestLicensingAuth, flags)
        parcel.writeString(applicationReferenceId)
        if (selectVehicleItem == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            selectVehicleItem.writeToParcel(parcel, flags)
        }
        parcel.writeString(selectSpecialVehicleItem)
        parcel.writeString(screenName)
        parcel.writeString(certificateCode)
        if(selectVehicleItemPayment==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            selectVehicleItemPayment.writeToParcel(parcel, flags)
        }
        if(serviceCode==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeString(serviceCode.name)
        }
       // deliveryType is never null, so it gets no presence flag, and the reader can use !!.
       parcel.writeString(deliveryType.name)
        parcel.writeString(licenseNumber)
        // Uses Java serialization; null is written and read back as null.
        parcel.writeSerializable(vehicleLicenseCertificateVehicleDriveDestinationRequest)
    }
    /**
     * 0 means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
    /**
     * Android finds this CREATOR to rebuild instances. newArray returns an array of nulls for the
     * framework to fill.
     */
    companion object CREATOR : Parcelable.Creator<VehicleLicenseConfirmDetailsScreenRouteExtra> {
        override fun createFromParcel(parcel: Parcel): VehicleLicenseConfirmDetailsScreenRouteExtra {
            return VehicleLicenseConfirmDetailsScreenRouteExtra(parcel)
        }
        override fun newArray(size: Int): Array<VehicleLicenseConfirmDetailsScreenRouteExtra?> {
            return arrayOfNulls(size)
        }
    }
}
