/*
 * Maps each named outcome to the string code kept in its value.
 */
package com.cysaria.services.data

enum class LinkSalikErrorCode(val value: String) {
    OTP_REQUIRED("170_3"),
    SUCCESS_OTP("42_20"),
    EXPIRED_OTP("42_22"),
    INVALID_OTP("42_25"),
    INVALID_PLATE("70_7"),
    SUCCESS_BY_ACCOUNT("171_0");
}
