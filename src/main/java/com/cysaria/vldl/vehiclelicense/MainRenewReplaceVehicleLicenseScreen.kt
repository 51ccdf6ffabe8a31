/*
 * Drives the vehicle license renew/replace flow as one Compose screen whose body changes with the
 * view model's current service step. The top-level composable collects the view model's UI state,
 * initializes the view model once, and wraps a Scaffold in a loader. The content then dispatches
 * to the vehicle list, delivery-method selection, an identity-verification pager or the payment
 * summary. Role, service type, delivery method and vehicle list are read from the DeliveryManager
 * and VehicleManager singletons rather than passed in. Steps advance through
 * viewModel.handleEvents or handleProcessAction, usually followed by scrolling back to the top,
 * and back presses all go through navigateBack.
 */
package com.cysaria.vldl.vehiclelicense

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.compose.runtime.saveable.rememberSaveable
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.bottomsheet.CommonBottomSheetScreen
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.bottomsheet.StringListBottomSheet
import com.cysaria.common.bottomsheet.vldlsheets.VLDLModalSheet
import com.cysaria.common.components.CommonWhiteTopBarComponentWithSubTitle
import com.cysaria.common.components.RtaOneStepsProgressBar
import com.cysaria.common.components.SelectListComponent
import com.cysaria.common.components.backhandler.BackPressHandler
import com.cysaria.common.components.customloader.CustomLoaderComponent
import com.cysaria.common.components.data.SelectPickerData
import com.cysaria.common.components.data.SelectPickerDataTextData
import com.cysaria.common.events.BottomSheetEventKeys
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.ServicesEvents
import com.cysaria.common.events.VLDLEvents
import com.cysaria.common.manager.vldlmanagers.VehicleManager
import com.cysaria.common.ui.theme.Color_53565A
import com.cysaria.common.ui.theme.Color_F6F6F6
import com.cysaria.common.ui.theme.Color_white
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.HideSoftKeyboardKeyboard
import com.cysaria.common.utils.vldl.LicenceServiceRole
import com.cysaria.common.utils.vldl.LicenceServiceType
import com.cysaria.common.utils.vldl.LicenseServiceStep
import com.cysaria.navigation.ServicesDirection
import com.cysaria.vldl.common.LicenseDeliveryMethodInfoBox
import com.cysaria.vldl.common.LicenseServiceTabMethodType
import com.cysaria.vldl.common.getIdentityVerificationMethodType
import com.cysaria.vldl.common.digitalcard.DigitalCardMethodScreen
import com.cysaria.vldl.common.digitalcard.DigitalCardViewModel
import com.cysaria.vldl.common.identityverification.IdentityVerificationsViewModel
import com.cysaria.vldl.common.identityverification.identitywithdate.IdentityWithDateIdScreen
import com.cysaria.vldl.common.identityverification.numberplate.NumberPlateScreen
import com.cysaria.vldl.common.identityverification.otpverification.IdentityVerificationRequiredOtpSheets
import com.cysaria.vldl.common.kiosk.KioskMethodScreen
import com.cysaria.vldl.common.paymentsummary.PaymentSummaryBodyComponent
import com.cysaria.vldl.drivinglicense.MainRenewDriverViewModel
import com.cysaria.vldl.manager.DeliveryManager
import com.cysaria.vldl.utils.LicenceServiceSpecifications
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Entry composable: the step argument seeds the view model's current service on first composition,
 * and the later UI is driven entirely by uiState.
 */
@Composable
fun MainRenewReplaceVehicleLicenseScreen(
    viewModel: MainRenewVehicleViewModel, navController: NavController, step: Int
) {
    // Each new state emitted by the view model recomposes the whole screen, including the sheets
    // below.
    val state by viewModel.uiState.collectAsState()

    val context = LocalContext.current

    // Plain remember, not rememberSaveable, so this flag survives recomposition but resets when
    // the activity is recreated, and the initialization below then runs again.
    var isInitializedList = remember { mutableStateOf(false) }


    // Setting the flag to true changes this effect's key, so the effect restarts once; the if
    // check then skips the body, which is why the init calls run only once per remembered flag.
    LaunchedEffect(isInitializedList.value) { // Use isInitializedList.value as key
        if (!isInitializedList.value) { // Check if UI not initialized
            // The three init calls run in this fixed order before the flag is set, all inside the
            // effect's coroutine after the first frame is composed.
            viewModel.setInitialElements(context, navController)
            viewModel.initCurrentServiceValue(step)
            viewModel.initNavController(navController)
            isInitializedList.value = true // Mark UI as initialized
        }
    }

    // Saveable, so an open delivery-info sheet stays open across configuration changes; it is set
    // only by the top bar's delivery info click.
    var openWebViewSheet by rememberSaveable { mutableStateOf(false) }
    val sheetShape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)

    // Its onDismiss does nothing, so this sheet's visibility follows only state.showViolationSheet
    // as set by the view model.
    if (state.showViolationSheet) {
        ModalSheet(show = state.showViolationSheet,
            onDismiss = { },
            isDraggable = true,
            shape = sheetShape,
            elevation = 0.dp,
            backgroundColor = pure_white_color,
            content = {

                Box(modifier = Modifier.padding(bottom = 25.dp)) {
                    // Violation data, vehicle details and the selected vehicle are read from the
                    // VehicleManager singleton at composition time; the button dispatches the same
                    // step-update event that updateCurrentState sends.
                    VLDLModalSheet(type = state.vldlBottomSheetType,
                        violationData = VehicleManager.getInstance().violationBottomSheetData,
                        role = LicenceServiceRole.Vehicle,
                        serviceType = LicenceServiceType.Renew,
                        onButtonClicked = {
                            viewModel.handleEvents(
                                VLDLEvents.UpdateLicenceCurrentStep(
                                    false
                                )
                            )
                        },
                        commonEvent = viewModel::handleCommonEvents,
                        linkTrafficFileEventKey = ServicesEvents.LinkTrafficFile.name,
                        vehicleDetailsResponse = VehicleManager.getInstance().vehicleDetailsResponse,
                        vehicleLicenseResponse = VehicleManager.getInstance().selectedVehicle)
                }

            })
    }
    // The dismiss callback receives whether the sheet should stay open, and only a false value
    // closes it.
    ModalSheet(show = openWebViewSheet,
        onDismiss = { shouldSheetOpen -> if (!shouldSheetOpen) openWebViewSheet = false },
        isDraggable = true,
        shape = sheetShape,
        elevation = 0.dp,
        backgroundColor = pure_white_color,
        content = {
        })

    // System back uses the same navigateBack as the top bar's back button, so both follow
    // identical rules.
    BackPressHandler {
        navigateBack(navController, state, viewModel)
    }


    // The loader wraps the whole Scaffold, so state.loader covers the top bar as well as the
    // content.
    CustomLoaderComponent(
        showLoader = state.loader,
    ) {
        // Returning early from the topBar lambda leaves the slot empty, so no top bar appears from
        // the Payment step onward (the >= comparison relies on LicenseServiceStep ordering) or
        // whenever the chosen delivery method is Courier.
        Scaffold(topBar = {
            if (state.currentServiceStep >= LicenseServiceStep.Payment) return@Scaffold
            if (DeliveryManager.instance.licenseServiceTabMethodType == LicenseServiceTabMethodType.Courier) return@Scaffold
            CommonWhiteTopBarComponentWithSubTitle(title = getTitle(
                type = DeliveryManager.instance.licenseService,
                role = DeliveryManager.instance.role
            ),
                subTitle = getTopBarSubtitle(),
                onDeliveryInfoClick =
                    { openWebViewSheet = true },
                onBackButtonClick = {
                    navigateBack(navController, state, viewModel)
                })
        }, backgroundColor = Color_F6F6F6, content = {
            MainRenewVehicleLicenseContent(state, viewModel, navController)

        })
    }


}

/**
 * Picks the back action from the current step. At Payment with Courier it pops the back stack, and
 * at Payment with any other method it returns to the previous step. At DeliveryMethod with two or
 * more vehicles it also returns to the previous step. Everything else navigates to the service
 * details destination. For example, DeliveryMethod with exactly one vehicle navigates to service
 * details, and because navigate pushes a new destination, the flow's entry stays on the back
 * stack.
 */
internal fun navigateBack(
    navController: NavController,
    state: RenewReplaceVehicleState,
    viewModel: MainRenewVehicleViewModel
) {
    if (state.currentServiceStep == LicenseServiceStep.Payment) {
        if (DeliveryManager.instance
                .licenseServiceTabMethodType == LicenseServiceTabMethodType.Courier) {
            navController.popBackStack()
        } else {
            viewModel.backToPreviousStep()
        }
    } else if (state.currentServiceStep == LicenseServiceStep.DeliveryMethod && VehicleManager.getInstance().vehicleList.size > 1) {
        viewModel.backToPreviousStep()
    } else {
        navController.navigate(ServicesDirection.serviceDetails.destination)
    }
}


/**
 * Builds the two-part subtitle: a regular-weight label, a space, then a bold currency amount, both
 * at 10sp in the same grey.
 */
@Composable
internal fun getTopBarSubtitle(): AnnotatedString {
    return buildAnnotatedString {
        withStyle(
            style = SpanStyle(
                color = Color_53565A,
                fontSize = 10.sp,
                fontFamily = FontFamily(
                    Font(
                        com.cysaria.common.R.font.rta_regular
                    )
                )
            )
        ) {
            append(stringResource(com.cysaria.vldl.R.string.replace_vehicle_topbar_subtitle))
        }
        append(" ")

        withStyle(
            style = SpanStyle(
                fontSize = 10.sp,
                color = Color_53565A,
                fontFamily = FontFamily(Font(com.cysaria.common.R.font.rta_bold, FontWeight.Bold))
            )
        ) {
            // The fixed value 200 is passed as the format argument of the common currency string
            // resource.
            append(stringResource(com.cysaria.common.R.string.commom_currency, 200))
        }
    }
}


/**
 * Lays out the progress bar above a scrollable white card holding the info box and the body for
 * the current step, plus the error and OTP sheets driven by state.
 */
@Composable
fun MainRenewVehicleLicenseContent(
    state: RenewReplaceVehicleState,
    viewModel: MainRenewVehicleViewModel,
    navController: NavController
) {
    val numberOfSteps = state.numberOfSteps
    // This pager state is shared down to TabsContent, whose pages read pagerState.currentPage as
    // their tab id.
    val pagerState = rememberPagerState()
    val guestTabItemsList = state.guestTabItemsList
    // This scroll state belongs to the card below, and it is the one that every scrollToZero
    // callback resets.
    val verticalScrollState = rememberScrollState()
    val coroutineScope = rememberCoroutineScope()
    val sheetShape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
    // Reassigned on every recomposition, so this flag always mirrors whether state.errorMessage is
    // non-null, whatever value was saved.
    var showErrorMessage by rememberSaveable { mutableStateOf(false) }
    showErrorMessage = if (state.errorMessage != null) {
        true
    } else {
        false
    }


    var showVehicleViolationSheet by rememberSaveable { mutableStateOf(false) }

    var showOtpSheet by rememberSaveable { mutableStateOf(false) }
    // Likewise overwritten on each recomposition with the view model's showOtpSheet.
    showOtpSheet = state.showOtpSheet

    // Dismissing writes a copy of the state with errorMessage cleared straight into
    // viewModel._uiState; the next recomposition then sets showErrorMessage to false and hides the
    // sheet.
    ModalSheet(show = showErrorMessage,
        onDismiss = { viewModel._uiState.value = viewModel.uiState.value.build { errorMessage = null } },
        isDraggable = true,
        shape = sheetShape,
        backgroundColor = pure_white_color,
        content = {
            HideSoftKeyboardKeyboard()


            AlertErrorMessage(
                isError = true,
                titleAlert = stringResource(com.cysaria.common.R.string.common_something_wrong),
                messageAlert = if (state.errorMessage.isNullOrEmpty()) stringResource(com.cysaria.common.R.string.common_try_again_message) else state.errorMessage ?: ""
            )


        })

    // Resolved from the current ViewModelStoreOwner, the same way TabsContent resolves its
    // verification view model for each identity tab.
    val identityWithDateViewModel = hiltViewModel<IdentityVerificationsViewModel>()
    // Phone and OTP verification sheets follow the view model's flags, and their events go back
    // into viewModel.handleEvents.
    IdentityVerificationRequiredOtpSheets(identityVerificationsViewModel = identityWithDateViewModel,
        onEventsFromIdentityVerificationFlow = viewModel::handleEvents,
        showPhoneVerificationSheet = showOtpSheet,
        showOtpVerificationSheet = state.showOtpVerificationSheet,
        onDismissSheet = { })

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A next-step string id of 0 means no title, and it maps to an empty string, because 0 is
        // never a valid resource id for stringResource.
        RtaOneStepsProgressBar(modifier = Modifier
            .padding(
                start = 14.dp, top = 22.dp, end = 14.dp, bottom = 0.dp
            )
            .fillMaxWidth(),
            numberOfSteps,
            currentStep = state.currentLicenceServiceStep,
            nextStepTitle = if (state.licenseServiceNextStepString != 0) stringResource(state.licenseServiceNextStepString) else ""


        )
        // The rounded clip is applied before the background and scroll modifiers, so the white
        // fill and the scrolled content both stay inside the rounded top corners.
        ConstraintLayout(modifier = Modifier
            .padding(
                top = 24.dp
            )
            .clip(
                RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
            )
            .fillMaxSize()
            .background(Color_white)
            .verticalScroll(verticalScrollState)) {
            // Only the body is constrained, placed below the info box; the box itself gets an
            // empty constraint block.
            val (topBoxElement, currentStateBody) = createRefs()
            TopBoxElement(
                modifier = Modifier.constrainAs(topBoxElement) {}, state = state
            )
            CurrentStateBody(modifier = Modifier.constrainAs(currentStateBody) {
                top.linkTo(topBoxElement.bottom)
            },
                tabItems = guestTabItemsList,
                pagerState = pagerState,
                state = state,
                viewModel = viewModel,
                scrollToZero = {
                    scrollToZero(
                        verticalScrollState, coroutineScope
                    )
                },
                showViolationSheet = { showVehicleViolationSheet = true },
                navController = navController)


        }
    }

}

/**
 * scrollTo is a suspending call, so it is launched in the composition-bound scope, and it is
 * cancelled if that composition leaves.
 */
fun scrollToZero(verticalScrollState: ScrollState, coroutineScope: CoroutineScope) {
    coroutineScope.launch {
        verticalScrollState.scrollTo(0)
    }
}

/**
 * Chooses the body by state.currentServiceStep; any step not listed renders nothing.
 */
@Composable
fun CurrentStateBody(
    modifier: Modifier = Modifier,
    tabItems: List<LicenseServiceTabMethodType>,
    pagerState: PagerState,
    state: RenewReplaceVehicleState,
    viewModel: MainRenewVehicleViewModel,
    scrollToZero: () -> Unit,
    showViolationSheet: () -> Unit,
    navController: NavController
) {

    when (state.currentServiceStep) {
        LicenseServiceStep.VehicleList -> {
            // The vehicle list does not receive the modifier, so it is not linked below the top
            // box as the other bodies are.
            VehicleListScreen(viewModel, showViolationSheet = { showViolationSheet() }, scrollToZero = { scrollToZero() })
        }

        LicenseServiceStep.DeliveryMethod -> {
            LoggedInVehicleMethodDropdownComponent(
                state, viewModel, scrollToZero, modifier = modifier
            )
        }

        LicenseServiceStep.IdentityVerification -> {

            TabBodyComponent(tabItems, pagerState, viewModel, modifier, scrollToZero, navController)

        }

        LicenseServiceStep.Payment -> {

            // Uses the driving license view model for the payment summary, with role and type from
            // DeliveryManager; the continue callback is ignored while the loader is showing, so a
            // tap during a pending request does nothing.
            PaymentSummaryBodyComponent(
                modifier = modifier,
                licenceServiceSpecifications = LicenceServiceSpecifications(
                    role = DeliveryManager.instance.role,
                    type = DeliveryManager.instance.licenseService
                ),
                hiltViewModel<MainRenewDriverViewModel>()
            ) {
                if (!state.loader) {
                    updateCurrentState(viewModel::handleEvents, scrollToZero)
                }
            }
        }

        else -> {}
    }
}

/**
 * Shows the delivery-method picker and, below it, the body for the method currently selected in
 * state.
 */
@Composable
private fun LoggedInVehicleMethodDropdownComponent(
    state: RenewReplaceVehicleState,
    viewModel: MainRenewVehicleViewModel,
    scrollToZero: () -> Unit,
    modifier: Modifier
) {
    var openStringSheet by rememberSaveable { mutableStateOf(false) }


    val focusManager = LocalFocusManager.current


    val sheetShape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
    val configuration = LocalConfiguration.current
    val screenHeight = configuration.screenHeightDp.dp
    // The sheet height is 40% of the screen height, truncated to whole dp: a 731dp screen gives
    // 292.4, which becomes 292dp.
    val sheetHeight = (screenHeight * 0.4f).value.toInt().dp


    // The sheet lists state.loggedInDropDownList resolved to strings and clears focus when shown;
    // a selection is forwarded as a common event under the SELECTED_DELIVERY_METHOD key and closes
    // the sheet.
    ModalSheet(
        show = openStringSheet,
        onDismiss = { if (!it) openStringSheet = false },
        shape = sheetShape,
        elevation = 0.dp,
        backgroundColor = pure_white_color,
        content = {
            val list = state.loggedInDropDownList.map { stringResource(id = it) }
            focusManager.clearFocus()
            Box(
                modifier = Modifier
                    .height(sheetHeight)
                    .fillMaxWidth(), contentAlignment = Alignment.TopStart
            ) {
                StringListBottomSheet(title = stringResource(id = com.cysaria.vldl.R.string.select_delivery_method_text),
                    list = list,
                    event = {
                        viewModel.handleCommonEvents(it)
                        openStringSheet = false
                    },
                    eventName = BottomSheetEventKeys.SELECTED_DELIVERY_METHOD.name,
                    closeSheet = {
                        openStringSheet = false
                    })
            }
        })

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        DeliveryMethodTitle()
        // The field shows the selected method's title, or an empty string when no method is
        // selected or it has no title, and tapping it opens the sheet above.
        SelectListComponent(stringResource(com.cysaria.vldl.R.string.delivery_method_text),
            true,
            CommonBottomSheetScreen.TitleBottomSheet,
            openSheet = {
                openStringSheet = true

            },
            data = SelectPickerData(
                16, 16, textData = SelectPickerDataTextData(
                    text = state.defaultSelectedDeliveryMethod?.title?.let {
                        stringResource(
                            it
                        )
                    } ?: "", textStyle = RtaOneTheme.typography.bodyRegular.copy(fontSize = 13.sp)
                ),
                backgroundColor = Color_white,
            )
        )
        LoggedInVehicleCurrentBody(state, viewModel, scrollToZero)
    }
}

/**
 * Renders the action area for the selected delivery method; each branch hands that method and the
 * current service type to handleProcessAction.
 */
@Composable
private fun LoggedInVehicleCurrentBody(
    state: RenewReplaceVehicleState, viewModel: MainRenewVehicleViewModel, scrollToZero: () -> Unit
) {
    val configuration = LocalConfiguration.current
    val screenHeight = configuration.screenHeightDp.dp
    // The top gap is 20% of the screen height for Replace and 35% otherwise, truncated to whole
    // dp: on an 800dp screen that is 160dp for Replace and 280dp for Renew.
    val emptySpaceHeight =
        (screenHeight * (if (DeliveryManager.instance.licenseService == LicenceServiceType.Replace) 0.2f else 0.35f)).value.toInt().dp

    // A null selection, or any method other than the three below, shows nothing.
    when (state.defaultSelectedDeliveryMethod) {
        LicenseServiceTabMethodType.Courier -> {
            // The click is ignored while loading; unlike the other two branches, this one also
            // scrolls back to the top after starting the action.
            TextButton(
                onClick = {
                    if (!state.loader) {
                        viewModel.handleProcessAction(
                            DeliveryManager.instance.licenseService,
                            LicenseServiceTabMethodType.Courier
                        )
                        scrollToZero()
                    }
                },
                modifier = Modifier
                    .padding(
                        start = 19.dp, top = emptySpaceHeight, end = 19.dp, bottom = 31.dp
                    )
                    .fillMaxWidth()
                    .height(48.dp),
                shape = RoundedCornerShape(6.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = pure_blue_color),
                enabled = true) {

            }
        }

        LicenseServiceTabMethodType.DigitalCard -> {

            // Digital card flow, with its own Hilt view model; its completion callback starts the
            // process for DigitalCard.
            DigitalCardMethodScreen(
                Modifier,
                DeliveryManager.instance.role,
                hiltViewModel<DigitalCardViewModel>()
            ) {
                viewModel.handleProcessAction(
                    DeliveryManager.instance.licenseService,
                    LicenseServiceTabMethodType.DigitalCard
                )
            }
        }

        LicenseServiceTabMethodType.Kiosk -> {

            // Kiosk flow; the trailing true is passed positionally to KioskMethodScreen after the
            // completion callback.
            KioskMethodScreen(
                DeliveryManager.instance.role, Modifier, {
                viewModel.handleProcessAction(
                    DeliveryManager.instance.licenseService,
                    LicenseServiceTabMethodType.Kiosk
                )
            }, true

            )
        }

        else -> {}
    }
}

/**
 * The modifier goes to the wrapping Column, not to the pager inside it.
 */
@Composable
fun TabBodyComponent(
    tabItems: List<LicenseServiceTabMethodType>,
    pagerState: PagerState,
    viewModel: MainRenewVehicleViewModel,
    modifier: Modifier = Modifier,
    scrollToZero: () -> Unit,
    navController: NavController
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TabsContent(
            tabs = tabItems,
            pagerState = pagerState,
            viewModel = viewModel,
            scrollToZero = scrollToZero,
            navController = navController)
    }

}

/**
 * The info box content depends on the role from DeliveryManager and on the current service step.
 */
@Composable
fun TopBoxElement(modifier: Modifier = Modifier, state: RenewReplaceVehicleState) {
    LicenseDeliveryMethodInfoBox(modifier=modifier, role = DeliveryManager.instance.role,
        currentStep = state.currentServiceStep
    )
}

/**
 * The caller's modifier is applied to each Text separately, not to the Column, so it is repeated
 * on both lines.
 */
@Composable
fun DeliveryMethodTitle(modifier: Modifier = Modifier) {
    Column(
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(com.cysaria.vldl.R.string.select_delivery_method_text),
            modifier = modifier.padding(
                start = 16.dp, top = 16.dp
            ),
            style = RtaOneTheme.typography.subTitleBold.copy(
                fontSize = 14.sp, lineHeight = 16.8.sp
            ),
            textAlign = TextAlign.Start
        )

        Text(
            text = stringResource(com.cysaria.vldl.R.string.select_delivery_method_description_text),
            modifier = modifier.padding(
                start = 16.dp, top = 16.dp, end = 16.dp
            ),
            style = RtaOneTheme.typography.subTitleBold.copy(
                fontSize = 12.sp, color = Color_53565A, lineHeight = 14.4.sp
            ),
            textAlign = TextAlign.Start
        )
    }
}


/**
 * Swiping is disabled, so the page changes only when pagerState is moved from code. Each page maps
 * its tab to a verification screen: the traffic file, Emirates ID and driver licence tabs share
 * the ID-with-date screen, plate gets the number plate screen, and any other tab is blank.
 */
@Composable
fun TabsContent(
    modifier: Modifier = Modifier,
    tabs: List<LicenseServiceTabMethodType>,
    pagerState: PagerState,
    viewModel: MainRenewVehicleViewModel,
    scrollToZero: () -> Unit,
    navController: NavController
) {

    HorizontalPager(count = tabs.size,
        modifier = modifier,
        state = pagerState,
        userScrollEnabled = false,
        content =
        { page ->
            val currentTab = tabs[page]
            val identityVerificationMethodType =
                currentTab.getIdentityVerificationMethodType()

            Box(
                modifier = Modifier.background(Color_white), contentAlignment = Alignment.TopStart
            ) {
                when (currentTab) {

                    LicenseServiceTabMethodType.TRAFFIC_FILE, LicenseServiceTabMethodType.EMIRATES_ID, LicenseServiceTabMethodType.DRIVER_LICENCE -> {
                        // tabId is the pager's current page, not the index of the page being
                        // composed.
                        IdentityWithDateIdScreen(
                            viewModel = hiltViewModel<IdentityVerificationsViewModel>(),
                            onProceedClicked = { scrollToZero() },
                            methodTab = identityVerificationMethodType,
                            tabId = pagerState.currentPage,
                            events = viewModel::handleEvents
                        )
                    }

                    LicenseServiceTabMethodType.PLATE -> {
                        NumberPlateScreen(
                            viewModel = hiltViewModel<IdentityVerificationsViewModel>(),
                            onProceedClicked = { scrollToZero() },
                            identityVerificationType = identityVerificationMethodType,
                            events = viewModel::handleEvents,
                            navController = navController
                        )
                    }

                    else -> {}
                }

            }

        })


}


/**
 * Advances the step first and then resets the scroll, so the new step's body is shown from the
 * top.
 */
fun updateCurrentState(events: (VLDLEvents) -> Unit, scrollToZero: () -> Unit) {
    events(VLDLEvents.UpdateLicenceCurrentStep(false))
    scrollToZero()
}

/**
 * Looks up the header title string id in a map nested by service type and then by role.
 */
internal fun getTitle(type: LicenceServiceType, role: LicenceServiceRole): Int {
    val titles =
        mapOf(LicenceServiceType.Renew to mapOf(LicenceServiceRole.Vehicle to com.cysaria.vldl.R.string.renew_vehicle_header_title),
            LicenceServiceType.Replace to mapOf(
                LicenceServiceRole.Vehicle to com.cysaria.vldl.R.string.replace_vehicle_header_title
            ))

    // Any type and role pair missing from the map falls back to the renew title: Replace with
    // Vehicle gives the replace title, but an unmapped pair gives the renew one.
    return titles[type]?.get(role) ?: com.cysaria.vldl.R.string.renew_vehicle_header_title // InitialValue
}
