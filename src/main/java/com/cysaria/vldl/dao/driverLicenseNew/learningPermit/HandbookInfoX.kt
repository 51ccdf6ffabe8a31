/*
 * Handbook name and type only, without the status field HandbookInfo carries.
 */
package com.cysaria.vldl.dao.driverLicenseNew.learningPermit

import com.squareup.moshi.Json

data class HandbookInfoX(
    @Json(name = "name")
    val name: String?,
    @Json(name = "type")
    val type: String?
)
