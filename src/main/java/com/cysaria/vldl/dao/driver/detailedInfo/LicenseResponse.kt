/*
 * Holds a driving licence record decoded from JSON by a Moshi-generated adapter. Every field is
 * nullable and defaults to null, so keys missing from the JSON decode as null. Of the private
 * nested objects, only the issuing state's name is exposed.
 */
package com.cysaria.vldl.dao.driver.detailedInfo

import com.cysaria.common.dao.vldl.Name
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LicenseResponse(
    @Json(name = "licenseNo") val licenseNo: String? = null,
    @Json(name = "licenseIssueDate") val issueDate: String? = null,
    @Json(name = "licenseExpiryDate") val expiryDate: String? = null,
    @Json(name = "ownerArabicName") private val ownerArabicName: String? = null,
    @Json(name = "ownerEnglishName") private val ownerEnglishName: String? = null,
    @Json(name = "issuedFromState") private val issuedFromState: CountryState? = null,
    @Json(name = "localCategory") private val localCategory: VehicleCategory? = null,
    @Json(name = "localCategories") private val localCategories: List<VehicleCategory>? = null
) {
    /**
     * Computed on first read and then cached; it is null when issuedFromState is absent.
     */
    val licensePlaceOfIssue: Name? by lazy { issuedFromState?.name }
}
