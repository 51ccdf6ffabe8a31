/*
 * Country code record whose nullable fields default to empty strings, not null.
 */
package com.cysaria.common.dao.vldl.eScooter

data class CountryCodeResponse(
    val code: String? = "",
    val name: String? = "",
    val dlsGroupCode: String? = "",
    val icaMapCode: String? = "",
)
