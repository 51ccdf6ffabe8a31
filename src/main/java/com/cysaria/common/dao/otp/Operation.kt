/*
 * Names five account operations; the send-OTP request types carry their operation as a plain
 * String rather than this enum.
 */
package com.cysaria.common.dao.otp

enum class Operation {

    CREATE_USER,
    RESET_PASSWORD,
    UPDATE_MOBILE,
    UPDATE_EMAIL,
    FORGOT_USERNAME

}
