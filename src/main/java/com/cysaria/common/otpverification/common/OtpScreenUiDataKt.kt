/*
 * Defaults for the OTP timer length and the input box count.
 */
package com.cysaria.common.otpverification.common

const val DEFAULT_OTP_TIMER_MINUTES = 5
const val DEFAULT_OTP_INPUT_BOXES_COUNT = 4
