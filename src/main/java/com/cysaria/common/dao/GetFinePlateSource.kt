/*
 * Carries a fine plate source's code, name and mapping code, decoded by Moshi and passed between
 * Android components as a Parcelable. writeToParcel and Creator.createFromParcel must handle the
 * fields in the same order.
 */
package com.cysaria.common.dao

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
 data class GetFinePlateSource(
     @Json(name = "code")
     val code: String,
     @Json(name = "name")
     val name: String,
     @Json(name = "utsMappingCode")
     val utsMappingCode: String
 ) : Parcelable {

     /**
      * Writes the three strings in constructor order; createFromParcel reads them back in exactly
      * that order, so reordering either side would swap fields.
      */
     override fun writeToParcel(parcel: Parcel, flags: Int) {
         parcel.writeString(code)
         parcel.writeString(name)
         parcel.writeString(utsMappingCode)
     }

     override fun describeContents(): Int {
         return 0
     }

     companion object {
         @JvmField
         val CREATOR: Parcelable.Creator<GetFinePlateSource> = Creator()
     }

     class Creator : Parcelable.Creator<GetFinePlateSource> {
         /**
          * The !! matches the non-null constructor parameters, so a parcel missing one of the
          * strings throws a NullPointerException here.
          */
         override fun createFromParcel(parcel: Parcel): GetFinePlateSource {
             return GetFinePlateSource(
                     parcel.readString()!!,
                     parcel.readString()!!,
                     parcel.readString()!!)
         }

         override fun newArray(size: Int): Array<GetFinePlateSource?> {
             return arrayOfNulls(size)
         }
     }
 }
