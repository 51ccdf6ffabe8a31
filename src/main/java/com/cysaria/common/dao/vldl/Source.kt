/*
 * Holds a code and name pair that Moshi maps from JSON keys of the same names and that also
 * travels between components as a Parcelable.
 */
package com.cysaria.common.dao.vldl

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Source(
  @Json(name = "code")
  val code: String?,
  @Json(name = "name")
  val name: String?
  ) : Parcelable {
  companion object {
    @JvmField
    val CREATOR = Creator()
  }

  /**
   * Code is written before name, and createFromParcel reads the two strings in this same order, so
   * swapping either side would exchange the fields.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(code)
    parcel.writeString(name)
  }

  override fun describeContents(): Int {
    return 0
  }

  class Creator : Parcelable.Creator<Source> {
    override fun createFromParcel(parcel: Parcel): Source {
      return Source(parcel.readString(), parcel.readString())
    }

    override fun newArray(size: Int): Array<Source?> {
      return arrayOfNulls(size)
    }
  }
}
