/*
 * Options for showing the edit-number control, stored in parcels by name.
 */
package com.cysaria.common.otpverification.common

enum class ShowEditMobileNumberEnum {
    ALWAYS,
    ONE_TIME,
    NEVER
}
