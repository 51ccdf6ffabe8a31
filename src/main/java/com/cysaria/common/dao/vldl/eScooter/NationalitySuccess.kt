/*
 * Nationality code, a NameSuccess of en and ar, and a separate localizedNationality string, all
 * nullable.
 */
package com.cysaria.common.dao.vldl.eScooter

data class NationalitySuccess(
    val code: String? = null,
    val name: NameSuccess? = null,
    val localizedNationality: String? = null
)
