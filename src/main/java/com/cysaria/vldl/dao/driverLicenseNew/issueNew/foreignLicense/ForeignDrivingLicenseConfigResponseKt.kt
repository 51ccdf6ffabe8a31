/*
 * Builds a configuration response for tests, with both letter flags true by default. The
 * translation flag sits three levels deep inside the service document, as the JSON nests it.
 */
@file:JvmName("ForeignDrivingLicenseConfigResponseKt")

package com.cysaria.vldl.dao.driverLicenseNew.issueNew.foreignLicense

internal fun getForeignDrivingLicenseConfigResponseTestData(
  isLegalizedTranslationLetterRequired: Boolean = true,
  isEmbassyLetterRequired: Boolean = true,
) = ForeignDrivingLicenseConfigResponse(
  serviceDocument = ForeignLicenseServiceDocumentResponse(
    parameters = ForeignLicenseParametersResponse(
      foreignLicenseInfo = ForeignLicenseInfoResponse(
        isLegalizedTranslationLetterRequired = isLegalizedTranslationLetterRequired,
      )

    )
  ),
  isEmbassyLetterRequired = isEmbassyLetterRequired,
)
