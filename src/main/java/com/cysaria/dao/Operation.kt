/*
 * Lists operation kinds; CREATE_USER matches SendOtpEmailRequest's default operation string.
 */
package com.cysaria.dao

enum class Operation {
    CREATE_USER,
    CHANGE_PASSWORD,
    RESET_PASSWORD,
    UPDATE_PROFILE,
    UPDATE_MOBILE,
    UPDATE_EMAIL,
    BOOK_TAXI,
    FORGOT_USERNAME
}
