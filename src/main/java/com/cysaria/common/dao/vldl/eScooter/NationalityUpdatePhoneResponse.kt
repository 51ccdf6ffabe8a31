/*
 * Nationality code and a single-string name, both null when absent.
 */
package com.cysaria.common.dao.vldl.eScooter

data class NationalityUpdatePhoneResponse(
    val code: String? = null,
    val name: String? = null
)
