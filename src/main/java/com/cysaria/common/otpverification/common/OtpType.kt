/*
 * Chooses the phone or email wording in the OTP content description.
 */
package com.cysaria.common.otpverification.common

enum class OtpType {
    Phone,
    Email
}
