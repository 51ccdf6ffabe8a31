/*
 * Holds plain contact details, where only callingCode may be null.
 */
package com.cysaria.common.dao.courier

data class SelectedContactInfo(
    val callingCode: String? = null,
    val email: String,
    val mobile: String,
    val phone: String
)
