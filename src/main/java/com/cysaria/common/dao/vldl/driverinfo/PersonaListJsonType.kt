/*
 * Wraps the optional personaList JSON array of Persona entries, defaulting to null.
 */
package com.cysaria.common.dao.vldl.driverinfo

import com.squareup.moshi.Json

import java.io.Serializable

data class PersonaListJsonType(
    @Json(name = "personaList") val personaList: List<Persona>? = null
) : Serializable
