/*
 * Nationality code and name as nullable strings, null when omitted.
 */
package com.cysaria.common.dao.vldl.eScooter

data class NationalityEnroll(
    val code: String? = null,
    val name: String? = null
)
