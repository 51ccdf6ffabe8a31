/*
 * Carries a driver's licence card's details and passes them between Android components through
 * hand-written Parcelable code. writeToParcel writes the thirteen strings, then the eye-test flag
 * and the category list, each behind a 1/0 presence marker. Creator.createFromParcel reads the
 * same values back in the same order into the constructor. The two methods must stay in lockstep:
 * adding, removing or reordering a field in one without the other shifts every later read. CREATOR
 * exposes the Creator under the static name the Android framework looks up.
 */
package com.cysaria.common.dao.vldl

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import java.util.ArrayList

data class DriverLicenseCardModel(

    val licenseNumber: String? = "",
    val nameAr: String? = "",
    val nameEn: String? = "",
    val nationalityAr: String? = "",
    val nationalityEn: String? = "",
    val dateBirth: String? = "",

    val issueDate: String? = "",
    val expiryDate: String? = "",
    val placeIssueAr: String? = "",
    val placeIssueEn: String? = "",
    val driverImg: String? = "",
    val trafficCodeNo: String? = "",
    val permittedVehicles: String? = "",
    val eyeTest: Boolean? = null,
    val categoryInfo: List<CategoryIn?>? = emptyList(),
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(licenseNumber)
        parcel.writeString(nameAr)
        parcel.writeString(nameEn)
        parcel.writeString(nationalityAr)
        parcel.writeString(nationalityEn)
        parcel.writeString(dateBirth)
        parcel.writeString(issueDate)
        parcel.writeString(expiryDate)
        parcel.writeString(placeIssueAr)
        parcel.writeString(placeIssueEn)
        parcel.writeString(driverImg)
        parcel.writeString(trafficCodeNo)
        parcel.writeString(permittedVehicles)
        // A nullable Boolean is written as a presence int (0 means null), followed only when
        // present by 1 for true or 0 for false; for example, false writes 1 then 0.
        if (eyeTest == null) {
            parcel.writeInt(0);
        }else{
            parcel.writeInt(1)
            parcel.writeInt(if(eyeTest) 1 else 0)
        }

        if (categoryInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(categoryInfo.size)
            for (i in categoryInfo) {
                // Each list element gets its own presence int so that null entries survive; for
                // example, [a, null] writes 1, 2, 1, a's fields, then 0.
                if (i == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    i.writeToParcel(parcel, flags)
                }

            }
        }
    }

    class Creator : Parcelable.Creator<DriverLicenseCardModel> {
        override fun createFromParcel(parcel: Parcel): DriverLicenseCardModel {

            return DriverLicenseCardModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) {
                    null
                } else {

                    val size = parcel.readInt()
                    val myList = ArrayList<CategoryIn?>(size)
                    for (i in 0 until size) {
                        // Each element is rebuilt through CategoryIn's CREATOR, which must consume
                        // exactly the values its writeToParcel produced, or every later read is
                        // misaligned.
                        myList.add(if (parcel.readInt() == 0) null else parcelableCreator<CategoryIn>().createFromParcel(parcel))
                    }
                    myList
                }
            )

        }

        override fun newArray(size: Int): Array<DriverLicenseCardModel?> {
            return arrayOfNulls(size)
        }


    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DriverLicenseCardModel> = Creator()
    }


}
