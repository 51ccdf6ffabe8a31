/*
 * Has the same code and name fields as Profession, both nullable with null defaults.
 */
package com.cysaria.common.dao.vldl.eScooter

data class ProfessionUpdatePhoneResponse(
    val code: String? = null,
    val name: String? = null
)
