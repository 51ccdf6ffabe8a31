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
import com.cysaria.services.navigation.ServicesNavigationHelper
import com.cysaria.vldl.navigation.VldlNavigationHelper

@Composable
fun MainScreen(
    navController: NavHostController,
    viewModel: MainViewModel,
    sharedViewModel: SeasonalParkingPaymentOptionViewModel,
    sharedOnboardingViewModel: OnBoardingViewModel,
) {
    val state = viewModel.uiState.collectAsState()
    val mainState = viewModel.uiMainState.collectAsState()
    val backStackEntry = navController.currentBackStackEntryAsState()
    // The result callback ignores the grant map and always navigates to the Mahboub screen. It
    // does so even when the camera and location permissions are denied, so that screen has to
    // handle running without them.
    val launcher =
        rememberLauncherForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
        ) { _ ->
            navController.navigate(MahboubDirection.mahboubMainScreen.destination)
        }
    // This sets up the shared service-unavailable UI on every composition of the main screen,
    // before any dialogs are drawn.
    viewModel.servicesAvailabilityManager.get().SetupServiceUnavailableCommonUi()
    // Show loader
    if (mainState.value.loaderNfc) {
        DialogBoxNfcLoading()
    }
    // Show error dialog
    if (mainState.value.errorNfc.isNotEmpty()) {
        NfcErrorDialogWithIcon { event ->
            viewModel.handleEventListener(event)
        }
    }

    // The blocked-card dialog is controlled by its own flag, separate from the general error
    // dialog. Both dialogs can be visible at the same time.
    if (mainState.value.blockedCard) {
        NfcErrorBlockedCardDialogWithIcon(
            mainState.value.errorBlock,
        ) {
            // Closing the dialog resets the blocked-card state through the view model. Without
            // this call the dialog would reappear on the next recomposition.
            viewModel.resetErrorBlack()
        }
    }
    // rememberSaveable keeps the feedback sheet open across configuration changes such as
    // rotation.
    val showWebViewSheet = rememberSaveable { mutableStateOf(false) }
    // The sheet is hidden by resetting the saved flag when it reports closing.
    HappinessWebViewSheet(HappinessService.APP, showWebViewSheet.value) {
        showWebViewSheet.value = false
    }
    Scaffold(
        topBar = {
            if (topBarVisibleRoutes.contains(backStackEntry.value?.destination?.route)) {
                val modifier =
                    Modifier.fillMaxWidth().background(color = RtaOneTheme.colors.pureWhiteColor)
                Row(
                    modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    DashboardTopBarComponent(
                        state.value.usertType,
                        viewModel::handleEventListener,
                        MainModuleEventKeys.NavigateToLogin.name,
                        {
                            // The login action goes straight to the login route.
                            navController.navigate(MainDirection.login.destination)
                        },
                        {
                            // The back action pops one entry off the back stack.
                            navController.popBackStack()
                        },
                        {
                            // The third top-bar action opens the feedback sheet rather than
                            // navigating to another screen.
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
            if (bottomBarVisibleRoutes.contains(backStackEntry.value?.destination?.route)) {
                // A new interaction source is created on each recomposition and then wrapped in
                // rememberUpdatedState. The button therefore does not keep its pressed and hover
                // state across recompositions.
                val interaction = rememberUpdatedState(MutableInteractionSource())
                val padding = 20.dp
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
                    Image(
                        painter = painterResource(id = R.drawable.fab_icon),
                        contentDescription = "",
                        modifier =
                            Modifier
                                .scale(scale)
                                .clickable {
                                    // All three permissions are requested in one system dialog.
                                    // Fine and coarse location are asked for together so the user
                                    // can choose to grant only approximate location.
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
            // The nav host is placed inside the scaffold padding so that screens sit between the
            // top bar and the bottom bar.
            Navigation(
                navController = navController,
                viewModel = viewModel,
                sharedViewModel = sharedViewModel,
                sharedOnboardingViewModel = sharedOnboardingViewModel,
            )
        }
    }
}

@Composable
fun Navigation(
    navController: NavHostController,
    viewModel: MainViewModel,
    sharedViewModel: SeasonalParkingPaymentOptionViewModel,
    sharedOnboardingViewModel: OnBoardingViewModel,
) {
    // This effect is keyed on the route read from the controller at composition time. It reports
    // an empty string when there is no destination yet, for example before the splash route has
    // been entered.
    LaunchedEffectOneTime(navController.currentDestination?.route) {
        viewModel.updateCurrentRoute(navController.currentDestination?.route ?: "")
    }
    // Splash is the start destination, so every launch begins there before any other route in this
    // graph.
    NavHost(
        navController = navController,
        startDestination = MainDirection.splash.destination,
    ) {
        composable(MainDirection.splash.destination) {
            SplashScreen(navController, sharedOnboardingViewModel)
        }
        composable(MainDirection.searchRoute, arguments = MainDirection.searchArguments) {
            SearchScreen(navController)
        }
        composable(MainDirection.appUpdateScreen.destination) {
            AppUpdateScreen(navController)
        }
        composable(MainDirection.personalise.destination) {
            PersonaliseScreen(navController)
        }
        composable(MainDirection.onBoarding) {
            // The onboarding screen shares its view model with the splash screen.
            OnBoardingScreen(navController, sharedOnboardingViewModel)
        }
        // Both the bare route and this version with the login_username argument open the same
        // screen. This lets the screen be reached with or without a prefilled username.
        composable("authentication/{login_username}") {
            AuthenticationScreen(navController)
        }
        composable(MainDirection.routeComingSoon) {
            ComingSoonScreen(navController)
        }
        composable(AuthenticationDirection.verifyMobile.destination) {
            VerifyMobileScreen(navController)
        }
        composable(AuthenticationDirection.personalDetailsScreen.destination) {
            PersonalDetailsScreen(navController)
        }
        // This bare route is the counterpart of the argument version above. Both must stay in
        // place for navigation to either form to resolve.
        composable("authentication") {
            AuthenticationScreen(navController)
        }
        composable(AuthenticationDirection.passwordScreen.destination) {
            PasswordScreen(navController)
        }
        composable(AuthenticationDirection.createUserContactDetailsScreen.destination) {
            CreateUserContactDetailsScreen(navController)
        }
        composable(AuthenticationDirection.emailOtp.destination) {
            EmailOtpScreen(navController)
        }
        composable(AuthenticationDirection.phoneOtp.destination) {
            PhoneOtpScreen(navController)
        }
        composable(AuthenticationDirection.congratulation.destination) {
            CongratulationScreen(navController)
        }
        composable(AuthenticationDirection.dashboard.destination) {
            DashboardScreen(navController)
        }
        composable(AuthenticationDirection.forgotUsernameSearch.destination) {
            ForgotUsernameSearchScreen(navController)
        }
        composable(AuthenticationDirection.forgotUsernameSelectFromList.destination) {
            ForgotUsernameSelectFromListScreen(navController)
        }
        composable("forgotUsernamePhoneOtpVerify/{argument}") {
            ForgotUsernamePhoneOtpVerifyScreen(navController)
        }
        composable(AuthenticationDirection.forgotUsernameOrPasswordSuccess.destination) {
            ForgotUsernameOrPasswordSuccessScreen(navController)
        }
        composable(AuthenticationDirection.forgotPasswordSearchScreen.destination) {
            ForgotPasswordSearchScreen(navController)
        }
        composable(AuthenticationDirection.changePassword.destination) {
            ChangePasswordScreen(navController)
        }
        composable(AuthenticationDirection.greenPoints.destination) {
            GreenPointsScreen(navController)
        }
        composable("forgotPasswordCreateNew/{argument}") {
            ForgotPasswordCreateNewScreen(navController)
        }
        composable(DashboardDirection.root.destination) {
            DashboardRootScreen(navController)
        }
        composable(ServicesDirection.serviceDetails.destination) {
            ServiceDetailsScreen(navController)
        }
        composable(DashboardDirection.deLinkServices.destination) {
            DeLinkServicesScreen(navController)
        }
        composable(DashboardDirection.customiseDashboard.destination) {
            CustomiseDashboardScreen(navController)
        }
        composable(DashboardDirection.more.destination) {
            MoreScreen(navController)
        }
        composable(DashboardDirection.profile.destination) {
            ProfileScreen()
        }
        composable(ServicesDirection.linkSalikAccount.destination) {
            LinkSalikAccountScreen(navController)
        }
        composable(MainDirection.login.destination) {
            LoginScreen(navController)
        }
        composable(ServicesDirection.phoneOtpVerification.destination) {
            PhoneOtpVerificationScreen(navController)
        }
        composable(ServicesDirection.confirmationLinkSalikAccount.destination) {
            ConfirmationLinkSalikAccountScreen(navController)
        }
        composable(ServicesDirection.pendingLinkSalik.destination) {
            PendingLinkSalikScreen(navController)
        }
        composable(ServicesDirection.rechargeSalikAccount.destination) {
            RechargeSalikAccountScreen(navController)
        }
        composable(ServicesDirection.tollTripHistory.destination) {
            TollTripHistoryScreen(navController)
        }
        composable(ServicesDirection.tollTripFilterScreen.destination) {
            TollTripFilterScreen(navController)
        }
        composable(ServicesDirection.tollViolationDispute.destination) {
            TollViolationDisputeScreen(navController)
        }
        composable(ServicesDirection.disputedViolationDetails.destination) {
            DisputedViolationDetailsScreen(navController)
        }
        composable(ServicesDirection.reviewDisputeDetails.destination) {
            ReviewDisputeDetailsScreen(navController)
        }
        composable(ServicesDirection.successDisputeScreen.destination) {
            SuccessDisputeScreen(navController)
        }
        composable(ServicesDirection.disputeCustomerDetails.destination) {
            DisputeCustomerDetailsScreen(navController)
        }
        composable(ServicesDirection.disputeSummaryScreen.destination) {
            DisputeSummaryScreen(navController)
        }
        composable(ServicesDirection.disputeVerifyOtpScreen.destination) {
            DisputeVerifyOtpScreen(navController)
        }
        composable(ServicesDirection.routeRechargePayCardChoice) {
            RechargePayCardChoiceScreen(navController)
        }
        composable(ServicesDirection.routeAnotherRechargePayCardChoice) {
            AnotherRechargePayCardChoiceScreen(navController)
        }
        composable(ServicesDirection.rechargeRouteSummary) {
            RechargeSummaryScreen(navController)
        }
        composable(ServicesDirection.rechargeAnotherAccount.destination) {
            RechargeAnotherAccountScreen(navController)
        }
        composable(ServicesDirection.viewBalance.destination) {
            ViewBalanceScreen(navController)
        }
        composable(ServicesDirection.routeBalanceSummary) {
            BalanceSummaryScreen(navController)
        }
        composable(ServicesDirection.scanSalik.destination) {
            ScanSalikScreen(navController)
        }
        composable(ServicesDirection.routeEPayRecharge) {
            EPayRechargeScreen(navController)
        }
        composable(RenewReplaceDirections.routePaymentWebView) {
            PaymentWebViewScreen(navController)
        }
        composable(RenewReplaceDirections.routePaymentFailed) {
            PaymentFailedScreen(navController)
        }
        composable(ParkingDirection.parkingMainSearch.destination) {
            ParkingMainSearchScreen(navController)
        }
        composable("paymentSummary/{argument}") {
            PaymentSummaryScreen(navController)
        }
        composable("paymentOptions/{argument}") {
            PaymentOptionsScreen(navController)
        }
        composable("paymentReceipt/{argument}") {
            PaymentReceiptScreen(navController)
        }
        composable(ParkingDirection.addNewVehicle.destination) {
            AddNewVehicleScreen(navController)
        }
        composable(ParkingDirection.parkingRecharge.destination) {
            ParkingRechargeScreen(navController)
        }
        // This route takes four path segments. A navigate call has to supply all four in this
        // order to match.
        composable("addNewVehicleSuccess/{email}/{username}/{plate_type}/{selectedCategoryId}") {
            AddNewVehicleSuccessScreen(navController)
        }
        composable(DashboardDirection.linkTrafficFile.destination) {
            LinkTrafficFileScreen(navController)
        }
        composable(ProfileDirection.confirmationLinkTFN.destination) {
            ConfirmationLinkTFNScreen(navController)
        }
        composable(ProfileDirection.failureLinkTFN.destination) {
            FailureLinkTFNScreen(navController)
        }
        composable(AuthenticationDirection.uaePassToLink.destination) {
            UaePassToLinkScreen(navController)
        }
        composable(AuthenticationDirection.uaePassUsernameToLink.destination) {
            UaePassUsernameToLinkScreen(navController)
        }
        composable(AuthenticationDirection.routeUaePassLinkByUsername) {
            UaePassLinkByUsernameScreen(navController)
        }
        composable(SuggestionReportsDirection.suggestionReportsSelection.destination) {
            SuggestionReportsSelectionScreen(navController)
        }
        composable("harees_main_screen/{argument}") {
            HareesMainScreen(navController)
        }
        composable("al_harees_success_screen/{argument}") {
            AlHareesSuccessScreen(navController)
        }
        composable("madinati_main_screen/{argument}") {
            MadinatiMainScreen(navController)
        }
        composable("madinati_success_screen/{argument}") {
            MadinatiSuccessScreen(navController)
        }
        composable("madinati_draft_success_screen") {
            MadinatiDraftSuccessScreen(navController)
        }
        composable(NolDirection.topUpNol.destination) {
            TopUpNolScreen(navController)
        }
        composable(NolDirection.routetopUpNolWithCardID) {
            TopUpNolWithCardIdScreen(navController)
        }
        composable(NolDirection.enterAmount.destination) {
            EnterAmountScreen(navController)
        }
        composable(NolDirection.routeOrderConfirmation) {
            OrderConfirmationScreen(navController)
        }
        composable(NolDirection.routeEPayNol) {
            EPayNolScreen(navController)
        }
        composable(NolDirection.topupNolCard.destination) {
            TopupNolCardScreen(navController)
        }
        composable(NolDirection.routeSuccesNolTopup) {
            SuccessNolTopupScreen(navController)
        }
        composable(NolDirection.checkCardInfo.destination) {
            CheckCardInfoScreen(navController)
        }
        composable(NolDirection.routeCardInfo) {
            CardInfoScreen(navController)
        }
        composable("seasonalParkingMainScreen/{argument}") {
            SeasonalParkingMainScreen(navController)
        }
        composable("seasonalParkingPaymentPlans/{argument}") {
            SeasonalParkingPaymentPlansScreen(navController)
        }
        composable("seasonalParkingSuccess/{argument}") {
            SeasonalParkingSuccessScreen(navController)
        }
        composable("seasonalParkingPaymentOption/{argument}") {
            // This screen and the e-pay screen below receive the same sharedViewModel instance
            // that was passed in from outside the graph. That lets payment option state carry over
            // between the two routes.
            SeasonalParkingPaymentOptionScreen(navController, sharedViewModel)
        }
        composable("seasonalEPay/{argument}") {
            SeasonalEPayScreen(navController, sharedViewModel)
        }
        composable("seasonalParkingSwitchVehiclesPlates/{argument}") {
            SeasonalParkingSwitchVehiclesPlatesScreen(navController)
        }
        composable("seasonalParkingViewHistory/{argument}") {
            SeasonalParkingViewHistoryScreen()
        }
        composable(ParkingDirection.routeParkingRechargeCardScreen) {
            ParkingRechargeCardScreen(navController)
        }
        composable(ParkingDirection.routeEPayRecharge) {
            ParkingEPayRechargeScreen(navController)
        }
        composable(ParkingDirection.routeCreditCard) {
            CreditCardScreen(navController)
        }
        composable("seniorEmiratiTermsScreen/{argument}") {
            SeniorEmiratiTermsScreen(navController)
        }
        composable("someOneElseTermsArgument/{argument}") {
            SomeOneElseTermsScreen(navController)
        }
        composable("permitLocationDetailScreen/{argument}") {
            PermitLocationDetailScreen(navController)
        }
        composable("podTermsScreen/{argument}") {
            PodTermsScreen(navController)
        }
        composable("contactDetailScreen/{argument}") {
            ContactDetailScreen(navController)
        }
        composable("reviewApplicationScreen/{argument}") {
            ReviewApplicationScreen(navController)
        }
        composable("vehicleSelectionScreen/{argument}") {
            VehicleSelectionScreen(navController)
        }
        composable("permitSuccessScreen/{argument}") {
            PermitSuccessScreen(navController)
        }
        composable("emirateIdPermitDetailScreen/{argument}") {
            EmirateIdPermitDetailScreen(navController)
        }
        composable("otpVerificationRoute/{argument}") {
            PermitOtpVerificationScreen(navController)
        }
        composable("permitAddNewVehicleScreen/{argument}") {
            PermitAddNewVehicleScreen(navController)
        }
        composable(DashboardDirection.rtaContact.destination) {
            RtaContactScreen(navController)
        }
        composable(DashboardDirection.visionAndMission.destination) {
            VisionAndMissionScreen(navController)
        }
        composable(DashboardDirection.aboutAppScreen.destination) {
            AboutAppScreen(navController)
        }
        composable(DashboardDirection.theoryTest.destination) {
            // Only the theory test screen receives the main view model directly.
            TheoryTestScreen(navController, viewModel)
        }
        composable(DashboardDirection.electricScooterPermit.destination) {
            ElectricScooterPermitScreen(navController)
        }
        composable(DashboardDirection.electricScooterCourseMainList.destination) {
            ElectricScooterCourseMainListScreen(navController)
        }
        composable(DashboardDirection.tutorialGettingStartView.destination) {
            TutorialGettingStartView(navController)
        }
        composable(DashboardDirection.userAreNotEligibleForPermitView.destination) {
            UserAreNotEligibleForPermitView(navController)
        }
        composable(DashboardDirection.scooterLicenseTopicsListView) {
            ScooterLicenseTopicsListView(navController)
        }
        composable(DashboardDirection.onlineTheoryLecturesView) {
            OnlineTheoryLecturesView(navController)
        }
        composable(DashboardDirection.validLicenseTrainingCourseWebView.destination) {
            ValidLicenseTrainingCourseWebView(navController)
        }
        composable(DashboardDirection.scooterLicenseTestView.destination) {
            ScooterLicenseTestView(navController)
        }
        composable(DashboardDirection.e_scooterFailureScreenView) {
            EScooterFailureScreenView(navController)
        }
        composable(DashboardDirection.viewAndDownloadEScooterPdf.destination) {
            ViewAndDownloadEScooterPdf(navController)
        }
        composable(DashboardDirection.e_scooterLicenseSuccessScreenView.destination) {
            EScooterLicenseSuccessScreenView(navController)
        }
        composable(DashboardDirection.eScooterSuccessViewForAlreadyHaveLicense.destination) {
            EScooterSuccessViewForAlreadyHaveLicense(navController)
        }
        composable(DashboardDirection.eScooterLicenseInitialView.destination) {
            EScooterLicenseInitialView(navController)
        }
        composable(DashboardDirection.guestModeInitialViewForEScooterLicense.destination) {
            GuestModeInitialViewForEScooterLicense(navController)
        }
        composable(DashboardDirection.e_ScooterIdentityVerificationVisitorView) {
            EScooterIdentityVerificationVisitorView(navController)
        }
        composable(DashboardDirection.e_ScooterGuestOTPView) {
            EScooterGuestOtpView(navController)
        }
        composable(DashboardDirection.e_ScooterChangePhoneVisitorView) {
            EScooterChangePhoneVisitorView(navController)
        }
        composable(DashboardDirection.visitorAuthenticationScreenView.destination) {
            VisitorAuthenticationScreenView(navController)
        }
        composable(DashboardDirection.emiratesIDVerificationView.destination) {
            EmiratesIdVerificationView(navController)
        }
        composable(DashboardDirection.termsAndConditionsScreen.destination) {
            TermsAndConditionsScreen(navController)
        }
        composable(DashboardDirection.deleteAccountScreen.destination) {
            DeleteAccountScreen(navController)
        }
        composable(DashboardDirection.rtaLocationsScreen.destination) {
            RtaLocationsScreen(navController)
        }
        composable(DashboardDirection.privacyPolicyDestination.destination) {
            PrivacyPolicyScreen(navController)
        }
        composable(ServicesDirection.fineGuestModeScreenDestination.destination) {
            FineGuestModeScreen(navController)
        }
        composable("finesMainScreen/{argument}") {
            FinesMainScreen(navController)
        }
        composable(SuggestionReportsDirection.suggestRoute.destination) {
            SuggestRouteScreen(navController)
        }
        // Navigating to root needs both flags filled in as path segments.
        composable("root/{isPhoneNumberUpdated}/{runUpdateApi}") {
            RootScreen(navController)
        }
        composable("otpVerification/{isPhoneOtp}") {
            OtpVerificationScreen(navController)
        }
        composable(MahboubDirection.mahboubMainScreen.destination) {
            MahboubMainScreen(navController)
        }
        composable(SuggestionReportsDirection.generalFeedbackMainScreen.destination) {
            GeneralFeedbackMainScreen(navController)
        }
        composable(SuggestionReportsDirection.generalFeedbackSuccessScreen.destination) {
            GeneralFeedbackSuccessScreen(navController)
        }
        composable("htmlContent/{argument}") {
            HtmlContentScreen(navController)
        }
        composable(RenewReplaceDirections.paymentOptions.destination) {
            RenewReplacePaymentOptionsScreen(navController)
        }
        composable(RenewReplaceDirections.paymentReceipt.destination) {
            RenewReplacePaymentReceiptScreen(navController)
        }
        composable("licenseDL/{step}") {
            LicenseDLScreen(navController)
        }
        composable("licenseVL/{step}") {
            LicenseVLScreen(navController)
        }
        composable("courierDestination/{totalSteps}/{currentStep}") {
            CourierDestinationScreen(navController)
        }
        composable(ParkingDirection.routetopStatus) {
            TopUpStatusScreen(navController)
        }
        composable("transactionHistory/{index}") {
            TransactionHistoryScreen(navController)
        }
        composable("transactionFilterScreenRoute/{argument}") {
            TransactionFilterScreen(navController)
        }
        composable(ParkingDirection.manageVehicleNavCommand.destination) {
            ManageVehicleScreen(navController)
        }
        composable(ParkingDirection.manageVehicleVerifyOtp.destination) {
            ManageVehicleVerifyOtpScreen(navController)
        }
        composable(ParkingDirection.customiseVehicleNavCommand.destination) {
            CustomiseVehicleScreen(navController)
        }
        composable(DashboardDirection.faqScreen.destination) {
            FaqScreen(navController)
        }
        composable(DashboardDirection.faqDetailScreen.destination) {
            FaqDetailScreen(navController)
        }
        composable("podDocumentScreen/{argument}") {
            PodDocumentScreen(navController)
        }

        // The module helpers add their own destinations to this same graph builder. Their routes
        // must not repeat any route registered here, because duplicate routes conflict.
        VldlNavigationHelper.addVLDLModuleScreensToNavGraph(this, navController)

        DocsNavigationHelper.addMyDocModuleScreensToNavGraph(this, navController)

        CommonNavigationHelper.addCommonModuleScreensToNavGraph(this, navController)
        // The services module routes are registered after the common ones. The vehicle inspection
        // routes follow after them.
        ServicesNavigationHelper.addServicesModuleScreensToNavGraph(this, navController)

        composable(ServicesDirection.vehicleInspection.destination) {
            VehicleInspectionScreen(navController)
        }
        composable(VehicleInspectionDirection.routeBookAppointment) {
            BookAppointmentScreen(navController)
        }
        composable(VehicleInspectionDirection.routeInspectionCenters) {
            InspectionCentersScreen(navController)
        }

        composable(VehicleInspectionDirection.routeSuccessBookAppointment) {
            SuccessBookAppointmentScreen(navController)
        }

        composable(VehicleInspectionDirection.routeDetailsAppointment) {
            DetailsAppointmentScreen(navController)
        }
        composable(VehicleInspectionDirection.routeReschduleAppointment) {
            RescheduleAppointmentScreen(navController)
        }
        composable(VehicleInspectionDirection.guestEntryVehicleInspection.destination) {
            GuestEntryVehicleInspectionScreen(navController)
        }
        composable(VehicleInspectionDirection.guestOtherEmirateOtpScreen.destination) {
            GuestOtherEmirateOtpScreen(navController)
        }
        composable(VehicleInspectionDirection.manageVehicleLicenseScreen.destination) {
            ManageVehicleLicenseScreen(navController)
        }
        composable(VehicleInspectionDirection.routeRenewVlBookAppointment) {
            RenewVlBookAppointmentScreen(navController)
        }
    }
}

@Composable
fun getCappedFontScale(maxScale: Float = 1.4f): Float {
    val density = LocalDensity.current
    val screenWidthDp = LocalConfiguration.current.screenWidthDp

    val customCap =
        when {
            // The width tiers are checked from smallest to largest, so each bound also covers
            // every narrower width. A 320dp screen therefore gets 1.1 and not 1.2.
            screenWidthDp <= 320 -> 1.1f // Small screens
            screenWidthDp <= 360 -> 1.2f // Medium-small screens
            screenWidthDp <= 400 -> 1.3f // Medium screens
            else -> maxScale // Large screens: keep default (1.4f)
        }

    // Capped by the smaller of the user's system font scale and the width tier. For example, a
    // 360dp-wide screen with a system font scale of 1.5 returns 1.2, while a font scale of 1.0 on
    // the same screen returns 1.0. The scale is never raised above what the user chose.
    return minOf(density.fontScale, customCap)
}
