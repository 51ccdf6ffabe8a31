/*
 * Declares a response pairing an eligibility flag with a user type string.
 */
package com.cysaria.common.dao

data class GetUaePassResponse(
    val eligible: Boolean,
    val uaePassUserType: String
)
