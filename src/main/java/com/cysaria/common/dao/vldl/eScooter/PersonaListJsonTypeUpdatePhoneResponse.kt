/*
 * Wraps a nullable list of PersonaUpdatePhoneResponse entries, which defaults to null.
 */
package com.cysaria.common.dao.vldl.eScooter

data class PersonaListJsonTypeUpdatePhoneResponse(
    val personaList: List<PersonaUpdatePhoneResponse>? = null
)
