/*
 * Gathers sign-up details as required, non-null strings with no defaults, so callers must supply
 * all eleven, middleName included.
 */
package com.cysaria.dao

data class SignUpRequest(
    var title: String,
    var firstName: String,
    var middleName: String,
    var lastName: String,
    var nationality: String,
    var username: String,
    var email: String,
    var mobileNumber: String,
    var password: String,
    var preferredCommunication: String,
    var preferredLanguage: String
)
