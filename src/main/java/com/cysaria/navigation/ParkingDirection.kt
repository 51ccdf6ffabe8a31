/*
 * Defines the navigation targets for the parking, seasonal-parking and permit screens, each as a
 * NavigationCommand that pairs a destination string with the NamedNavArgument list describing its
 * inputs. Screens without input are single shared objects whose destination is a fixed route.
 * Screens with input mostly come in threes: a route template with a {placeholder}, an argument
 * list whose names match those placeholders, and a factory that builds a new command by putting a
 * concrete value into the same path. The template and the factory's path prefix must stay
 * identical for the produced destination to match its template.
 */
package com.cysaria.navigation

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import com.cysaria.common.dao.ApplyForSomeOneElseArguments
import com.cysaria.common.dao.ConfirmPurchaseRequestCardPay
import com.cysaria.common.dao.ContactDetailScreenArguments
import com.cysaria.common.dao.EmirateIdPermitDetailArguments
import com.cysaria.common.dao.InitiatePurchase
import com.cysaria.common.dao.PaymentArguments
import com.cysaria.common.dao.PermitAddNewVehicleArguments
import com.cysaria.common.dao.PermitLocationDetailsArguments
import com.cysaria.common.dao.PermitOtpVerificationArguments
import com.cysaria.common.dao.PermitSuccessArguments
import com.cysaria.common.dao.PodTermsScreenArguments
import com.cysaria.common.dao.ReviewApplicationArguments
import com.cysaria.common.dao.SeasonalParkingArguments
import com.cysaria.common.dao.SeasonalParkingPaymentOptionArguments
import com.cysaria.common.dao.SeasonalParkingPaymentPlanArguments
import com.cysaria.common.dao.SeasonalParkingSwitchPlatesArguments
import com.cysaria.common.dao.SeasonalParkingSwitchPlatesHistoryArguments
import com.cysaria.common.dao.SeniorEmiratiTermsScreenArguments
import com.cysaria.common.dao.VehicleSelectionArguments

/**
 * Holds no mutable state: every member is a val, a const or a function returning a new anonymous
 * command, so members can be read in any order from any screen.
 */
object ParkingDirection {
    /**
     * Fixed-route commands like this one are created once with the object and shared; an empty
     * argument list means the destination is the whole route.
     */
    val parkingMainSearch = object : NavigationCommand {
        override val arguments = emptyList<NamedNavArgument>()
        override val destination = "parkingMainSearch"
    }

    val addNewVehicle = object : NavigationCommand {
        override val arguments = emptyList<NamedNavArgument>()
        override val destination = "addNewVehicle"
    }

    // Plate number and code travel under the "email" and "username" route keys.
    const val PlateNumber = "email"
    const val PlateCode = "username"
    const val selectedCategoryId = "selectedCategoryId"
    const val PlateType = "plate_type"
    /**
     * Four path segments in the order number, code, type, category; for example
     * addNewVehicleSuccess("12345", "A", "Private", "7") yields
     * addNewVehicleSuccess/12345/A/Private/7.
     */
    const val addNewVehicleSuccessRoute =
        "addNewVehicleSuccess/{$PlateNumber}/{$PlateCode}/{$PlateType}/{$selectedCategoryId}"
    /**
     * Each entry is nullable and its default is its own key string, so wherever the default is
     * used the screen receives literal text such as "email" or "plate_type" rather than null.
     */
    val arguments = listOf(
        navArgument(PlateNumber) {
            defaultValue = PlateNumber
            nullable = true
        },
        navArgument(PlateCode) {
            defaultValue = PlateCode
            nullable = true
        },
        navArgument(PlateType) {
            defaultValue = PlateType
            nullable = true
        },
        navArgument(selectedCategoryId) {
            defaultValue = selectedCategoryId
            nullable = true
        }
    )

    fun addNewVehicleSuccess(
        plateNumber: String,
        plateCode: String,
        plateType: String,
        plateCategoryId: String
    ): NavigationCommand =
        object : NavigationCommand {
            // Qualified with the object name because, inside the anonymous object, a bare
            // arguments would refer to this very property being initialised rather than the shared
            // list above.
            override val arguments = ParkingDirection.arguments
            // Each replace ignores case when finding its placeholder and runs in the order
            // written; every value fills one path segment, so a value containing a slash would add
            // segments and no longer fit the four-segment template.
            override val destination: String =
                addNewVehicleSuccessRoute
                    .replace("{$PlateNumber}", plateNumber, true)
                    .replace("{$PlateCode}", plateCode, true)
                    .replace("{$PlateType}", plateType, true)
                    .replace("{$selectedCategoryId}", plateCategoryId, true)
        }

    val parkingRecharge = object : NavigationCommand {
        override val arguments = emptyList<NamedNavArgument>()
        override val destination = "parkingRecharge"
    }

    /**
     * Templates for the three payment screens; each factory below must use the same prefix,
     * including the plural paymentOptions, so its destination lines up with the template.
     */
    const val routePaymentSummary = "paymentSummary/{argument}"
    const val routePaymentOption = "paymentOptions/{argument}"
    const val routePaymentReceipt = "paymentReceipt/{argument}"

    /**
     * The payload is a Parcelable InitiatePurchase; the default is a freshly constructed
     * InitiatePurchase(), used when no value is supplied, which needs that class to be
     * constructible with no arguments.
     */
    val paymentSummaryArgument = listOf(
        navArgument("argument") {
            type = NavType.ParcelableType(InitiatePurchase::class.java)
            defaultValue = InitiatePurchase()
        }
    )

    /**
     * Sets no default and is not nullable, so unlike the summary argument this one has to be
     * supplied.
     */
    val paymentOptionArgument = listOf(
        navArgument("argument") {
            type = NavType.ParcelableType(PaymentArguments::class.java)
        }
    )

    /**
     * The segment is the string form of argument, i.e. the text its toString() returns, not the
     * object itself.
     */
    fun paymentSummary(argument: InitiatePurchase): NavigationCommand =
        object : NavigationCommand {
            override val arguments = paymentSummaryArgument
            override val destination: String =
                "paymentSummary/$argument"
        }

    fun paymentOption(argument: PaymentArguments): NavigationCommand =
        object : NavigationCommand {
            override val arguments = paymentOptionArgument
            override val destination: String =
                "paymentOptions/$argument"
        }

    /**
     * Reuses paymentSummaryArgument because the receipt takes the same InitiatePurchase type; only
     * the path prefix differs, and it matches routePaymentReceipt.
     */
    fun paymentReceipt(argument: InitiatePurchase): NavigationCommand =
        object : NavigationCommand {
            override val arguments = paymentSummaryArgument
            override val destination: String =
                "paymentReceipt/$argument"
        }

    val routeParkingRechargeCardScreen = "rechargeCard/{amount}"
    /**
     * The amount has no type, default or nullability set; the factory passes it as text, so
     * parkingRechargeCardScreen("50") gives rechargeCard/50.
     */
    val payCardChoice = listOf(navArgument("amount") {})

    fun parkingRechargeCardScreen(amount: String): NavigationCommand =
        object : NavigationCommand {
            override val arguments = payCardChoice
            override val destination: String = "rechargeCard/$amount"
        }

    val routeEPayRecharge = "rechargeEPay/{url}"
    val ePayRecharge = listOf(navArgument("url") {})

    /**
     * The url goes into the path unchanged; the caller must pass a value that forms a single path
     * segment for it to match rechargeEPay/{url}.
     */
    fun parkingRechargeEPay(url: String): NavigationCommand =
        object : NavigationCommand {
            override val arguments = ePayRecharge
            override val destination: String = "rechargeEPay/$url"
        }

    val routeCreditCard = "creditCardParking/{argument}"
    /**
     * Carries a ConfirmPurchaseRequestCardPay with no default, so the credit-card screen requires
     * it.
     */
    val ePayParking = listOf(
        navArgument("argument") {
            type = NavType.ParcelableType(ConfirmPurchaseRequestCardPay::class.java)
        }
    )

    fun parkingCreditCard(argument: ConfirmPurchaseRequestCardPay): NavigationCommand =
        object : NavigationCommand {
            override val arguments = ePayParking
            override val destination: String = "creditCardParking/$argument"
        }

    /**
     * The default SeasonalParkingArguments() gives the seasonal-parking main screen an empty
     * payload when none is supplied.
     */
    const val seasonalParkingMainScreen = "seasonalParkingMainScreen/{argument}"
    val seasonalParkingMainScreenArgument = listOf(
        navArgument("argument") {
            type = NavType.ParcelableType(SeasonalParkingArguments::class.java)
            defaultValue = SeasonalParkingArguments()
        }
    )

    /**
     * Builds seasonalParkingMainScreen followed by the argument's toString() text, matching the
     * template above.
     */
    fun navigateSeasonalParkingMainScreen(argument: SeasonalParkingArguments): NavigationCommand =
        object : NavigationCommand {
            override val arguments = seasonalParkingMainScreenArgument
            override val destination: String =
                "seasonalParkingMainScreen/$argument"
        }

    /**
     * The payment-plans screen takes its own SeasonalParkingPaymentPlanArguments type, defaulting
     * to an empty instance.
     */
    const val seasonalParkingPaymentPlansRoute =
        "seasonalParkingPaymentPlans/{argument}"
    val seasonalParkingPaymentPlansArgument = listOf(
        navArgument("argument") {
            type = NavType.ParcelableType(SeasonalParkingPaymentPlanArguments::class.java)
            defaultValue = SeasonalParkingPaymentPlanArguments()
        }
    )

    fun navigateSeasonalPaymentPlansScreen(argument: SeasonalParkingPaymentPlanArguments): NavigationCommand =
        object : NavigationCommand {
            override val arguments = seasonalParkingPaymentPlansArgument
            override val destination: String =
                "seasonalParkingPaymentPlans/$argument"
        }

    /**
     * The success, payment-option and seasonal ePay screens all take
     * SeasonalParkingPaymentOptionArguments, yet each keeps its own list and prefix, so changing
     * one route's argument leaves the other two untouched.
     */
    const val seasonalParkingReceiptSuccessRoute =
        "seasonalParkingSuccess/{argument}"
    val seasonalParkingReceiptSuccessRouteArgument = listOf(
        navArgument("argument") {
            type = NavType.ParcelableType(SeasonalParkingPaymentOptionArguments::class.java)
            defaultValue = SeasonalParkingPaymentOptionArguments()
        }
    )

    /**
     * Note the path prefix is seasonalParkingSuccess, not the longer constant name; template and
     * factory share it.
     */
    fun navigateSeasonalPaymentSuccessScreen(argument: SeasonalParkingPaymentOptionArguments): NavigationCommand =
        object : NavigationCommand {
            override val arguments = seasonalParkingReceiptSuccessRouteArgument
            override val destination: String =
                "seasonalParkingSuccess/$argument"
        }

    /**
     * Same payload type and default as the success route, under the seasonalParkingPaymentOption
     * prefix.
     */
    const val seasonalParkingPaymentOptionRoute =
        "seasonalParkingPaymentOption/{argument}"
    val seasonalParkingPaymentOptionRouteArgument = listOf(
        navArgument("argument") {
            type = NavType.ParcelableType(SeasonalParkingPaymentOptionArguments::class.java)
            defaultValue = SeasonalParkingPaymentOptionArguments()
        }
    )

    fun navigateSeasonalPaymentOptionScreen(argument: SeasonalParkingPaymentOptionArguments): NavigationCommand =
        object : NavigationCommand {
            override val arguments = seasonalParkingPaymentOptionRouteArgument
            override val destination: String =
                "seasonalParkingPaymentOption/$argument"
        }

    /**
     * The seasonal ePay route carries the payment-option payload, unlike rechargeEPay above, which
     * carries a bare url.
     */
    const val ePayScreenRoute =
        "seasonalEPay/{argument}"
    val ePayScreenRouteArgument = listOf(
        navArgument("argument") {
            type = NavType.ParcelableType(SeasonalParkingPaymentOptionArguments::class.java)
            defaultValue = SeasonalParkingPaymentOptionArguments()
        }
    )

    fun navigateSeasonalEPayScreen(argument: SeasonalParkingPaymentOptionArguments): NavigationCommand =
        object : NavigationCommand {
            override val arguments = ePayScreenRouteArgument
            override val destination: String =
                "seasonalEPay/$argument"
        }

    /**
     * Switching plates takes SeasonalParkingSwitchPlatesArguments with an empty default.
     */
    const val seasonalParkingSwitchVehiclesPlatesRoute =
        "seasonalParkingSwitchVehiclesPlates/{argument}"
    val seasonalParkingSwitchVehiclesPlatesArgument = listOf(
        navArgument("argument") {
            type = NavType.ParcelableType(SeasonalParkingSwitchPlatesArguments::class.java)
            defaultValue = SeasonalParkingSwitchPlatesArguments()
        }
    )

    fun navigateSeasonalParkingSwitchVehiclesPlateScreen(argument: SeasonalParkingSwitchPlatesArguments): NavigationCommand =
        object : NavigationCommand {
            override val arguments = seasonalParkingSwitchVehiclesPlatesArgument
            override val destination: String =
                "seasonalParkingSwitchVehiclesPlates/$argument"
        }

    /**
     * The history screen uses a separate SeasonalParkingSwitchPlatesHistoryArguments type, so its
     * list cannot be shared with the switch-plates route.
     */
    const val seasonalParkingViewHistoryRoute =
        "seasonalParkingViewHistory/{argument}"
    val seasonalParkingViewHistoryArgument = listOf(
        navArgument("argument") {
            type =
                NavType.ParcelableType(SeasonalParkingSwitchPlatesHistoryArguments::class.java)
            defaultValue = SeasonalParkingSwitchPlatesHistoryArguments()
        }
    )

    fun navigateSeasonalParkingViewHistoryScreen(argument: SeasonalParkingSwitchPlatesHistoryArguments): NavigationCommand =
        object : NavigationCommand {
            override val arguments = seasonalParkingViewHistoryArgument
            override val destination: String =
                "seasonalParkingViewHistory/$argument"
        }

    /**
     * status is declared as BoolType with default false, so the factory below writes exactly true
     * or false; topupParkingComplete(true) gives topupsummary/true.
     */
    val routetopStatus = "topupsummary/{status}"
    val statusArg = listOf(
        navArgument("status") {
            type = NavType.BoolType
            defaultValue = false
        }
    )

    /**
     * When success is null, the route carries false, the same as the default in statusArg.
     * Only true or false map onto the two outcomes.
     */
    fun topupParkingComplete(success: Boolean? = false): NavigationCommand =
        object : NavigationCommand {
            override val arguments = statusArg
            override val destination: String = "topupsummary/${success ?: false}"
        }

    /**
     * Takes no arguments; the destination is also its whole route.
     */
    val transactionHistoryFilter = object : NavigationCommand {
        override val arguments = emptyList<NamedNavArgument>()
        override val destination = "transactionHistoryFilter"
    }

    /**
     * The senior Emirati and POD terms arguments set no default, so both screens require a
     * payload, whereas the contact, review and vehicle-selection lists further down supply empty
     * defaults.
     */
    const val seniorEmiratiTermsScreenRoute = "seniorEmiratiTermsScreen/{argument}"
    val seniorEmiratiTermsScreenArgument = listOf(
        navArgument("argument") {
            type = NavType.ParcelableType(SeniorEmiratiTermsScreenArguments::class.java)
        }
    )

    fun navigateSeniorEmiratiTermsScreen(argument: SeniorEmiratiTermsScreenArguments): NavigationCommand =
        object : NavigationCommand {
            override val arguments = seniorEmiratiTermsScreenArgument
            override val destination: String =
                "seniorEmiratiTermsScreen/$argument"
        }

    /**
     * POD terms take PodTermsScreenArguments, required since no default is set.
     */
    const val podTermsScreenRoute = "podTermsScreen/{argument}"
    val podTermsScreenArgument = listOf(
        navArgument("argument") {
            type = NavType.ParcelableType(PodTermsScreenArguments::class.java)
        }
    )

    fun navigatePodTermsScreenRoute(argument: PodTermsScreenArguments): NavigationCommand =
        object : NavigationCommand {
            override val arguments = podTermsScreenArgument
            override val destination: String =
                "podTermsScreen/$argument"
        }

    /**
     * Contact details default to an empty ContactDetailScreenArguments().
     */
    const val contactDetailScreenRoute = "contactDetailScreen/{argument}"
    val contactDetailScreenArgument = listOf(
        navArgument("argument") {
            type = NavType.ParcelableType(ContactDetailScreenArguments::class.java)
            defaultValue = ContactDetailScreenArguments()
        }
    )

    fun navigateContactDetailScreenRoute(argument: ContactDetailScreenArguments): NavigationCommand =
        object : NavigationCommand {
            override val arguments = contactDetailScreenArgument
            override val destination: String =
                "contactDetailScreen/$argument"
        }

    /**
     * Review application defaults to an empty ReviewApplicationArguments().
     */
    const val reviewApplicationScreenRoute = "reviewApplicationScreen/{argument}"
    val reviewApplicationScreenArgument = listOf(
        navArgument("argument") {
            type = NavType.ParcelableType(ReviewApplicationArguments::class.java)
            defaultValue = ReviewApplicationArguments()
        }
    )

    fun navigateReviewApplicationScreenRoute(argument: ReviewApplicationArguments): NavigationCommand =
        object : NavigationCommand {
            override val arguments = reviewApplicationScreenArgument
            override val destination: String =
                "reviewApplicationScreen/$argument"
        }

    /**
     * Vehicle selection defaults to an empty VehicleSelectionArguments().
     */
    const val vehicleSelectionScreenRoute = "vehicleSelectionScreen/{argument}"
    val vehicleSelectionScreenArgument = listOf(
        navArgument("argument") {
            type = NavType.ParcelableType(VehicleSelectionArguments::class.java)
            defaultValue = VehicleSelectionArguments()
        }
    )

    fun navigateVehicleSelectionScreenRoute(argument: VehicleSelectionArguments): NavigationCommand =
        object : NavigationCommand {
            override val arguments = vehicleSelectionScreenArgument
            override val destination: String =
                "vehicleSelectionScreen/$argument"
        }

    /**
     * Permit success defaults to an empty PermitSuccessArguments(); the factory keeps the
     * permitSuccessScreen prefix on one line with the template.
     */
    const val permitSuccessScreenRoute = "permitSuccessScreen/{argument}"
    val permitSuccessScreenArgument = listOf(
        navArgument("argument") {
            type = NavType.ParcelableType(PermitSuccessArguments::class.java)
            defaultValue = PermitSuccessArguments()
        }
    )

    fun navigatePermitSuccessScreenRoute(argument: PermitSuccessArguments): NavigationCommand =
        object : NavigationCommand {
            override val arguments = permitSuccessScreenArgument
            override val destination: String = "permitSuccessScreen/$argument"
        }

    /**
     * EmirateIdPermitDetailArguments is also the payload of the POD document route below, but each
     * route has its own list; neither sets a default, so both require a value.
     */
    const val emirateIdPermitDetailRoute = "emirateIdPermitDetailScreen/{argument}"
    val emirateIdPermitDetailArgument = listOf(
        navArgument("argument") {
            type = NavType.ParcelableType(EmirateIdPermitDetailArguments::class.java)
        }
    )

    fun navigateEmirateIdPermitDetailScreenRoute(argument: EmirateIdPermitDetailArguments): NavigationCommand =
        object : NavigationCommand {
            override val arguments = emirateIdPermitDetailArgument
            override val destination: String =
                "emirateIdPermitDetailScreen/$argument"
        }

    /**
     * Same payload type as the Emirates ID permit detail route but under the podDocumentScreen
     * prefix, so the two destinations never collide.
     */
    const val podDocumentRoute = "podDocumentScreen/{argument}"
    val podDocumentArguments = listOf(
        navArgument("argument") {
            type = NavType.ParcelableType(EmirateIdPermitDetailArguments::class.java)
        }
    )

    fun navigatePodDocumentScreenRoute(argument: EmirateIdPermitDetailArguments): NavigationCommand =
        object : NavigationCommand {
            override val arguments = podDocumentArguments
            override val destination: String = "podDocumentScreen/$argument"
        }

    /**
     * The path prefix is the literal text otpVerificationRoute, the same as the constant's name,
     * and the factory repeats it exactly.
     */
    const val otpVerificationRoute = "otpVerificationRoute/{argument}"
    val otpVerificationRouteArgument = listOf(
        navArgument("argument") {
            type = NavType.ParcelableType(PermitOtpVerificationArguments::class.java)
            defaultValue = PermitOtpVerificationArguments()
        }
    )

    fun navigateOtpVerificationScreen(argument: PermitOtpVerificationArguments): NavigationCommand =
        object : NavigationCommand {
            override val arguments = otpVerificationRouteArgument
            override val destination: String =
                "otpVerificationRoute/$argument"
        }

    /**
     * The prefix someOneElseTermsArgument is used by both template and factory; renaming one
     * without the other breaks the match.
     */
    const val someOneElseTermsRoute = "someOneElseTermsArgument/{argument}"
    val someOneElseTermsArgument = listOf(
        navArgument("argument") {
            type = NavType.ParcelableType(ApplyForSomeOneElseArguments::class.java)
            defaultValue = ApplyForSomeOneElseArguments()
        }
    )

    fun navigateSomeOneElseTermsScreen(argument: ApplyForSomeOneElseArguments): NavigationCommand =
        object : NavigationCommand {
            override val arguments = someOneElseTermsArgument
            override val destination: String =
                "someOneElseTermsArgument/$argument"
        }

    /**
     * Adding a vehicle within the permit flow is its own parameterised route, separate from the
     * argument-free addNewVehicle command at the top.
     */
    const val permitAddNewVehicleRoute =
        "permitAddNewVehicleScreen/{argument}"
    val permitAddNewVehicleArgument = listOf(
        navArgument("argument") {
            type = NavType.ParcelableType(PermitAddNewVehicleArguments::class.java)
            defaultValue = PermitAddNewVehicleArguments()
        }
    )

    fun navigatePermitAddNewVehicleScreen(argument: PermitAddNewVehicleArguments): NavigationCommand =
        object : NavigationCommand {
            override val arguments = permitAddNewVehicleArgument
            override val destination: String =
                "permitAddNewVehicleScreen/$argument"
        }

    /**
     * The prefix is permitLocationDetailScreen, singular Detail, shared by template and factory
     * despite the plural constant name.
     */
    const val permitLocationDetailsRoute =
        "permitLocationDetailScreen/{argument}"
    val permitLocationDetailsArgument = listOf(
        navArgument("argument") {
            type = NavType.ParcelableType(PermitLocationDetailsArguments::class.java)
            defaultValue = PermitLocationDetailsArguments()
        }
    )

    fun navigatePermitLocationDetailsScreen(argument: PermitLocationDetailsArguments): NavigationCommand =
        object : NavigationCommand {
            override val arguments = permitLocationDetailsArgument
            override val destination: String =
                "permitLocationDetailScreen/$argument"
        }

    /**
     * The last three commands take no arguments; their destinations are fixed strings that serve
     * as their routes, so navigating to them needs no payload.
     */
    val manageVehicleNavCommand = object : NavigationCommand {
        override val arguments: List<NamedNavArgument> = emptyList()
        override val destination: String = "manageVehicleScreen"
    }

    val customiseVehicleNavCommand = object : NavigationCommand {
        override val arguments: List<NamedNavArgument> = emptyList()
        override val destination: String = "customiseVehicleScreen"
    }

    /**
     * The OTP step for vehicle management is argument-free, unlike the parameterised
     * otpVerificationRoute used in the permit flow.
     */
    val manageVehicleVerifyOtp = object : NavigationCommand {
        override val arguments: List<NamedNavArgument> = emptyList()
        override val destination: String = "manageVehicleVerifyOtp"
    }
}
