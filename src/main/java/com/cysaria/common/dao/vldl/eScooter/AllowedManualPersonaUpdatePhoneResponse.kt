package com.cysaria.common.dao.vldl.eScooter

/**
 * Indicates allowed mobile phone numbers from eligible Persona.
 * @property allowedManuelPersonas allowed mobile phone numbers from eligible Persona.
 */
data class AllowedManualPersonaUpdatePhoneResponse(
    val allowedManuelPersonas: List<String>? = null,
)
