/*
 * Pairs a phone number string with a flag telling whether that number is verified.
 */
package com.cysaria.services.dao.salik.activateTag

data class PhoneVerificationStatus(
    val phoneNumber: String,
    val isVerified: Boolean
)
