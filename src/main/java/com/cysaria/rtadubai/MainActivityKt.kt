/*
 * Builds the app's root Compose UI and its navigation graph. MainScreen wraps everything in a
 * Scaffold with a route-dependent top bar, a bottom navigation bar and a docked, pulsing floating
 * button, and overlays NFC loading, error and blocked-card dialogs driven by MainViewModel's
 * uiMainState. Its content slot hosts Navigation, which registers the app's routes and those added
 * by module helpers on one NavHost that starts at the splash route, and reports the current route
 * to MainViewModel. The same NavHostController feeds both the scaffold's visibility checks and the
 * graph, so the bars and button follow whichever destination is on top of the back stack.
 * getCappedFontScale returns the system font scale, clamped by screen width.
 */
package com.cysaria.rtadubai

import android.Manifest
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.FabPosition
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.FloatingActionButtonDefaults
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import com.cysaria.common.components.DashboardTopBarComponent
import com.cysaria.common.components.DialogBoxNfcLoading
import com.cysaria.common.components.NfcErrorBlockedCardDialogWithIcon
import com.cysaria.common.components.NfcErrorDialogWithIcon
import com.cysaria.common.events.MainModuleEventKeys
import com.cysaria.common.happiness.HappinessService
import com.cysaria.common.happiness.HappinessWebViewSheet
import com.cysaria.common.navigation.CommonNavigationHelper
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.docs.ui_new.navigation.DocsNavigationHelper
import com.cysaria.navigation.AuthenticationDirection
import com.cysaria.navigation.DashboardDirection
import com.cysaria.navigation.MahboubDirection
import com.cysaria.navigation.MainDirection
import com.cysaria.navigation.NolDirection
import com.cysaria.navigation.ParkingDirection
import com.cysaria.navigation.ProfileDirection
import com.cysaria.navigation.RenewReplaceDirections
import com.cysaria.navigation.ServicesDirection
import com.cysaria.navigation.SuggestionReportsDirection
import com.cysaria.navigation.VehicleInspectionDirection
import com.cysaria.onboarding.OnBoardingViewModel
import com.cysaria.parking.seasonalParking.options.SeasonalParkingPaymentOptionViewModel
import com.cysaria.parking.navigations.ParkingNavigationHelper
import com.cysaria.services.navigation.ServicesNavigationHelper
import com.cysaria.vldl.navigation.VldlNavigationHelper
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.gson.Gson
import com.cysaria.common.dao.InitiatePurchase
import com.cysaria.parking.addVehicle.AddNewVehicleScreen
import com.cysaria.parking.searchParking.PaymentSummaryScreen
import com.cysaria.parking.searchParking.PaymentOptionScreen
import com.cysaria.parking.searchParking.PaymentReceiptScreen
import com.cysaria.common.dao.PaymentArguments
import com.cysaria.parking.searchParking.SearchParkingMainScreen
import com.cysaria.parking.seasonalParking.history.SeasonalParkingPlateActivityHistoryScreen
import com.cysaria.vldl.paymentscreen.PaymentOptionsScreen

/**
 * Re-runs on every state change and composes the shell in a fixed order: the service-availability
 * UI, the three NFC dialogs, the happiness sheet, then the Scaffold. Each dialog condition is
 * checked on its own, so a loader and an error dialog can be on screen together. Apart from the
 * sheet's open flag, this function reads state and owns none of it. The NavHostController and view
 * models come from the caller, so the same instances reach the routes below.
 */
@Composable
fun MainScreen(
    navController: NavHostController,
    viewModel: MainViewModel,
    sharedViewModel: SeasonalParkingPaymentOptionViewModel,
    sharedOnboardingViewModel: OnBoardingViewModel,
) {
    // collectAsState without an initial value is only available on a StateFlow, so both flows
    // already hold a current value. Any emission recomposes this function: state supplies the top
    // bar's user type, and mainState supplies the dialogs and the bottom bar items.
    val state = viewModel.uiState.collectAsState()
    val mainState = viewModel.uiMainState.collectAsState()
    // Observed as state so that every navigation recomposes the top bar and floating button checks
    // below. The value is null until the NavHost has pushed its start destination.
    val backStackEntry = navController.currentBackStackEntryAsState()
    // The callback ignores the permission result map. Whether the user grants or denies camera and
    // location, it still navigates to the Mahboub main screen, so no permission check stands
    // between this launcher and that screen.
    val launcher =
        rememberLauncherForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
        ) { _ ->
            navController.navigate(MahboubDirection.mahboubMainScreen.destination)
        }
    // Calls get() on the view model's servicesAvailabilityManager and composes the UI it provides.
    // It runs on every recomposition of this screen, whatever the current route.
    viewModel.servicesAvailabilityManager.get().SetupServiceUnavailableCommonUi()
    // Show loader
    if (mainState.value.loaderNfc) {
        DialogBoxNfcLoading()
    }
    // Show error dialog
    if (mainState.value.errorNfc.isNotEmpty()) {
        // Stays composed for as long as errorNfc is non-empty. Every event from the dialog is
        // routed to handleEventListener, which shares the handler used by the top bar.
        NfcErrorDialogWithIcon { event ->
            viewModel.handleEventListener(event)
        }
    }

    // This check is independent of errorNfc. A blocked card shows its own dialog, with errorBlock
    // passed in, and the dialog remains until blockedCard turns false. Its callback calls
    // resetErrorBlack.
    if (mainState.value.blockedCard) {
        NfcErrorBlockedCardDialogWithIcon(
            mainState.value.errorBlock,
        ) {
            viewModel.resetErrorBlack()
        }
    }
    // rememberSaveable keeps the sheet's open flag across configuration changes and saved-state
    // restoration, so rotating the device does not close an open happiness sheet. Only the top
    // bar's third callback sets it to true, and only the sheet's close callback sets it back to
    // false.
    val showWebViewSheet = rememberSaveable { mutableStateOf(false) }
    HappinessWebViewSheet(HappinessService.APP, showWebViewSheet.value) {
        showWebViewSheet.value = false
    }
    // With isFloatingActionButtonDocked and FabPosition.End, the Material Scaffold places the
    // button at the end side, straddling the top edge of the bottom bar instead of floating above
    // the content.
    Scaffold(
        topBar = {
            if (getTopBarVisibleRoutes().contains(backStackEntry.value?.destination?.route)) {
                // Fills the full width with the theme's pureWhiteColor, so the scaffold's
                // color_F6F6F6 background does not show behind the bar.
                val modifier =
                    Modifier.fillMaxWidth().background(color = RtaOneTheme.colors.pureWhiteColor)
                Row(
                    modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The arguments are positional: the user type, the shared event handler, the
                    // NavigateToLogin key name, and then three callbacks, in order, for opening
                    // the profile, going back and opening the happiness sheet.
                    DashboardTopBarComponent(
                        state.value.usertType,
                        viewModel::handleEventListener,
                        MainModuleEventKeys.NavigateToLogin.name,
                        {
                            // A signed-in user's avatar opens the profile (a guest's sends NavigateToLogin).
                            navController.navigate(MainDirection.profile.destination)
                        },
                        {
                            // Pops only this NavHost's back stack. The Boolean that popBackStack
                            // returns is not checked.
                            navController.popBackStack()
                        },
                        {
                            showWebViewSheet.value = true
                        },
                    )
                }
            }
        },
        bottomBar = {
            BottomNavigationBar(
                navController,
                mainState.value.bottomNavItems,
            )
        },
        isFloatingActionButtonDocked = true,
        floatingActionButton = {
            val infiniteTransition = rememberInfiniteTransition("")
            val scale by infiniteTransition.animateFloat(
                initialValue = 0.8f,
                targetValue = 1f,
                animationSpec =
                    infiniteRepeatable(
                        animation = tween(durationMillis = 1000, easing = LinearEasing),
                        repeatMode = RepeatMode.Reverse,
                    ),
                label = "",
            )
            if (getBottomBarVisibleRoutes().contains(backStackEntry.value?.destination?.route)) {
                // The pulse comes from the infinite transition declared above it. The transition
                // runs from 0.8 to 1 over 1000 ms with linear easing and then reverses, so one
                // full grow-and-shrink cycle takes 2000 ms. The button itself is composed only on
                // routes listed by getBottomBarVisibleRoutes().
                val interaction = rememberUpdatedState(MutableInteractionSource())
                // The same 20 dp is used twice. padding reserves 20 dp below the button in layout,
                // and offset then draws the button 20 dp lower without changing that layout. The
                // image therefore lands in the reserved strip and sits further down over the
                // docked bottom bar.
                val padding = 20.dp
                // The button is transparent, has zero elevation and has an empty onClick. All tap
                // handling comes from the clickable modifier on the image inside it.
                FloatingActionButton(
                    onClick = {},
                    modifier =
                        Modifier
                            .padding(bottom = padding)
                            .wrapContentSize()
                            .offset(y = padding),
                    interactionSource = interaction.value,
                    elevation = FloatingActionButtonDefaults.elevation(0.dp),
                    shape = CircleShape,
                    backgroundColor = Color.Transparent,
                ) {
                    // Only the image carries the scale modifier, so the pulsing is drawn on the
                    // icon and not on the button's circular container.
                    Image(
                        painter = painterResource(id = R.drawable.fab_icon),
                        contentDescription = "",
                        modifier =
                            Modifier
                                .scale(scale)
                                .clickable {
                                    // Asks for camera, fine location and coarse location in one
                                    // system request. When the user answers, the launcher declared
                                    // at the top of MainScreen runs its callback and opens the
                                    // Mahboub screen.
                                    launcher.launch(
                                        arrayOf(
                                            Manifest.permission.CAMERA,
                                            Manifest.permission.ACCESS_FINE_LOCATION,
                                            Manifest.permission.ACCESS_COARSE_LOCATION,
                                        ),
                                    )
                                },
                    )
                }
            }
        },
        floatingActionButtonPosition = FabPosition.End,
        backgroundColor = color_F6F6F6,
    ) { innerPadding ->
        Box(
            Modifier.padding(innerPadding),
            contentAlignment = Alignment.TopStart,
        ) {
            // innerPadding keeps screens from drawing under the top or bottom bar. The same
            // NavHostController is passed in, which is how the bar and button checks above follow
            // the graph's current route.
            Navigation(
                navController = navController,
                viewModel = viewModel,
                sharedViewModel = sharedViewModel,
                sharedOnboardingViewModel = sharedOnboardingViewModel,
            )
        }
    }
}

/**
 * Declares one NavHost whose destinations are added in the order written, starting with the splash
 * route. Most destinations use one of two call shapes. In the first, a factory is called with
 * navController and the result is invoked with the back stack entry. In the second, a function
 * takes the entry and the controller directly. Within this graph, MainViewModel is used only for
 * the current-route report and the theory test route.
 */
@Composable
fun Navigation(
    navController: NavHostController,
    viewModel: MainViewModel,
    sharedViewModel: SeasonalParkingPaymentOptionViewModel,
    sharedOnboardingViewModel: OnBoardingViewModel,
) {
    // This effect is keyed on the route observed from the back stack. It reports
    // an empty string when there is no destination yet, for example before the splash route has
    // been entered.
    val currentRoute = navController.currentBackStackEntryAsState().value?.destination?.route
    LaunchedEffectOneTime(currentRoute) {
        viewModel.updateCurrentRoute(currentRoute ?: "")
    }
    NavHost(
        navController = navController,
        startDestination = MainDirection.splash.destination,
    ) {
        // Splash and onboarding both receive the OnBoardingViewModel passed in by the caller.
        // State written on one screen is therefore visible on the other, unlike the per-entry
        // instances that hiltViewModel() gives.
        composable(MainDirection.splash.destination) {
            SplashRoute(sharedOnboardingViewModel, navController)(it)
        }
        // This route declares its arguments from MainDirection.searchArguments. The NavHost
        // applies their types and defaults before the entry reaches the screen.
        composable(MainDirection.searchRoute, arguments = MainDirection.searchArguments) {
            SearchDestination(navController)(it)
        }
        composable(MainDirection.appUpdateScreen.destination) {
            AppUpdateDestination(navController)(it)
        }
        composable(MainDirection.personalise.destination) {
            PersonaliseScreenEntry(navController)(it)
        }
        composable(MainDirection.onBoarding) {
            OnBoardingRoute(sharedOnboardingViewModel, navController)(it)
        }
        // This is a template with a login_username path segment. A navigation to plain
        // "authentication" matches the separate literal route further down instead.
        composable("authentication/{login_username}") {
            AuthenticationRoute(navController)(it)
        }
        composable(MainDirection.routeComingSoon) {
            ComingSoonDestination(navController)(it)
        }
        composable(AuthenticationDirection.verifyMobile.destination) {
            OtpVerifyMobileDestination(navController)(it)
        }
        composable(AuthenticationDirection.personalDetailsScreen.destination) {
            CreateAccountPersonalDetailsDestination(navController)(it)
        }
        composable("authentication") {
            AuthenticationDestination(navController)(it)
        }
        composable(AuthenticationDirection.passwordScreen.destination) {
            CreateAccountPasswordDestination(navController)(it)
        }
        composable(AuthenticationDirection.createUserContactDetailsScreen.destination) {
            CreateAccountDetailsDestination(navController)(it)
        }
        composable(AuthenticationDirection.emailOtp.destination) {
            OtpEmailDestination(navController)(it)
        }
        composable(AuthenticationDirection.phoneOtp.destination) {
            CreateAccountOtpPhoneDestination(navController)(it)
        }
        composable(AuthenticationDirection.congratulation.destination) {
            CreateAccountCongratulationDestination(it, navController)
        }
        composable(AuthenticationDirection.dashboard.destination) {
            DashboardDestination(navController)(it)
        }
        composable(AuthenticationDirection.forgotUsernameSearch.destination) {
            ForgotUsernameDestination(navController)(it)
        }
        composable(AuthenticationDirection.forgotUsernameSelectFromList.destination) {
            SelectUserFromListDestination(navController)(it)
        }
        composable("forgotUsernamePhoneOtpVerify/{argument}") {
            ForgotModuleOtpVerificationDestination(navController)(it)
        }
        composable(AuthenticationDirection.forgotUsernameOrPasswordSuccess.destination) {
            PasswordOrUserNameSuccessDestination(navController)(it)
        }
        composable(AuthenticationDirection.forgotPasswordSearchScreen.destination) {
            ForgotPasswordDestination(navController)(it)
        }
        composable(AuthenticationDirection.changePassword.destination) {
            ChangePasswordDestination(navController)(it)
        }
        composable(AuthenticationDirection.greenPoints.destination) {
            GreenPointsDestination(navController)(it)
        }
        composable("forgotPasswordCreateNew/{argument}") {
            NewPasswordDestination(navController)(it)
        }
        composable(DashboardDirection.root.destination) {
            DashboardRootDestination(navController)(it)
        }
        composable(ServicesDirection.serviceDetails.destination) {
            ServiceDetailsDestination(navController)(it)
        }
        composable(DashboardDirection.deLinkServices.destination) {
            MoreDashboardDestination(navController)(it)
        }
        composable(DashboardDirection.customiseDashboard.destination) {
            CustomiseDashboardDestination(navController)(it)
        }
        composable(DashboardDirection.more.destination) {
            MoreDestination(navController)(it)
        }
        // The profile screen is reachable from two routes: this one, and the root route with the
        // isPhoneNumberUpdated and runUpdateApi segments further down.
        composable(DashboardDirection.profile.destination) {
            ManageProfileDestination(it, navController)
        }
        composable(ServicesDirection.linkSalikAccount.destination) {
            LinkSalikAccountDestination(navController)(it)
        }
        composable(MainDirection.login.destination) {
            // The sign-in screen stands under the authentication route's destination.
            AuthenticationDestination(navController)(it)
        }
        composable(ServicesDirection.phoneOtpVerification.destination) {
            VerificationOtpDestination(navController)(it)
        }
        composable(ServicesDirection.confirmationLinkSalikAccount.destination) {
            ConfirmationDestination(navController)(it)
        }
        composable(ServicesDirection.pendingLinkSalik.destination) {
            PendingDestination(navController)(it)
        }
        composable(ServicesDirection.rechargeSalikAccount.destination) {
            SalikRechargeDestination(navController)(it)
        }
        composable(ServicesDirection.tollTripHistory.destination) {
            TollTripsHistoryDestination(navController)(it)
        }
        composable(ServicesDirection.tollTripFilterScreen.destination) {
            FilterOptionDestination(navController)(it)
        }
        composable(ServicesDirection.tollViolationDispute.destination) {
            TollViolationDisputeDestination(navController)(it)
        }
        composable(ServicesDirection.disputedViolationDetails.destination) {
            DisputedViolationDetailDestination(navController)(it)
        }
        composable(ServicesDirection.reviewDisputeDetails.destination) {
            ReviewDisputeDetailEntry(navController)(it)
        }
        composable(ServicesDirection.successDisputeScreen.destination) {
            DisputeSuccessEntry(navController)(it)
        }
        composable(ServicesDirection.disputeCustomerDetails.destination) {
            TollCreateDisputeCustomerDetailEntry(navController)(it)
        }
        composable(ServicesDirection.disputeSummaryScreen.destination) {
            DisputeSummaryEntry(navController)(it)
        }
        composable(ServicesDirection.disputeVerifyOtpScreen.destination) {
            VerifyDisputeOtpEntry(navController)(it)
        }
        composable(ServicesDirection.routeRechargePayCardChoice) {
            SalikRechargePayCardEntry(navController)(it)
        }
        composable(ServicesDirection.routeAnotherRechargePayCardChoice) {
            SalikRechargeAnotherPayCardEntry(navController)(it)
        }
        composable(ServicesDirection.rechargeRouteSummary) {
            RechargeSummaryEntry(navController)(it)
        }
        composable(ServicesDirection.rechargeAnotherAccount.destination) {
            RechargeAnotherAccountRoute(navController)(it)
        }
        composable(ServicesDirection.viewBalance.destination) {
            ViewBalanceRoute(navController)(it)
        }
        composable(ServicesDirection.routeBalanceSummary) {
            ViewBalanceSummaryRoute(navController)(it)
        }
        composable(ServicesDirection.scanSalik.destination) {
            SalikRechargeScannerRoute(navController)(it)
        }
        composable(ServicesDirection.routeEPayRecharge) {
            SalikEPayRoute(navController)(it)
        }
        composable(RenewReplaceDirections.routePaymentWebView) {
            PaymentWebViewRoute(navController)(it)
        }
        composable(RenewReplaceDirections.routePaymentFailed) {
            PaymentFailedRoute(navController)(it)
        }
        composable(ParkingDirection.parkingMainSearch.destination) {
            // hiltViewModel() inside a composable destination scopes the ViewModel to that back
            // stack entry. Each visit that pushes a new entry gets a fresh instance, which is
            // cleared when the entry is popped.
            SearchParkingMainScreen(hiltViewModel(), navController)
        }
        // The argument segment holds an InitiatePurchase serialised as JSON. A missing argument,
        // or the JSON literal null, falls back to a default InitiatePurchase(). Malformed JSON
        // makes Gson throw during composition. The value must fit in one path segment, so a raw
        // slash inside the JSON prevents the route from matching. A new Gson instance is created
        // each time this destination recomposes.
        composable("paymentSummary/{argument}") {
            PaymentSummaryScreen(
                hiltViewModel(),
                navController,
                it.arguments?.getString("argument")?.let { argument -> Gson().fromJson(argument, InitiatePurchase::class.java) }
                    ?: InitiatePurchase(),
            )
        }
        // Uses the same decoding pattern as paymentSummary, but parses into PaymentArguments and
        // falls back to PaymentArguments().
        composable("paymentOptions/{argument}") {
            // The parking ticket's payment options, as the first commit's MainActivityNavPaymentOption builds them
            PaymentOptionScreen(
                hiltViewModel(),
                navController,
                it.arguments?.getString("argument")?.let { argument -> Gson().fromJson(argument, PaymentArguments::class.java) }
                    ?: PaymentArguments(),
            )
        }
        // Decodes the same InitiatePurchase type as paymentSummary, with the same fallback on a
        // missing or null argument and the same exception on malformed JSON.
        composable("paymentReceipt/{argument}") {
            // The parking ticket's receipt, as the first commit's MainActivityNavPaymentReceipt shows it
            PaymentReceiptScreen(
                hiltViewModel(),
                navController,
                it.arguments?.getString("argument")?.let { argument -> Gson().fromJson(argument, InitiatePurchase::class.java) }
                    ?: InitiatePurchase(),
            )
        }
        composable(ParkingDirection.addNewVehicle.destination) {
            AddNewVehicleScreen(hiltViewModel(), navController)
        }
        composable(ParkingDirection.parkingRecharge.destination) {
            TopUpParkingAccountDestination(it, navController)
        }
        // All four path segments are required. A navigation that leaves any of them empty or omits
        // one does not match this route.
        composable("addNewVehicleSuccess/{email}/{username}/{plate_type}/{selectedCategoryId}") {
            AddNewVehicleSuccessDestination(it, navController)
        }
        composable(DashboardDirection.linkTrafficFile.destination) {
            LinkTrafficFileMainDestination(it, navController)
        }
        composable(ProfileDirection.confirmationLinkTFN.destination) {
            ConfirmationLinkTFNDestination(it, navController)
        }
        composable(ProfileDirection.failureLinkTFN.destination) {
            FailureLinkTFNDestination(it, navController)
        }
        composable(AuthenticationDirection.uaePassToLink.destination) {
            LinkRtaToUaePassDestination(it, navController)
        }
        composable(AuthenticationDirection.uaePassUsernameToLink.destination) {
            MatchingRtaToUaePassDestination(it, navController)
        }
        composable(AuthenticationDirection.routeUaePassLinkByUsername) {
            LinkUaeByUsernameDestination(navController)(it)
        }
        composable(SuggestionReportsDirection.suggestionReportsSelection.destination) {
            SuggestionSelectionDestination(navController)(it)
        }
        composable("harees_main_screen/{argument}") {
            AlHareesMainDestination(navController)(it)
        }
        composable("al_harees_success_screen/{argument}") {
            AlHareesSuccessDestination(navController)(it)
        }
        composable("madinati_main_screen/{argument}") {
            MadinatiMainDestination(navController)(it)
        }
        composable("madinati_success_screen/{argument}") {
            MadinaTiSuccessDestination(navController)(it)
        }
        composable("madinati_draft_success_screen") {
            MadinaTiDraftSuccessRoute(navController)(it)
        }
        composable(NolDirection.topUpNol.destination) {
            TopupMainRoute(navController)(it)
        }
        composable(NolDirection.routetopUpNolWithCardID) {
            TopupMainWithCardRoute(navController)(it)
        }
        composable(NolDirection.enterAmount.destination) {
            EnterAmountRoute(navController)(it)
        }
        composable(NolDirection.routeOrderConfirmation) {
            OrderConfirmationRoute(navController)(it)
        }
        composable(NolDirection.routeEPayNol) {
            EPayRoute(navController)(it)
        }
        composable(NolDirection.topupNolCard.destination) {
            TopupNolCardRoute(navController)(it)
        }
        composable(NolDirection.routeSuccesNolTopup) {
            TopUpSuccessDestination(navController)(it)
        }
        composable(NolDirection.checkCardInfo.destination) {
            CheckCardInfoMainDestination(navController)(it)
        }
        composable(NolDirection.routeCardInfo) {
            CardInfoDestination(navController)(it)
        }
        composable("seasonalParkingMainScreen/{argument}") {
            SeasonalParkingDestination(navController)(it)
        }
        composable("seasonalParkingPaymentPlans/{argument}") {
            SeasonalParkingPaymentPlansDestination(navController)(it)
        }
        composable("seasonalParkingSuccess/{argument}") {
            SeasonalParkingReceiptDestination(navController)(it)
        }
        // The payment option route and the ePay route below share the
        // SeasonalParkingPaymentOptionViewModel passed into MainScreen. State held by that view
        // model carries over between the two screens, and it is not released when either back
        // stack entry is popped.
        composable("seasonalParkingPaymentOption/{argument}") {
            SeasonalParkingPaymentOptionDestination(sharedViewModel, navController)(it)
        }
        composable("seasonalEPay/{argument}") {
            SeasonalEpayDestination(sharedViewModel, navController)(it)
        }
        composable("seasonalParkingSwitchVehiclesPlates/{argument}") {
            SeasonalParkingSwitchPlatesDestination(navController)(it)
        }
        composable("seasonalParkingViewHistory/{argument}") {
            SeasonalParkingPlateActivityHistoryScreen()
        }
        composable(ParkingDirection.routeParkingRechargeCardScreen) {
            RechargePayCardDestination(navController)(it)
        }
        composable(ParkingDirection.routeEPayRecharge) {
            RechargeEPayDestination(navController)(it)
        }
        composable(ParkingDirection.routeCreditCard) {
            PaymentCreditCardRoute(navController)(it)
        }
        composable("seniorEmiratiTermsScreen/{argument}") {
            SeniorEmiratiTermsRoute(navController)(it)
        }
        composable("someOneElseTermsArgument/{argument}") {
            ApplyForSomeOneElseRoute(navController)(it)
        }
        composable("permitLocationDetailScreen/{argument}") {
            PermitLocationDetailsRoute(navController)(it)
        }
        composable("podTermsScreen/{argument}") {
            PodTermsRoute(navController)(it)
        }
        composable("contactDetailScreen/{argument}") {
            ContactDetailRoute(navController)(it)
        }
        composable("reviewApplicationScreen/{argument}") {
            ReviewApplicationRoute(navController, it)
        }
        composable("vehicleSelectionScreen/{argument}") {
            VehicleSelectionRoute(navController, it)
        }
        composable("permitSuccessScreen/{argument}") {
            PermitSuccessRoute(navController, it)
        }
        composable("emirateIdPermitDetailScreen/{argument}") {
            EmiratesIdEligibilityRoute(navController)(it)
        }
        composable("otpVerificationRoute/{argument}") {
            OtpVerificationRoute(navController)(it)
        }
        composable("permitAddNewVehicleScreen/{argument}") {
            PermitAddVehicleDestination(navController)(it)
        }
        composable(DashboardDirection.rtaContact.destination) {
            ContactRtaDestination(navController)(it)
        }
        composable(DashboardDirection.visionAndMission.destination) {
            VisionAndMissionDestination(navController)(it)
        }
        composable(DashboardDirection.aboutAppScreen.destination) {
            AboutAppDestination(navController)(it)
        }
        composable(DashboardDirection.theoryTest.destination) {
            // This is the only destination that receives MainViewModel, so the theory test screen
            // works with the same instance that drives the scaffold and the dialogs.
            TheoryTestDestination(navController, viewModel)(it)
        }
        composable(DashboardDirection.electricScooterPermit.destination) {
            ElectricScooterLicenseDestination(navController)(it)
        }
        composable(DashboardDirection.electricScooterCourseMainList.destination) {
            CourseMainListDestination(navController)(it)
        }
        composable(DashboardDirection.tutorialGettingStartView.destination) {
            TutorialGettingStartDestination(navController)(it)
        }
        composable(DashboardDirection.userAreNotEligibleForPermitView.destination) {
            UserNotEligibleDestination(navController)(it)
        }
        composable(DashboardDirection.scooterLicenseTopicsListView) {
            ScooterLicenseTopicsListDestination(navController)(it)
        }
        composable(DashboardDirection.onlineTheoryLecturesView) {
            OnlineTheoryLecturesDestination(navController)(it)
        }
        composable(DashboardDirection.validLicenseTrainingCourseWebView.destination) {
            ValidLicenseTrainingCourseWebDestination(navController)(it)
        }
        composable(DashboardDirection.scooterLicenseTestView.destination) {
            ScooterLicenseTestDestination(navController)(it)
        }
        composable(DashboardDirection.e_scooterFailureScreenView) {
            EscooterFailureScreenDestination(navController)(it)
        }
        composable(DashboardDirection.viewAndDownloadEScooterPdf.destination) {
            ViewAndDownloadEScooterPdfDestination(navController)(it)
        }
        composable(DashboardDirection.e_scooterLicenseSuccessScreenView.destination) {
            EscooterLicenseSuccessScreenDestination(navController)(it)
        }
        composable(DashboardDirection.eScooterSuccessViewForAlreadyHaveLicense.destination) {
            EScooterSuccessViewForAlreadyHaveLicenseDestination(navController)(it)
        }
        composable(DashboardDirection.EScooterLicenseInitialView.destination) {
            EScooterLicenseInitialDestination(navController)(it)
        }
        composable(DashboardDirection.guestModeInitialViewForEScooterLicense.destination) {
            GuestModeInitialRoute(navController)(it)
        }
        composable(DashboardDirection.e_ScooterIdentityVerificationVisitorView) {
            EScooterIdentityVerificationVisitorRoute(navController)(it)
        }
        composable(DashboardDirection.e_ScooterGuestOTPView) {
            GuestOTPRoute(navController)(it)
        }
        composable(DashboardDirection.e_ScooterChangePhoneVisitorView) {
            EScooterChangePhoneVisitorRoute(navController)(it)
        }
        composable(DashboardDirection.visitorAuthenticationScreenView.destination) {
            VisitorAuthenticationScreenRoute(navController)(it)
        }
        composable(DashboardDirection.emiratesIDVerificationView.destination) {
            EmiratesIDVerificationRoute(navController)(it)
        }
        composable(DashboardDirection.termsAndConditionsScreen.destination) {
            TermsAndConditionsDestination(navController)(it)
        }
        composable(DashboardDirection.deleteAccountScreen.destination) {
            DeleteAccountDestination(navController)(it)
        }
        composable(DashboardDirection.rtaLocationsScreen.destination) {
            RtaLocationsDestination(navController)(it)
        }
        composable(DashboardDirection.privacyPolicyDestination.destination) {
            PrivacyPolicyDestination(navController)(it)
        }
        composable(ServicesDirection.fineGuestModeScreenDestination.destination) {
            FinesGuestModeDestination(navController)(it)
        }
        composable("finesMainScreen/{argument}") {
            FineMainDestination(navController)(it)
        }
        composable(SuggestionReportsDirection.suggestRoute.destination) {
            SuggestRouteDestination(it, navController)
        }
        composable("root/{isPhoneNumberUpdated}/{runUpdateApi}") {
            // The profile's root screen reads both flags from the entry.
            ManageProfileDestination(it, navController)
        }
        composable("otpVerification/{isPhoneOtp}") {
            OtpVerificationDestination(it, navController)
        }
        // This is the screen that the floating button's permission callback in MainScreen
        // navigates to.
        composable(MahboubDirection.mahboubMainScreen.destination) {
            MahboubDestination(it, navController)
        }
        composable(SuggestionReportsDirection.generalFeedbackMainScreen.destination) {
            GeneralFeedbackDestination(it, navController)
        }
        composable(SuggestionReportsDirection.generalFeedbackSuccessScreen.destination) {
            GeneralFeedbackSuccessDestination(it, navController)
        }
        composable("htmlContent/{argument}") {
            HtmlContentDestination(navController)(it)
        }
        // Gets a per-entry hiltViewModel and reads nothing from the entry, unlike the parking
        // paymentOptions/{argument} route above.
        composable(RenewReplaceDirections.paymentOptions.destination) {
            PaymentOptionsScreen(hiltViewModel(), navController)
        }
        composable(RenewReplaceDirections.paymentReceipt.destination) {
            PaymentReceiptDestination(navController)(it)
        }
        // No arguments list is declared, so the NavHost hands step over as a String. Any number
        // must be parsed from it by the screen. The licenseVL, courierDestination and
        // transactionHistory templates below work the same way.
        composable("licenseDL/{step}") {
            RenewDriverLicenseDestination(navController)(it)
        }
        composable("licenseVL/{step}") {
            RenewVehicleLicenseDestination(navController)(it)
        }
        composable("courierDestination/{totalSteps}/{currentStep}") {
            CourierDeliveryMethodDestination(navController)(it)
        }
        composable(ParkingDirection.routetopStatus) {
            TopUpStatusDestination(navController)(it)
        }
        composable("transactionHistory/{index}") {
            TransactionHistoryDestination(navController)(it)
        }
        composable("transactionFilterScreenRoute/{argument}") {
            TransactionFilterDestination(navController)(it)
        }
        composable(ParkingDirection.manageVehicleNavCommand.destination) {
            ManageVehicleDestination(navController)(it)
        }
        composable(ParkingDirection.manageVehicleVerifyOtp.destination) {
            ManageVehicleOtpVerifyDestination(navController)(it)
        }
        composable(ParkingDirection.customiseVehicleNavCommand.destination) {
            CustomiseVehicleDestination(it, navController)
        }
        composable(DashboardDirection.faqScreen.destination) {
            FaqDestination(it, navController)
        }
        composable(DashboardDirection.faqDetailScreen.destination) {
            FaqDetailDestination(it, navController)
        }
        composable("podDocumentScreen/{argument}") {
            DocumentsUploadDestination(it, navController)
        }

        // Each module helper adds its own destinations to this same graph after the routes above.
        // If a helper registers a route string that is already declared, the later registration
        // replaces the earlier one in the graph. New routes, here or in a helper, therefore need
        // checking against existing ones.
        with(VldlNavigationHelper) { addVLDLModuleScreensToNavGraph(navController) }

        with(DocsNavigationHelper) { addMyDocModuleScreensToNavGraph(navController) }

        with(CommonNavigationHelper) { addCommonModuleScreensToNavGraph(navController) }
        with(ServicesNavigationHelper) { addServicesModuleScreensToNavGraph(navController) }
        with(ParkingNavigationHelper) { addParkingModuleScreensToNavGraph(navController) }

        // The vehicle inspection routes are added after the module helpers, so if a route string
        // clashes with a helper's, the registration here replaces the helper's.
        composable(ServicesDirection.vehicleInspection.destination) {
            VehicleInspectionAppointmentDestination(it, navController)
        }
        composable(VehicleInspectionDirection.routeBookAppointment) {
            BookAppointmentMainRoute(navController)(it)
        }
        composable(VehicleInspectionDirection.routeInspectionCenters) {
            InspectionCenterRoute(navController)(it)
        }

        composable(VehicleInspectionDirection.routeSuccessBookAppointment) {
            SuccessBookingRoute(navController)(it)
        }

        composable(VehicleInspectionDirection.routeDetailsAppointment) {
            DetailsVehicleInspectionRoute(navController)(it)
        }
        composable(VehicleInspectionDirection.routeReschduleAppointment) {
            RescheduleAppointmentRoute(navController)(it)
        }
        composable(VehicleInspectionDirection.guestEntryVehicleInspection.destination) {
            GuestBookInspectionRoute(navController)(it)
        }
        composable(VehicleInspectionDirection.guestOtherEmirateOtpScreen.destination) {
            OtherEmirateOtpDestination(navController)(it)
        }
        composable(VehicleInspectionDirection.manageVehicleLicenseScreen.destination) {
            ManageVehicleLicenseDestination(navController)(it)
        }
        composable(VehicleInspectionDirection.routeRenewVlBookAppointment) {
            RenewVlAppointmentDestination(navController)(it)
        }
    }
}

/**
 * Returns the user's font scale, capped by screen width. Widths up to 320 dp cap at 1.1, up to 360
 * dp at 1.2, up to 400 dp at 1.3, and wider screens at maxScale. maxScale only takes effect above
 * 400 dp, so on narrower screens the fixed caps apply even if the caller passes a smaller
 * maxScale.
 */
@Composable
fun getCappedFontScale(maxScale: Float = 1.4f): Float {
    val density = LocalDensity.current
    // screenWidthDp comes from the current configuration. Rotating a phone can move the width into
    // a higher bracket, which raises the cap, and the function recomposes with the new value.
    val screenWidthDp = LocalConfiguration.current.screenWidthDp

    val customCap =
        when {
            screenWidthDp <= 320 -> 1.1f // Small screens
            screenWidthDp <= 360 -> 1.2f // Medium-small screens
            screenWidthDp <= 400 -> 1.3f // Medium screens
            else -> maxScale // Large screens: keep default (1.4f)
        }

    // minOf can only lower the scale, never raise it. On a 360 dp screen, a system scale of 1.5
    // gives min(1.5, 1.2) = 1.2, while 0.9 stays 0.9. On a 411 dp screen with maxScale 2.0, a
    // system scale of 1.5 passes through unchanged.
    return minOf(density.fontScale, customCap)
}
