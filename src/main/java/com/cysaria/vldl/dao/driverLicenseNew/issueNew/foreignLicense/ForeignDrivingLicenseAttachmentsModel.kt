/*
 * Carries the license images and optional letters gathered for a foreign driving license, and
 * moves them through an Android Parcel. writeToParcel writes the four attachments in a fixed
 * order, and CREATOR reads them back in that same order, so the two must always change together.
 */
package com.cysaria.vldl.dao.driverLicenseNew.issueNew.foreignLicense

import android.os.Parcel
import android.os.Parcelable

import com.cysaria.common.components.document.AttachmentInfo

data class ForeignDrivingLicenseAttachmentsModel (
  val licenseFrontImageAttachment: AttachmentInfo,
  val licenseBackImageAttachment: AttachmentInfo,
  val legalizedTranslationLetterAttachment: AttachmentInfo?,
  val embassyLetterAttachment: AttachmentInfo?,
): Parcelable {
  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<ForeignDrivingLicenseAttachmentsModel> {
      // The front and back reads end in !!, so a parcel holding null there throws
      // NullPointerException. The two letters stay nullable, and the model class's loader resolves
      // each AttachmentInfo.
      override fun createFromParcel(parcel: Parcel) = ForeignDrivingLicenseAttachmentsModel(
        licenseFrontImageAttachment = parcel.readParcelable(ForeignDrivingLicenseAttachmentsModel::class.java.classLoader)!!,
        licenseBackImageAttachment = parcel.readParcelable(ForeignDrivingLicenseAttachmentsModel::class.java.classLoader)!!,
        legalizedTranslationLetterAttachment = parcel.readParcelable(ForeignDrivingLicenseAttachmentsModel::class.java.classLoader),
        embassyLetterAttachment =parcel.readParcelable(ForeignDrivingLicenseAttachmentsModel::class.java.classLoader),
        )

      override fun newArray(size: Int): Array<ForeignDrivingLicenseAttachmentsModel?> = arrayOfNulls(size)
    }
  }

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // This order must match createFromParcel. A null letter is written as a null marker, and
    // readParcelable gives that back as null.
    dest.writeParcelable(licenseFrontImageAttachment, flags)
    dest.writeParcelable(licenseBackImageAttachment, flags)
    dest.writeParcelable(legalizedTranslationLetterAttachment, flags)
    dest.writeParcelable(embassyLetterAttachment, flags)
  }

}
