/*
 * Maps one JSON address record: its type, id, update time, emirate, full text, default flag and
 * postal code.
 */
package com.cysaria.services.dao.salik.activateTag

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property is nullable, so the generated adapter accepts objects holding any subset of these
 * keys.
 */
@JsonClass(generateAdapter = true)
data class Addresses(
    @Json(name = "addressType")
    val addressType: String?,
    @Json(name = "custAddressId")
    val custAddressId: Int?,
    @Json(name = "custAddressUpdTime")
    val custAddressUpdTime: String?,
    @Json(name = "emirate")
    val emirate: String?,
    @Json(name = "fullAddress")
    val fullAddress: String?,
    @Json(name = "isDefault")
    val isDefault: Boolean?,
    @Json(name = "postalCode")
    val postalCode: String?
)
