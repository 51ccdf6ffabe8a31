/*
 * Holds the result of an Ejari check, parsed from JSON by a Moshi-generated adapter and passed
 * between Android components through a hand-written Parcelable. writeToParcel and createFromParcel
 * must use the same field order: certificate string, serialized failure reason, then the nullable
 * validity flag.
 */
package com.cysaria.common.dao.vldl.onboarding

import android.os.Parcel
import android.os.Parcelable
import com.cysaria.common.dao.vldl.driverinfo.NameData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EjariResponseVM (
    @Json(name = "ejariCertNo")
    val ejariCertNo: String? = null,
    @Json(name = "ejariFailureReason")
    val ejariFailureReason: NameData?= null,
    @Json(name = "validEjari")
    val validEjari: Boolean?= null
): Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(ejariCertNo)
        dest.writeSerializable(ejariFailureReason)
        // The nullable Boolean is written as a presence int and then a value int: null writes 0,
        // true writes 1 then 1, and false writes 1 then 0.
        with(validEjari) {
            if(this == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                dest.writeInt(if(this) 1 else 0)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EjariResponseVM> {
        override fun createFromParcel(parcel: Parcel): EjariResponseVM {
            return EjariResponseVM(
                parcel.readString(),
                parcel.readSerializable() as NameData?,
                with(parcel.readInt()) {
                    // The value int is read only when the presence int is non-zero, which mirrors
                    // the writer, so the sequence 1, 0 becomes false.
                    if(this == 0) null else parcel.readInt() != 0
                }
            )
        }

        override fun newArray(size: Int): Array<EjariResponseVM?> {
            return arrayOfNulls(size)
        }
    }
}
