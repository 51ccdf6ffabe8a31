/*
 * Wraps one optional ServiceDocumentParameters that Moshi reads from the "parameters" key. The
 * parcel form is an int presence flag, followed by the nested object's own fields only when the
 * flag is 1.
 */
package com.cysaria.vldl.dao.driverLicenseNew.issueNew

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ServiceDocument(
   @param:Json(name = "parameters")
   val parameters: ServiceDocumentParameters?
) : Parcelable {
   private constructor(parcel: Parcel) : this(
      parcel.readInt().let {
         // A flag of 0 means nothing else was written for this field, so no further data is read
         // from the parcel.
         if (it == 0) null else ServiceDocumentParameters.CREATOR.createFromParcel(parcel)
      }
   )

   override fun writeToParcel(parcel: Parcel, flags: Int) {
      // The flag must come before the nested data so the reader knows whether to read it; a null
      // value writes only the single 0.
      if (parameters == null) {
         parcel.writeInt(0)
      } else {
         parcel.writeInt(1)
         parameters.writeToParcel(parcel, flags)
      }
   }

   override fun describeContents(): Int {
      return 0
   }

   companion object CREATOR : Parcelable.Creator<ServiceDocument> {
      override fun createFromParcel(parcel: Parcel): ServiceDocument {
         return ServiceDocument(parcel)
      }

      override fun newArray(size: Int): Array<ServiceDocument?> {
         return arrayOfNulls(size)
      }
   }
}
