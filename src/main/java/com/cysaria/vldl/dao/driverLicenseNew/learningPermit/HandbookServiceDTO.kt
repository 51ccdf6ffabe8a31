/*
 * Pairs an optional handbook product with a license category string, each of which may be null,
 * under these JSON names for Moshi.
 */
package com.cysaria.vldl.dao.driverLicenseNew.learningPermit

import com.squareup.moshi.Json

data class HandbookServiceDTO(
    @Json(name = "handbookProductJsonType")
    val handbookProductJsonType: HandbookProductJsonTypeX?,
    @Json(name = "licenseCategory")
    val licenseCategory: String?
)
