/*
 * Holds contact details; only callingCode may be omitted or null.
 */
package com.cysaria.vldl.dao.aramex

data class SelectedContactInfo(
    var callingCode : String? = null,
    var email : String,
    var mobile: String,
    var phone: String
)
