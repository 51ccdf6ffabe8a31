/*
 * Holds a customer's contact profile; both phone fields may be null, and the language flag
 * defaults to English.
 */
package com.cysaria.services.dao.salik.activateTag

data class ProfileDetailsImp(
    val customerName: String = "",
    val email: String = "",
    val isPreferLangEnglish: Boolean = true,
    val landlineNumber: LandlineNumber? = null,
    val mobileNumber: PhoneNumber? = null
)
