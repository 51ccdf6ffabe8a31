/*
 * Defines the navigation routes for the services area: Salik accounts, recharge and payment, toll
 * trips, disputes, vehicles and fines. Screens with no parameters are fixed NavigationCommand
 * objects that carry a destination string. Screens with parameters pair a route template such as
 * "paycard_salik/{amount}" with a navArgument list. A factory function then builds the concrete
 * destination by writing the same prefix with the value substituted in. The navigate helpers take
 * a NavController, may first reset the back stack, and then push the target route.
 */
package com.cysaria.navigation

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavController
import androidx.navigation.navArgument
import com.cysaria.common.dao.FinesTab
import com.cysaria.common.dao.ServicesFineMainScreenArguments
import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.navigation.dao.SalikBalance

object ServicesDirection {
    /**
     * navigateToServicesScreen uses this destination both as the navigation target and as the
     * popUpTo anchor.
     */
    val serviceDetails = object : NavigationCommand {
        override val destination = "details"
        override val arguments: List<NamedNavArgument> = emptyList()

    }


    val phoneOtpVerification = object : NavigationCommand {
        override val destination = "otp"
        override val arguments: List<NamedNavArgument> = emptyList()
    }

    /*-------------------------------S----Link Salik----------------------*/
    val confirmationLinkSalikAccount = object : NavigationCommand {
        override val destination = "confirmation_link_salik"
        override val arguments: List<NamedNavArgument> = emptyList()
    }

    /*-------------------------------S----Recharge Salik----------------------*/
    val rechargeSalikAccount = object : NavigationCommand {
        override val destination = "recharge_salik"
        override val arguments: List<NamedNavArgument> = emptyList()

    }
    val linkSalikAccount = object : NavigationCommand {
        override val destination = "link_salik_account"
        override val arguments: List<NamedNavArgument> = emptyList()
    }

    /*-------------------------------S----Recharge for another account----------------------*/
    val rechargeAnotherAccount = object : NavigationCommand {
        // Navigation matches routes by exact string, so any graph entry for this screen must use
        // this literal unchanged.
        override val destination = "rechage_aother_account"
        override val arguments: List<NamedNavArgument> = emptyList()
    }
    /**
     * transactionSummary fills this template. For example, method "card" yields
     * "transaction_summary/card", which matches here and binds "card" to the method argument.
     */
    val rechargeRouteSummary = "transaction_summary/{method}"
    /**
     * The builder sets no type or default, so Navigation reads the method segment as a string.
     * This list is reused as the arguments of every command that transactionSummary returns.
     */
    val rechargeSummary = listOf(
        navArgument("method") {}
    )


    /*-------------------------------T----Toll Trip History | Filter ----------------------*/
    val tollTripHistory = object : NavigationCommand {
        override val destination = "tollTripHistory"
        override val arguments: List<NamedNavArgument> = emptyList()
    }
    val tollTripFilterScreen = object : NavigationCommand {
        override val destination = "tollTripFilterScreen"
        override val arguments: List<NamedNavArgument> = emptyList()
    }

    /*-------------------------------D----Toll Dispute----------------------*/


    val tollViolationDispute = object : NavigationCommand {
        override val destination = "tollViolationDispute"
        override val arguments: List<NamedNavArgument> = emptyList()
    }


    val disputedViolationDetails = object : NavigationCommand {
        override val destination = "DisputedViolationDetails"
        override val arguments: List<NamedNavArgument> = emptyList()

    }

    val reviewDisputeDetails = object : NavigationCommand {
        override val destination = "reviewDisputeDetails"
        override val arguments: List<NamedNavArgument> = emptyList()
    }

    val successDisputeScreen = object : NavigationCommand {
        override val destination = "successDisputeScreen"
        override val arguments: List<NamedNavArgument> = emptyList()
    }
    val disputeCustomerDetails = object : NavigationCommand {
        override val destination = "disputeCustomerDetails"
        override val arguments: List<NamedNavArgument> = emptyList()
    }

    val disputeSummaryScreen = object : NavigationCommand {
        override val destination = "disputeSummaryScreen"
        override val arguments: List<NamedNavArgument> = emptyList()
    }
    val disputeVerifyOtpScreen = object : NavigationCommand {
        override val destination = "disputeVerifyOtpScreen"
        override val arguments: List<NamedNavArgument> = emptyList()
    }

    val tollManageVehicle = object : NavigationCommand {
        override val destination = "tollManageVehicle"
        override val arguments: List<NamedNavArgument> = emptyList()
    }
    val tollManageVehicleFilter = object : NavigationCommand {
        override val destination = "tollManageVehicleFilter"
        override val arguments: List<NamedNavArgument> = emptyList()
    }
    /** Salik Flow*/
    val viewBalance = object : NavigationCommand {
        override val destination = "view_balance"
        override val arguments: List<NamedNavArgument> = emptyList()
    }


    /**PayCard Salik Flow Route*/
    val routeRechargePayCardChoice = "paycard_salik/{amount}"
    /**
     * payCardSalikAccount reuses this list, so its concrete routes and this template declare the
     * same single amount argument.
     */
    val payCardChoice = listOf(
        navArgument("amount") {}
    )

    /**PayCard Another Salik Flow Route*/
    val routeAnotherRechargePayCardChoice = "paycard_another_salik/{amount}"
    /**
     * Shared with payCardSalikAmotherAccount in the same way as payCardChoice is shared with
     * payCardSalikAccount.
     */
    val anotherPayCardChoice = listOf(
        navArgument("amount") {}
    )

//ROutes

    /** Salik Flow*/
    val routeBalanceSummary = "view_balance_summary/{salikBalance}"
    /**
     * The salikBalance segment arrives as the text that viewBalanceSummary wrote into the route.
     * The receiving screen has to read the value back from that string.
     */
    val balanceSummary = listOf(
        navArgument("salikBalance") {}
    )


    /** EPay Flow*/
    val routeEPayRecharge = "epay/{url}"
    /**
     * This property shares its name with the ePayRecharge function below. Kotlin keeps the two
     * apart, and that function returns this list as its arguments.
     */
    val ePayRecharge = listOf(
        navArgument("url") {}
    )

    val scanSalik = object : NavigationCommand {
        override val destination = "scan_salik"
        override val arguments: List<NamedNavArgument> = emptyList()
    }

    val pendingLinkSalik = object : NavigationCommand {
        override val destination = "pending_link_salik"
        override val arguments: List<NamedNavArgument> = emptyList()
    }

    /**
     * navigateToFinesMainScreen builds its routes on this template, placing the arguments object's
     * string form in the {argument} segment.
     */
    const val servicesFineMainScreenRoute = "finesMainScreen/{argument}"

    /*-------------------------------PF----Pay Fines----------------------*/
    val fineGuestModeScreenDestination = object : NavigationCommand {
        // Only the destination is overridden here, so arguments is whatever NavigationCommand
        // itself supplies.
        override val destination = "fineGuestModeScreenDestination"
    }

    val vehicleInspection = object : NavigationCommand {
        override val destination = "vehicleInspectionScreen"
        override val arguments: List<NamedNavArgument> = emptyList()
    }

    /** Command */

    fun navigateToServicesScreen(
        navController: NavController,
        popBackStackInclusive: Boolean = true
    ) {
        // The same route is used as the navigate target and as the popUpTo point. With inclusive
        // true, an existing details entry and everything above it are popped before the new entry
        // is pushed. With false, the existing entry is kept and the new one is stacked on top.
        val destination = serviceDetails.destination
        navController.navigate(route = destination) {
            popUpTo(destination) { inclusive = popBackStackInclusive }
        }
    }


    /**
     * The destination must keep the same prefix as routeRechargePayCardChoice. For example, amount
     * "50" yields "paycard_salik/50", which matches the template and binds amount to "50".
     */
    fun payCardSalikAccount(amount: String): NavigationCommand = object : NavigationCommand {
        override val destination = "paycard_salik/$amount"
        override val arguments: List<NamedNavArgument> = payCardChoice
    }

    fun payCardSalikAmotherAccount(amount: String): NavigationCommand = object : NavigationCommand {
        override val destination = "paycard_another_salik/$amount"
        override val arguments: List<NamedNavArgument> = anotherPayCardChoice
    }

    fun transactionSummary(method: String): NavigationCommand = object : NavigationCommand {
        override val destination = "transaction_summary/$method"
        override val arguments: List<NamedNavArgument> = rechargeSummary
    }

    fun viewBalanceSummary(salikBalance: SalikBalance): NavigationCommand = object : NavigationCommand {
        // The SalikBalance value is placed into the path through its string form, so any "/" in
        // that text would add path segments and the route would no longer match the single
        // {salikBalance} segment.
        override val destination = "view_balance_summary/$salikBalance"
        override val arguments: List<NamedNavArgument> = balanceSummary
    }

    fun ePayRecharge(url: String): NavigationCommand = object : NavigationCommand {
        // The url becomes a single path segment. Callers must pass it already encoded, because a
        // raw URL containing "/" would split into several segments and fail to match "epay/{url}".
        override val destination = "epay/$url"
        override val arguments: List<NamedNavArgument> = ePayRecharge
    }


    fun navigateToBlackPointsFinesScreen(
        navController: NavController,
        exitByNavigateToServicesScreen: Boolean = false,
        exitByPopBackStackOfParent: Boolean = false,
    ) {
        // The when runs at most one exit step. If both flags are true, only the services reset
        // runs. That reset uses the default inclusive pop.
        when {
            exitByNavigateToServicesScreen -> navigateToServicesScreen(navController)
            exitByPopBackStackOfParent -> NavControllerUtils.popBackStackOfParent(navController)
        }
        // The fines screen is always pushed with the black-point tab selected, whichever exit step
        // ran before it, including none.
        navigateToFinesMainScreen(
            navController,
            ServicesFineMainScreenArguments(selectedFinesTab = FinesTab.BlackPointFine),
        )
    }

    fun navigateToFinesMainScreen(
        navController: NavController,
        argument: ServicesFineMainScreenArguments = ServicesFineMainScreenArguments(),
    ) {
        // The arguments object is written into the path through its string form. When no argument
        // is given, a default ServicesFineMainScreenArguments instance is serialized instead.
        navController.navigate(route = "finesMainScreen/${argument}")
    }


    fun navigateToPayFinesForOtherScreen(
        navController: NavController,
        exitByNavigateToServicesScreen: Boolean = false,
        exitByPopBackStackOfParent: Boolean = false,
    ) {
        // The exit logic matches navigateToBlackPointsFinesScreen: the services reset takes
        // precedence over popping the parent, and neither flag set means no back-stack change.
        when {
            exitByNavigateToServicesScreen -> navigateToServicesScreen(navController)
            exitByPopBackStackOfParent -> NavControllerUtils.popBackStackOfParent(navController)
        }

        // Pushes the guest-mode fines screen, which takes no route parameters, on top of whatever
        // stack the exit step left.
        navController.navigate(route = fineGuestModeScreenDestination.destination)
    }
}
