/*
 * Maps the foreign-license configuration JSON through a Moshi-generated adapter. The nested
 * service document stays private and only the letter flags are exposed.
 */
package com.cysaria.vldl.dao.driverLicenseNew.issueNew.foreignLicense

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ForeignDrivingLicenseConfigResponse(
  @Json(name = "serviceDocument")
  private val serviceDocument: ForeignLicenseServiceDocumentResponse?,
  @Json(name = "letterRequired")
  val isEmbassyLetterRequired: Boolean?,
) {
  /**
   * A missing level anywhere in this chain yields false rather than null.
   */
  fun isLegalizedTranslationLetterRequired(): Boolean {
    return serviceDocument?.parameters?.foreignLicenseInfo?.isLegalizedTranslationLetterRequired == true
  }
}
