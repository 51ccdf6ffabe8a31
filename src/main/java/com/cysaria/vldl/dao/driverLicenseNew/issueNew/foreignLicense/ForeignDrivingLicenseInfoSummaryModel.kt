/*
 * Holds the summary of a foreign driving license entry and moves it through an Android Parcel.
 * writeToParcel writes the strings, the category list and the enum name, then a presence flag and
 * the nested attachments. createFromParcel reads them in the same order and hands the attachments
 * to the attachment model's CREATOR.
 */
package com.cysaria.vldl.dao.driverLicenseNew.issueNew.foreignLicense

import android.os.Parcel
import android.os.Parcelable

import com.cysaria.common.components.yesNo.YesNoEnum

data class ForeignDrivingLicenseInfoSummaryModel (
  val issuanceCountry:String,
  val issuanceState:String?,
  val foreignLicenseCategories:List<String>,
  val isLicenseInPossession:YesNoEnum,
  val drivingLicenseIssueDate: String,
  val userNationality: String,
  val attachments: ForeignDrivingLicenseAttachmentsModel?
): Parcelable {
  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<ForeignDrivingLicenseInfoSummaryModel> {
      // Non-null fields are read with !!, so a null in any of those slots throws.
      override fun createFromParcel(parcel: Parcel) = ForeignDrivingLicenseInfoSummaryModel(
        issuanceCountry = parcel.readString()!!,
        issuanceState = parcel.readString(),
        foreignLicenseCategories = parcel.createStringArrayList()!!,
        isLicenseInPossession = YesNoEnum.valueOf(parcel.readString()!!),
        drivingLicenseIssueDate = parcel.readString()!!,
        userNationality = parcel.readString()!!,
        attachments = if (parcel.readInt() == 0) null else ForeignDrivingLicenseAttachmentsModel.CREATOR.createFromParcel(parcel),
      )

      override fun newArray(size: Int): Array<ForeignDrivingLicenseInfoSummaryModel?> = arrayOfNulls(size)
    }
  }

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(issuanceCountry)
    dest.writeString(issuanceState)
    dest.writeStringList(foreignLicenseCategories)
    dest.writeString(isLicenseInPossession.name)
    dest.writeString(drivingLicenseIssueDate)
    dest.writeString(userNationality)
    // A presence flag precedes the optional attachments
    attachments.let { attachments ->
      if(attachments == null) {
        dest.writeInt(0)
      } else {
        dest.writeInt(1)
        // The attachments are written inline rather than through writeParcelable, so no class name
        // is stored and the reader calls CREATOR directly.
        attachments.writeToParcel(dest, flags)
      }
    }
  }
}
