/*
 * Links each operation to the exact string that is sent as its API value.
 */
package com.cysaria.common.otpverification.common

enum class OtpOperation(val apiValue: String) {
    /**
     * Here the API string differs from the constant name, so code must send apiValue, not name.
     */
    UPDATE_MOBILE_NUMBER("UPDATE_MOBILE"),
    UPDATE_EMAIL("UPDATE_EMAIL"),
    CREATE_DISPUTE("CREATE_DISPUTE"),
    TAG_ACTIVATION("TAG_ACTIVATION"),
    REMOVE_VEHICLE("REMOVE_VEHICLE"),
    RTA_LINKING("RTA_LINKING"),
    CREATE_USER("CREATE_USER"),
    CHANGE_PASSWORD("CHANGE_PASSWORD"),
    RESET_PASSWORD("RESET_PASSWORD"),
    FORGOT_USERNAME("FORGOT_USERNAME"),
    EMPTY_OPERATION("")
}
