/*
 * Holds a customer's profile as read from or written to JSON by Moshi, with each key pinned by
 * @Json so renaming a property leaves the wire format unchanged.
 */
package com.cysaria.services.dao.salik.activateTag

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property is nullable and defaults to null, so JSON missing any key still parses; emirateID
 * and pobox are numbers, the rest strings.
 */
@JsonClass(generateAdapter = true)
data class CustomerDetails(
    @Json(name = "customerName")
    val customerName: String? = null,
    @Json(name = "customerNameArabic")
    val customerNameArabic: String? = null,
    @Json(name = "trafficFileType")
    val trafficFileType: String? = null,
    @Json(name = "companyName")
    val companyName: String? = null,
    @Json(name = "contactNumber")
    val contactNumber: String? = null,
    @Json(name = "email")
    val email: String? = null,
    @Json(name = "customerNationalityCode")
    val customerNationalityCode: String? = null,
    @Json(name = "emirateID")
    val emirateID: Int? = null,
    @Json(name = "countryCode")
    val countryCode: String? = null,

    @Json(name = "pobox")
    val pobox: Int? = null
)
