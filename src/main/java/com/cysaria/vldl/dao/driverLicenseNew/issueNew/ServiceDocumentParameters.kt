/*
 * Groups four optional parts of a service document (customer, learning file, foreign licence and
 * handbook product info), each read by Moshi from the JSON key of the same name. Each part is
 * parcelled as an int flag (0 for null, 1 for present), followed by that part's own data when
 * present. Reading and writing walk the fields in one fixed order, so adding, removing or
 * reordering a field must change both sides together.
 */
package com.cysaria.vldl.dao.driverLicenseNew.issueNew

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.cysaria.vldl.dao.driver.detailedInfo.LicenseCustomerInfo
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ServiceDocumentParameters(
   @param:Json(name = "customerInfo")
   val customerInfo: LicenseCustomerInfo?,
   @param:Json(name = "learningFileInfo")
   val learningFileInfo: LearningFileInfo?,
   @param:Json(name = "foreignLicenseInfo")
   val foreignLicenseInfo: ForeignLicenseInfo?,
   @param:Json(name = "handbookProductJsonType")
   val handbookProductJsonType: HandbookProductJsonType?,
   ) : Parcelable {
      /**
       * Kotlin evaluates these arguments left to right, which keeps the reads in the same order as
       * the writes. For example, with only foreignLicenseInfo set, the parcel holds 0, 0, 1, the
       * foreign licence fields, then 0.
       */
      private constructor(parcel: Parcel) : this(
         parcel.readInt().let {
            // The LicenseCustomerInfo creator is looked up through kotlinx.parcelize rather than a
            // companion named CREATOR, unlike the other three fields.
            if (it == 0) null else parcelableCreator<LicenseCustomerInfo>().createFromParcel(parcel)
         },
         parcel.readInt().let {
            if (it == 0) null else LearningFileInfo.CREATOR.createFromParcel(parcel)
         },
         parcel.readInt().let {
            if (it == 0) null else ForeignLicenseInfo.CREATOR.createFromParcel(parcel)
         },
         parcel.readInt().let {
            if (it == 0) null else HandbookProductJsonType.CREATOR.createFromParcel(parcel)
         }
      )

      /**
       * Each branch writes exactly one flag and, only when the field is not null, the field's own
       * data. This keeps the stream aligned with the four reads in the private constructor.
       */
      override fun writeToParcel(parcel: Parcel, flags: Int) {
         if (customerInfo == null) {
            parcel.writeInt(0)
         } else {
            parcel.writeInt(1)
            customerInfo.writeToParcel(parcel, flags)
         }
         if (learningFileInfo == null) {
            parcel.writeInt(0)
         } else {
            parcel.writeInt(1)
            learningFileInfo.writeToParcel(parcel, flags)
         }
         if (foreignLicenseInfo == null) {
            parcel.writeInt(0)
         } else {
            parcel.writeInt(1)
            foreignLicenseInfo.writeToParcel(parcel, flags)
         }
         // The handbook product part is written last, so a reader that stops early sees only the
         // first three parts.
         if (handbookProductJsonType == null) {
            parcel.writeInt(0)
         } else {
            parcel.writeInt(1)
            handbookProductJsonType.writeToParcel(parcel, flags)
         }
      }

      override fun describeContents(): Int {
         return 0
      }

      companion object CREATOR : Parcelable.Creator<ServiceDocumentParameters> {
         override fun createFromParcel(parcel: Parcel): ServiceDocumentParameters {
            return ServiceDocumentParameters(parcel)
         }

         override fun newArray(size: Int): Array<ServiceDocumentParameters?> {
            return arrayOfNulls(size)
         }
      }
   }
