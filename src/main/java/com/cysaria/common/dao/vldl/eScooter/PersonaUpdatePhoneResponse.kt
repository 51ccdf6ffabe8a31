/*
 * Has the same persona and type fields as Persona, both nullable with null defaults.
 */
package com.cysaria.common.dao.vldl.eScooter

data class PersonaUpdatePhoneResponse(
    val persona: String? = null,
    val type: String? = null
)
