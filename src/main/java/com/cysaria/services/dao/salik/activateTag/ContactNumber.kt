/*
 * Phone number record read and written through a Moshi-generated adapter keyed by the same JSON
 * names; every field is nullable, so JSON nulls are accepted.
 */
package com.cysaria.services.dao.salik.activateTag

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContactNumber(
	@Json(name = "countryCode") val countryCode: String?,
	@Json(name = "id") val id: Int?,
	@Json(name = "isDefault") val isDefault: Boolean?,
	@Json(name = "latestUpdateTime") val latestUpdateTime: String?,
	@Json(name = "phoneNumber") val phoneNumber: String?
)
