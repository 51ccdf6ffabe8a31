/*
 * A Moshi-mapped pair of optional strings, read from the JSON keys persona and type.
 */
package com.cysaria.common.dao.vldl.driverinfo

import com.squareup.moshi.Json

import java.io.Serializable

data class Persona (
    @Json(name = "persona") val persona : String? = null,
    @Json(name = "type") val type : String? = null
): Serializable
