/*
 * Wraps an optional code string so it can pass between Android components as a Parcelable; the
 * parcel holds only that one string, written by writeToParcel and read back by Creator.
 */
package com.cysaria.common.dao.vldl

import android.os.Parcel
import android.os.Parcelable

data class ServiceDetails(
    val code : String? = null
  ) : Parcelable {
  companion object {
    @JvmField
    val CREATOR = Creator()
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(code)
  }

  override fun describeContents(): Int {
    return 0
  }

  class Creator : Parcelable.Creator<ServiceDetails> {
    override fun createFromParcel(parcel: Parcel): ServiceDetails {
      return ServiceDetails(parcel.readString())
    }

    override fun newArray(size: Int): Array<ServiceDetails?> {
      return arrayOfNulls(size)
    }
  }
}
