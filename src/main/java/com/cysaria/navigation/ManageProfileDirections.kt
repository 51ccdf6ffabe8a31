package com.cysaria.navigation

/**
 * Routes of the manage-profile flow, as rtadubai/MainActivityKt registers them: the code screen that checks a new
 * mobile number (isPhoneOtp true) or email address (false).
 */
object ManageProfileDirections {

    fun otpVerification(isPhoneOtp: Boolean) = object : NavigationCommand {
        override val destination = "otpVerification/$isPhoneOtp"
    }
}
