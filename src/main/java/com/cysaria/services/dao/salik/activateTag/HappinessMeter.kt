/*
 * Holds a Moshi-parsed meter record in which every field is nullable.
 */
package com.cysaria.services.dao.salik.activateTag

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The JSON key gessenabled is read into the property enable, so the wire name and the Kotlin name
 * differ.
 */
@JsonClass(generateAdapter = true)
data class HappinessMeter(
    @Json(name = "serviceCode")
    val serviceCode:Int?,
    @Json(name = "serviceDescription")
    val serviceDescription:String?,
    @Json(name = "gessenabled")
    val enable:Boolean?,
    @Json(name = "transactionID")
    val transactionID:String?,
)
