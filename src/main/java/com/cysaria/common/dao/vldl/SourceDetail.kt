/*
 * Pairs a code string with a Name value and moves both through a Parcel, the code as a string and
 * the name by Java serialization.
 */
package com.cysaria.common.dao.vldl

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class SourceDetail(
    val code: String? = null,
    val name: Name? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = Creator()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeSerializable(name as Serializable?)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SourceDetail> {
        override fun createFromParcel(parcel: Parcel): SourceDetail {
            // Reads in the order writeToParcel wrote, the string and then the serialized object,
            // and casts that object back to Name?.
            return SourceDetail(parcel.readString(), parcel.readSerializable() as Name?)
        }

        override fun newArray(size: Int): Array<SourceDetail?> {
            return arrayOfNulls(size)
        }
    }
}
