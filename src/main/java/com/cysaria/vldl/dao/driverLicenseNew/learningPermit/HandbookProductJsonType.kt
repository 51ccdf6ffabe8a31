/*
 * Product data pairing a business action with customer and handbook details; every field may be
 * null.
 */
package com.cysaria.vldl.dao.driverLicenseNew.learningPermit

import com.squareup.moshi.Json

data class HandbookProductJsonType(
    @Json(name = "businessAction")
    val businessAction: String?,
    @Json(name = "customerInfo")
    val customerInfo: CustomerInfo?,
    @Json(name = "handbookInfo")
    val handbookInfo: HandbookInfo?
)
