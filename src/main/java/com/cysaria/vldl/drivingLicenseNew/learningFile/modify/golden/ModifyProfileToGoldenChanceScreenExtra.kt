/*
 * Carries a screen's arguments between Android components: an optional LicensingAuth, an
 * application reference number and a license category code. Parcelable is written out by hand, so
 * writeToParcel and createFromParcel must handle the fields in the same order.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.modify.golden

import android.os.Parcel
import android.os.Parcelable

import com.cysaria.common.dao.vldl.LicensingAuth

data class ModifyProfileToGoldenChanceScreenExtra(
    val guestLicensingAuth: LicensingAuth?,
    val appReferenceNo: String,
    val licenseCategoryCode: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The fields are written in the order auth, reference number, category code, and the nullable
     * auth goes through writeParcelable.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(guestLicensingAuth, flags)
        dest.writeString(appReferenceNo)
        dest.writeString(licenseCategoryCode)
    }

    companion object CREATOR : Parcelable.Creator<ModifyProfileToGoldenChanceScreenExtra> {
        /**
         * The class's own class loader lets the nested parcelable be resolved, and a null string
         * read here throws NullPointerException because of !!.
         */
        override fun createFromParcel(parcel: Parcel): ModifyProfileToGoldenChanceScreenExtra {
            return ModifyProfileToGoldenChanceScreenExtra(
                parcel.readParcelable(ModifyProfileToGoldenChanceScreenExtra::class.java.classLoader),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        /**
         * The array is typed nullable because Parcelable.Creator requires arrayOfNulls.
         */
        override fun newArray(size: Int): Array<ModifyProfileToGoldenChanceScreenExtra?> {
            return arrayOfNulls(size)
        }
    }

}
