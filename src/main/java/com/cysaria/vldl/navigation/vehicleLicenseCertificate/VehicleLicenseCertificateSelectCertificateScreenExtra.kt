/*
 * Carries the list of certificate infos and an optional guest licensing auth to the
 * select-certificate screen as a Parcelable. The list is written as a count followed by each
 * element serialized, and the Parcel constructor reads the count first and then that many elements
 * before the auth.
 */
package com.cysaria.vldl.navigation.vehicleLicenseCertificate

import android.os.Parcel
import android.os.Parcelable
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.selectCertificate.VehicleLicenseCertificateInfo

data class VehicleLicenseCertificateSelectCertificateScreenExtra(
    val data: List<VehicleLicenseCertificateInfo>,
    val guestLicensingAuth: LicensingAuth?
) : Parcelable {
    /**
     * List(size) runs the lambda once per index, in order. A count of 3, for example, reads three
     * serialized objects, and a count of 0 gives an empty list.
     */
    constructor(parcel: Parcel) : this(
        List<VehicleLicenseCertificateInfo>(parcel.readInt()) {
            parcel.readSerializable() as VehicleLicenseCertificateInfo
        },
        parcel.readParcelable<LicensingAuth>(VehicleLicenseCertificateSelectCertificateScreenExtra::class.java.classLoader)
    )

    /**
     * The count has to come before the elements because the reader uses it to know how many to
     * read. The guest auth is written last to match the constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(data.size)
        data.forEach {
            parcel.writeSerializable(it)
        }
        parcel.writeParcelable(guestLicensingAuth, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VehicleLicenseCertificateSelectCertificateScreenExtra> {
        override fun createFromParcel(parcel: Parcel): VehicleLicenseCertificateSelectCertificateScreenExtra {
            return VehicleLicenseCertificateSelectCertificateScreenExtra(parcel)
        }

        override fun newArray(size: Int): Array<VehicleLicenseCertificateSelectCertificateScreenExtra?> {
            return arrayOfNulls(size)
        }
    }
}
