/*
 * Holds a visa state code and name, both defaulting to empty strings.
 */
package com.cysaria.common.dao.vldl

data class RegistrationVisaState(

    val code: String? = "", val name: String? = ""
)
