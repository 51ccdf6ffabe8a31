/*
 * Carries an email and a mobile number together as one mutable request value.
 */
package com.cysaria.dao

data class VerifyRequest(var email: String, var mobileNumber: String)
