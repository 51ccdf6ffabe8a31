/*
 * Declares the dashboard's navigation routes as NavigationCommand values. Each one pairs a
 * destination route string with the NamedNavArgument list the graph needs for it. Most commands
 * are argument-free singletons with a fixed route name. Screens that take data come in pairs: a
 * string pattern ending in {argument}, used when registering the destination, and a builder
 * function that turns a data object into JSON with Gson, URL-encodes it and puts it in place of
 * the placeholder. Both sides use an argument list that names the placeholder "argument" and types
 * it with one of the three NavType instances declared first.
 */
package com.cysaria.navigation

import android.net.Uri
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.google.gson.Gson
import com.cysaria.common.dao.EScooterParsingArguments
import com.cysaria.common.dao.MadinaTiMainScreenArguments
import com.cysaria.common.dao.htmlcontent.HtmlContentData

/**
 * The anonymous command objects below are built once, when the object is first accessed, and every
 * caller shares them; only the builder functions create a new command on each call.
 */
object DashboardDirection {
    // NavTypes of the JSON arguments below; declared first, as the argument lists read them on init.
    val madinaTiMainScreenArgumentConfig = com.cysaria.common.dao.MadinaTiMainScreenArgumentsArgType()
    val eScooterMainScreenArgumentConfig = com.cysaria.common.dao.EScooterArgumentsArgType()
    val htmlContentRouteArgumentConfig = com.cysaria.common.dao.htmlcontent.HtmlContentDataArgType()

    /**
     * Pattern form of the HTML content route, used for registration. htmlContentRoute(argument)
     * below builds the concrete path, so the text before the slash must be identical in both
     * places.
     */
    const val htmlContentRoute = "htmlContent/{argument}"

    val root: NavigationCommand = object : NavigationCommand {
        override val arguments: List<NamedNavArgument> = emptyList()
        // The string serves as both the registered route and the navigation target, so every place
        // that uses this destination must spell it exactly the same, character for character.
        override val destination = "dashboard"
    }

    val docs: NavigationCommand = object : NavigationCommand {
        override val arguments: List<NamedNavArgument> = emptyList()
        override val destination = "docs"
    }

    val more: NavigationCommand = object : NavigationCommand {
        override val arguments: List<NamedNavArgument> = emptyList()
        override val destination = "more"
    }

    val profile: NavigationCommand = object : NavigationCommand {
        override val arguments: List<NamedNavArgument> = emptyList()
        override val destination = "profile"
    }

    val deLinkServices: NavigationCommand = object : NavigationCommand {
        override val arguments: List<NamedNavArgument> = emptyList()
        override val destination = "delink"
    }
    val linkTrafficFile: NavigationCommand = object : NavigationCommand {
        override val arguments: List<NamedNavArgument> = emptyList()
        override val destination = "link_traffic_file"
    }
    val rtaContact: NavigationCommand = object : NavigationCommand {
        override val arguments: List<NamedNavArgument> = emptyList()
        override val destination = "rtaContact"
    }
    val visionAndMission: NavigationCommand = object : NavigationCommand {
        override val arguments: List<NamedNavArgument> = emptyList()
        override val destination = "visionAndMission"
    }
    val aboutAppScreen: NavigationCommand = object : NavigationCommand {
        override val arguments: List<NamedNavArgument> = emptyList()
        override val destination = "aboutAppScreen"
    }

    // The community need request's form; its route is the "community" entry that
    // communitySharedViewModel scopes the request's view model to, so its success screen shares it.
    val communityNeedRequestDestination: NavigationCommand = object : NavigationCommand {
        override val arguments: List<NamedNavArgument> = emptyList()
        override val destination = "community"
    }
    /**
     * Follows the community request form. By the note above, this screen reaches the request's
     * view model through the "community" entry, so it relies on that entry still being on the back
     * stack.
     */
    val communitySuccessScreenViewDestination: NavigationCommand = object : NavigationCommand {
        override val arguments: List<NamedNavArgument> = emptyList()
        override val destination = "communitySuccessScreenView"
    }

    //    e-Scooter Onboarding panel
    val theoryTest: NavigationCommand = object : NavigationCommand {
        override val arguments: List<NamedNavArgument> = emptyList()
        override val destination = "theoryTestScreen"
    }

    val electricScooterPermit: NavigationCommand = object : NavigationCommand {
        override val arguments: List<NamedNavArgument> = emptyList()
        override val destination = "electricScooterPermit"
    }

    //    e-Scooter Onboarding panel
    val electricScooterCourseMainList: NavigationCommand = object : NavigationCommand {
        override val arguments: List<NamedNavArgument> = emptyList()
        override val destination = "electricScooterCourseMainList"
    }

    /**
     * Registration pattern for the builder of the same name below; the builder writes the same
     * prefix and replaces {argument} with the encoded JSON.
     */
    val scooterLicenseTopicsListView = "scooterLicenseTopicsListView/{argument}"

    // The argument is carried in the route as URL-encoded JSON
    fun scooterLicenseTopicsListView(argument: MadinaTiMainScreenArguments): NavigationCommand = object : NavigationCommand {
        override val arguments: List<NamedNavArgument> = madinaTiMainScreenRouteArgument
        // Uri.encode escapes the JSON's braces, quotes and colons, and any slash, so the whole
        // object travels as one path segment. For example, the JSON text {"k":1} becomes
        // %7B%22k%22%3A1%7D. A new Gson instance is created on each call.
        override val destination = "scooterLicenseTopicsListView/${Uri.encode(Gson().toJson(argument))}"
    }

    /**
     * Uses the same madinaTi argument list as the topics list view, so both screens receive a
     * MadinaTiMainScreenArguments value.
     */
    val onlineTheoryLecturesView = "onlineTheoryLecturesView/{argument}"

    fun onlineTheoryLecturesView(argument: MadinaTiMainScreenArguments): NavigationCommand = object : NavigationCommand {
        override val arguments: List<NamedNavArgument> = madinaTiMainScreenRouteArgument
        override val destination = "onlineTheoryLecturesView/${Uri.encode(Gson().toJson(argument))}"
    }

    val tutorialGettingStartView: NavigationCommand = object : NavigationCommand {
        override val arguments: List<NamedNavArgument> = emptyList()
        override val destination = "tutorialGettingStartView"
    }

    val userAreNotEligibleForPermitView: NavigationCommand = object : NavigationCommand {
        override val arguments: List<NamedNavArgument> = emptyList()
        override val destination = "userAreNotEligibleForPermitView"
    }

    val validLicenseTrainingCourseWebView: NavigationCommand = object : NavigationCommand {
        override val arguments: List<NamedNavArgument> = emptyList()
        override val destination = "validLicenseTrainingCourseWebView"
    }
    val scooterLicenseTestView: NavigationCommand = object : NavigationCommand {
        override val arguments: List<NamedNavArgument> = emptyList()
        override val destination = "scooterLicenseTestView"
    }
    val viewAndDownloadEScooterPdf: NavigationCommand = object : NavigationCommand {
        override val arguments: List<NamedNavArgument> = emptyList()
        override val destination = "viewAndDownloadEScooterPdf"
    }

    val e_scooterLicenseSuccessScreenView: NavigationCommand = object : NavigationCommand {
        override val arguments: List<NamedNavArgument> = emptyList()
        override val destination = "e_scooterLicenseSuccessScreenView"
    }
    val eScooterSuccessViewForAlreadyHaveLicense: NavigationCommand = object : NavigationCommand {
        override val arguments: List<NamedNavArgument> = emptyList()
        override val destination = "eScooterSuccessViewForAlreadyHaveLicense"
    }
    val EScooterLicenseInitialView: NavigationCommand = object : NavigationCommand {
        override val arguments: List<NamedNavArgument> = emptyList()
        override val destination = "EScooterLicenseInitialView"
    }
    val guestModeInitialViewForEScooterLicense: NavigationCommand = object : NavigationCommand {
        override val arguments: List<NamedNavArgument> = emptyList()
        override val destination = "guestModeInitialViewForEScooterLicense"
    }
    /**
     * The pattern begins with "e_S" while the builder function begins with "E"; the builder's
     * destination repeats this pattern's prefix exactly, including case, and must keep doing so.
     */
    val e_ScooterIdentityVerificationVisitorView = "e_ScooterIdentityVerificationVisitorView/{argument}"
    fun EScooterIdentityVerificationVisitorView(argument: EScooterParsingArguments): NavigationCommand = object : NavigationCommand {
        override val arguments: List<NamedNavArgument> = eScooterMainScreenRouteArgument
        // The route carries whatever Gson writes for EScooterParsingArguments. Adding or renaming
        // fields in that class changes the JSON in this route, and whatever decodes it on arrival
        // must accept the same shape.
        override val destination: String = "e_ScooterIdentityVerificationVisitorView/${Uri.encode(Gson().toJson(argument))}"
    }

    /**
     * Same scheme as the identity verification route: the pattern registers the screen, and the
     * builder below fills {argument} with the encoded EScooterParsingArguments.
     */
    val e_ScooterGuestOTPView = "e_ScooterGuestOTPView/{argument}"
    fun EScooterGuestOTPView(argument: EScooterParsingArguments): NavigationCommand = object : NavigationCommand {
        override val arguments: List<NamedNavArgument> = eScooterMainScreenRouteArgument
        override val destination: String = "e_ScooterGuestOTPView/${Uri.encode(Gson().toJson(argument))}"
    }

    /**
     * Reuses eScooterMainScreenRouteArgument, so this screen's argument is decoded by the same
     * NavType as the other e-Scooter visitor routes.
     */
    val e_ScooterChangePhoneVisitorView = "e_ScooterChangePhoneVisitorView/{argument}"
    fun EScooterChangePhoneVisitorView(argument: EScooterParsingArguments): NavigationCommand = object : NavigationCommand {
        override val arguments: List<NamedNavArgument> = eScooterMainScreenRouteArgument
        override val destination: String = "e_ScooterChangePhoneVisitorView/${Uri.encode(Gson().toJson(argument))}"
    }

    /**
     * Unlike its neighbours, this pattern has a lowercase "s" after "e_". The builder below
     * matches it, and any other copy of this route must keep that spelling.
     */
    val e_scooterFailureScreenView = "e_scooterFailureScreenView/{argument}"
    fun EScooterFailureScreenView(argument: EScooterParsingArguments): NavigationCommand = object : NavigationCommand {
        override val arguments: List<NamedNavArgument> = eScooterMainScreenRouteArgument
        override val destination: String = "e_scooterFailureScreenView/${Uri.encode(Gson().toJson(argument))}"
    }

    val visitorAuthenticationScreenView: NavigationCommand = object : NavigationCommand {
        override val arguments: List<NamedNavArgument> = emptyList()
        override val destination = "visitorAuthenticationScreenView"
    }

    val emiratesIDVerificationView: NavigationCommand = object : NavigationCommand {
        override val arguments: List<NamedNavArgument> = emptyList()
        override val destination = "emiratesIDVerificationView"
    }


    /**
     * Declared after the builders that read it. That is fine because the builders read it only
     * when called, after the object has finished initialising. A property initialiser placed above
     * that read this list during initialisation would get null.
     */
    val madinaTiMainScreenRouteArgument: List<NamedNavArgument> = listOf(
        navArgument("argument") {
            type = madinaTiMainScreenArgumentConfig
        }
    )

    /**
     * One-element list shared by all four e-Scooter builders. Its single entry is named "argument"
     * to match the {argument} placeholder in their patterns, and its type comes from
     * eScooterMainScreenArgumentConfig.
     */
    val eScooterMainScreenRouteArgument: List<NamedNavArgument> = listOf(
        navArgument("argument") {
            type = eScooterMainScreenArgumentConfig
        }
    )

    val termsAndConditionsScreen: NavigationCommand = object : NavigationCommand {
        override val arguments: List<NamedNavArgument> = emptyList()
        override val destination = "termsAndConditionsScreen"
    }

    val deleteAccountScreen: NavigationCommand = object : NavigationCommand {
        override val arguments: List<NamedNavArgument> = emptyList()
        override val destination = "deleteAccountScreen"
    }

    val customiseDashboard: NavigationCommand = object: NavigationCommand {
        override val arguments: List<NamedNavArgument> = emptyList()
        override val destination = "customiseDashboard"
    }

    /**
     * Builds the concrete path for the htmlContentRoute pattern. The function and the constant
     * share a name, and Kotlin tells them apart by whether they are called with an argument.
     */
    fun htmlContentRoute(argument: HtmlContentData): NavigationCommand =
        object : NavigationCommand {
            override val arguments: List<NamedNavArgument> = htmlContentRouteArgument
            // Encoded exactly like the other JSON routes, so the HtmlContentData survives as a
            // single path segment even if its text contains slashes or spaces.
            override val destination: String = "htmlContent/${Uri.encode(Gson().toJson(argument))}"
        }

    /**
     * Read by the builder above only at call time, so its later position causes no null. It names
     * its one argument "argument" to match the placeholder in the pattern.
     */
    val htmlContentRouteArgument: List<NamedNavArgument> =
        listOf(
            navArgument("argument") {
                type = htmlContentRouteArgumentConfig
            }
        )

    val rtaLocationsScreen: NavigationCommand = object : NavigationCommand {
        override val arguments: List<NamedNavArgument> = emptyList()
        override val destination = "rtaLocations"
    }

    val faqScreen: NavigationCommand = object : NavigationCommand {
        override val arguments: List<NamedNavArgument> = emptyList()
        override val destination = "faq"
    }

    /**
     * Carries no route arguments, unlike the JSON-carrying routes above.
     */
    val faqDetailScreen: NavigationCommand = object : NavigationCommand {
        override val arguments: List<NamedNavArgument> = emptyList()
        override val destination = "faqDetailScreen"
    }

    val privacyPolicyDestination: NavigationCommand = object : NavigationCommand {
        override val arguments: List<NamedNavArgument> = emptyList()
        // The route string differs from the property name, and only this string reaches the
        // navigation graph, so renaming the property alone leaves navigation unchanged.
        override val destination = "privacyPolicyMoreDashboard"
    }
}
