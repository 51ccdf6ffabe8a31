/*
 * Wraps a nullable list of Persona entries, which is null when none is given.
 */
package com.cysaria.common.dao.vldl.eScooter

data class PersonaListJsonType(
    val personaList: List<Persona>? = null
)
