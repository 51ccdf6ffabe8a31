/*
 * Moshi-parsed value/description pair whose key is matched against PurposeOfIssuanceType.
 */
package com.cysaria.common.dao.vldl.driverinfo

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DomainValue(
    @Json(name = "value")
    val key: String?,
    @Json(name = "description")
    val description: String?
) {
    /**
     * Evaluated once on first access; null when no apiKey equals key.
     */
    val enumType by lazy { PurposeOfIssuanceType.values().find { it.apiKey == key } }
}
