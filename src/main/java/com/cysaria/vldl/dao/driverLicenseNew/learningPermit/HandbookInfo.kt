/*
 * Name, status and type of the handbook inside the product data; all nullable.
 */
package com.cysaria.vldl.dao.driverLicenseNew.learningPermit

import com.squareup.moshi.Json

data class HandbookInfo(
    @Json(name = "name")
    val name: String?,
    @Json(name = "status")
    val status: String?,
    @Json(name = "type")
    val type: String?
)
