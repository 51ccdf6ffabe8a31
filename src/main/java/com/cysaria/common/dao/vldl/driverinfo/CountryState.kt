/*
 * Carries a name that JSON may give as either an object or a string. It crosses a Parcel by
 * writing the whole wrapper as one Serializable value and reading it back the same way.
 */
package com.cysaria.common.dao.vldl.driverinfo

import android.os.Parcel
import android.os.Parcelable

import com.cysaria.common.dao.ObjectOrStringValue
import com.cysaria.common.dao.vldl.Name
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.io.Serializable

@JsonClass(generateAdapter = true)
data class CountryState(
    @Json(name = "name")
    private val _name: ObjectOrStringValue<Name?>? = null,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Only this one value is written, so createFromParcel must read exactly one Serializable
        // back, in the same order.
        out.writeSerializable(this._name as Serializable?)
    }

    class Creator : Parcelable.Creator<CountryState> {
        override fun createFromParcel(parcel: Parcel): CountryState {
            return CountryState(parcel.readSerializable() as ObjectOrStringValue<Name?>?)
        }

        override fun newArray(size: Int): Array<CountryState?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CountryState> = Creator()
    }
}
