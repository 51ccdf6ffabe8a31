package com.cysaria.navigation

/**
 * Routes of the manage-profile screens that rtadubai/MainActivityKt registers as
 * "root/{isPhoneNumberUpdated}/{runUpdateApi}" and "otpVerification/{isPhoneOtp}"; the flags are
 * read back as strings and turned into booleans.
 */
object ManageProfileDirections {

    fun manageProfileRoot(isPhoneNumberUpdated: Boolean = false, runUpdateApi: Boolean = false) =
        object : NavigationCommand {
            override val destination = "root/$isPhoneNumberUpdated/$runUpdateApi"
        }

    fun otpVerification(isPhoneOtp: Boolean) = object : NavigationCommand {
        override val destination = "otpVerification/$isPhoneOtp"
    }
}
