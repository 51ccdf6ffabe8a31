/*
 * Holds a name/value string pair that Moshi decodes from JSON and that can also travel inside an
 * Android Parcel, for example between screens. In parcel form it is just the two strings in order,
 * so the constructor and writeToParcel must keep the same sequence.
 */
package com.cysaria.vldl.dao.driverLicenseNew.issueNew

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdditionalParam(@Json(name = "name") val name:String?,
                           @Json(name = "value") val value:String?) : Parcelable {
                               /**
                                * Reads name, then value, so both fields keep their nullability: a
                                * null written by writeString comes back as null.
                                */
                               constructor(parcel: Parcel) : this(
                                   parcel.readString(),
                                   parcel.readString()) {
                               }

                               override fun writeToParcel(parcel: Parcel, flags: Int) {
                                   parcel.writeString(name)
                                   parcel.writeString(value)
                               }

                               override fun describeContents(): Int {
                                   return 0
                               }

                               /**
                                * Named CREATOR so Android's Parcelable machinery finds it as the
                                * required static field.
                                */
                               companion object CREATOR : Parcelable.Creator<AdditionalParam> {
                                   override fun createFromParcel(parcel: Parcel): AdditionalParam {
                                       return AdditionalParam(parcel)
                                   }

                                   override fun newArray(size: Int): Array<AdditionalParam?> {
                                       return arrayOfNulls(size)
                                   }
                               }
                           }
