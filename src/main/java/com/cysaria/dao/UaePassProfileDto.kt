/*
 * Models a UAE Pass profile as a Moshi-serializable data class. Every property is mutable and
 * nullable, so a partial or even empty JSON object still produces an instance.
 */
package com.cysaria.dao

import com.squareup.moshi.JsonClass

/**
 * The generated adapter uses the constructor defaults for keys missing from the JSON, so amr is an
 * empty list when absent but null when sent as null.
 */
@JsonClass(generateAdapter = true)
data class UaePassProfileDto(
    var acr: String? = null,
    var amr: List<String>? = ArrayList(),
    var dob: String? = null,
    var domain: String? = null,
    var email: String? = null,
    var firstnameAR: String? = null,
    var firstnameEN: String? = null,
    var fullnameAR: String? = null,
    var fullnameEN: String? = null,
    var gender: String? = null,
    var homeAddress: HomeAddress? = null,
    var idCardExpiryDate: String? = null,
    var idCardIssueDate: String? = null,
    var idCardNumber: String? = null,
    var idn: String? = null,
    var lastnameAR: String? = null,
    var lastnameEN: String? = null,
    var mobile: String? = null,
    var nationality: String? = null,
    var passportNumber: String? = null,
    var photo: String? = null,
    var sub: String? = null,
    var userType: String? = null,
    var uuid: String? = null,
    var username: String? = null
)
