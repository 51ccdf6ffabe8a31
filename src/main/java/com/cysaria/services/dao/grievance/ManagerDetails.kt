/*
 * Moshi-mapped manager contact record with nameAr, nameEn, email and mobile, all nullable, so any
 * of the four JSON keys may be missing or null without failing the parse.
 */
package com.cysaria.services.dao.grievance

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ManagerDetails(
    @Json(name = "managerNameAr")
    val nameAr :String?,

    @Json(name = "managerEmail")
    val email :String?,

    @Json(name = "managerNameEn")
    val nameEn :String?,

    @Json(name = "managerMobile")
    val mobile :String?
)
