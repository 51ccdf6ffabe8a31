/*
 * Holds the customer and handbook details, either of which may be null, under these JSON names.
 */
package com.cysaria.vldl.dao.driverLicenseNew.learningPermit

import com.squareup.moshi.Json

data class HandbookProductJsonTypeX(
    @Json(name = "customerInfo")
    val customerInfo: CustomerInfo?,
    @Json(name = "handbookInfo")
    val handbookInfo: HandbookInfoX?
)
