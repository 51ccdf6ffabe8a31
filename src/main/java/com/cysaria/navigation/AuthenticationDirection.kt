/*
 * Builds NavigationCommand objects whose destination strings name the sign-in, sign-up, recovery,
 * password and UAE PASS link screens. Most destinations are fixed strings. The functions build
 * theirs from an argument, either by URI-encoding a plain username or by turning an object into
 * JSON with a new Gson instance and encoding that. Only routeUaePassLinkByUsername exposes its
 * route pattern as a constant here.
 */
package com.cysaria.navigation

import android.net.Uri
import com.google.gson.Gson
import com.cysaria.common.dao.OtpVerificationArguments
import com.cysaria.navigation.dao.User

/**
 * Routes of the sign-in, sign-up and account recovery screens that rtadubai/MainActivityKt
 * registers; a route with an argument carries it as URI-encoded Gson JSON in one path segment.
 */
object AuthenticationDirection {

    /** The sign-in screen; a non-blank username is passed on as its login_username argument. */
    fun loginRootDirection(username: String) = object : NavigationCommand {
        // Blank means empty or whitespace only. For example, "  " gives "authentication", while "a
        // b" gives "authentication/a%20b".
        override val destination =
            if (username.isBlank()) "authentication" else "authentication/${Uri.encode(username)}"
    }

    /**
     * Each val is a single object, created when AuthenticationDirection is first used and shared
     * by every navigation to that screen.
     */
    val verifyMobile = object : NavigationCommand {
        override val destination = "verifyMobile"
    }

    val personalDetailsScreen = object : NavigationCommand {
        override val destination = "personalDetailsScreen"
    }

    val passwordScreen = object : NavigationCommand {
        override val destination = "passwordScreen"
    }

    val createUserContactDetailsScreen = object : NavigationCommand {
        override val destination = "createUserContactDetailsScreen"
    }

    val emailOtp = object : NavigationCommand {
        override val destination = "emailOtp"
    }

    val phoneOtp = object : NavigationCommand {
        override val destination = "phoneOtp"
    }

    val congratulation = object : NavigationCommand {
        override val destination = "congratulation"
    }

    val dashboard = object : NavigationCommand {
        override val destination = "dashboard"
    }

    val forgotUsernameSearch = object : NavigationCommand {
        override val destination = "forgotUsernameSearch"
    }

    val forgotUsernameSelectFromList = object : NavigationCommand {
        override val destination = "forgotUsernameSelectFromList"
    }

    /** Matches the registered route "forgotUsernamePhoneOtpVerify/{argument}". */
    fun forgotUsernamePhoneOtpVerify(arguments: OtpVerificationArguments) = object : NavigationCommand {
        // Gson writes the fields of the arguments. Uri.encode then escapes characters such as '/',
        // '{' and '"', so the whole JSON fills the single {argument} placeholder.
        override val destination = "forgotUsernamePhoneOtpVerify/${Uri.encode(Gson().toJson(arguments))}"
    }

    val forgotUsernameOrPasswordSuccess = object : NavigationCommand {
        override val destination = "forgotUsernameOrPasswordSuccess"
    }

    val forgotPasswordSearchScreen = object : NavigationCommand {
        override val destination = "forgotPasswordSearchScreen"
    }

    /** Matches the registered route "forgotPasswordCreateNew/{argument}". */
    fun forgotPasswordCreateNew(otpVerificationArguments: OtpVerificationArguments) = object : NavigationCommand {
        // Encoded the same way as forgotUsernamePhoneOtpVerify: Gson JSON first, then Uri.encode.
        override val destination = "forgotPasswordCreateNew/${Uri.encode(Gson().toJson(otpVerificationArguments))}"
    }

    val changePassword = object : NavigationCommand {
        override val destination = "changePassword"
    }

    val greenPoints = object : NavigationCommand {
        override val destination = "greenPoints"
    }

    val uaePassToLink = object : NavigationCommand {
        override val destination = "uaePassToLink"
    }

    val uaePassUsernameToLink = object : NavigationCommand {
        override val destination = "uaePassUsernameToLink"
    }

    /**
     * The placeholder name is user, which is the segment that uaePassLinkByUsername fills below.
     */
    const val routeUaePassLinkByUsername = "uaePassLinkByUsername/{user}"

    fun uaePassLinkByUsername(user: User) = object : NavigationCommand {
        // Gson skips null fields by default, so a User whose fields are all null becomes {} and is
        // encoded as %7B%7D.
        override val destination = "uaePassLinkByUsername/${Uri.encode(Gson().toJson(user))}"
    }
}
