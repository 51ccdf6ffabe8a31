/*
 * Drives the driver-licence renew or replace flow as a Compose screen that switches its body by
 * the current service step: delivery method, identity verification tabs, or payment summary. The
 * root composable collects MainRenewDriverViewModel.uiState, sets up the view model once, and
 * wraps a Scaffold in a loader overlay. Below the top bar, the content composable opens the
 * violation, error and OTP sheets from state flags, then draws the progress bar and a scrollable
 * column. User actions flow back to the view model through handleEvents, handleCommonEvents and
 * handleProcessAction. The DeliveryManager.instance singleton (licenseService, role,
 * currentServiceStep) is read throughout to pick titles, paddings, sheets and back behaviour.
 */
package com.cysaria.vldl.drivinglicense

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
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Info
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.cysaria.common.R as CommonTextR
import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.bottomsheet.CommonBottomSheetScreen
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.bottomsheet.StringListBottomSheet
import com.cysaria.common.bottomsheet.vldlsheets.BottomSheetType
import com.cysaria.common.bottomsheet.vldlsheets.VLDLModalSheet
import com.cysaria.common.components.RtaOneStepsProgressBar
import com.cysaria.common.components.RtaScrollableTabs
import com.cysaria.common.components.SelectListComponent
import com.cysaria.common.components.backhandler.BackPressHandler
import com.cysaria.common.components.customloader.CustomLoaderComponent
import com.cysaria.common.components.data.SelectPickerData
import com.cysaria.common.components.data.SelectPickerDataTextData
import com.cysaria.common.events.BottomSheetEventKeys
import com.cysaria.common.events.ServicesEvents
import com.cysaria.common.events.VLDLEvents
import com.cysaria.common.manager.vldlmanagers.DriverManager
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_white
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.HideSoftKeyboardKeyboard
import com.cysaria.common.utils.vldl.LicenceServiceRole
import com.cysaria.common.utils.vldl.LicenceServiceType
import com.cysaria.common.utils.vldl.LicenseServiceStep
import com.cysaria.navigation.ServicesDirection
import com.cysaria.vldl.R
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
import com.cysaria.vldl.manager.DeliveryManager
import com.cysaria.vldl.utils.IdentityVerificationDateTab
import com.cysaria.vldl.utils.LicenceServiceSpecifications
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Root of the screen; step is passed to the view model once and selects where the flow starts.
 */
@Composable
fun MainRenewReplaceDriverLicenseScreen(
    viewModel: MainRenewDriverViewModel,
    navController: NavController,
    step: Int
) {
    // collectAsState recomposes this tree on every uiState emission, and state.value is read
    // freshly by each child below.
    val state = viewModel.uiState.collectAsState()
    val context = LocalContext.current
    // A plain remember, not rememberSaveable, so this flag goes back to false when the activity is
    // recreated and the setup below runs again.
    var initialized by remember { mutableStateOf(false) }
    // The info sheet flag uses rememberSaveable, so an open sheet stays open across recreation.
    var webViewSheetShownAsState by rememberSaveable { mutableStateOf(false) }

    // The effect is keyed on initialized, so it restarts once after the flag flips to true; the if
    // guard makes that second run do nothing.
    LaunchedEffect(initialized) {
        if (initialized == false) {
            // setInitialElements gets the context and NavController before initiateValues(step)
            // runs, and the two calls keep that order.
            viewModel.setInitialElements(context, navController)
            viewModel.initiateValues(step)
            initialized = true
        }
    }
    //handle back pressed
    BackPressHandler(
        onBackPressed = {
            navigateBack(navController, viewModel)
        }
    )
    // The info sheet opened by the top bar's info action; onDismissRequest passes a Boolean, and
    // only false closes the sheet.
    ModalSheet(openSheet = webViewSheetShownAsState,
        onDismissRequest = {
            if (!it) {
                webViewSheetShownAsState = false
            }
        },
        swipeEnabled = true,
        containerColor = pure_white_color,
        shape = RoundedCornerShape(
            topStart = 20.dp, topEnd = 20.dp, bottomEnd = 0.dp, bottomStart = 0.dp
        ),
        sheetElevation = 0.dp,
        sheetContent = {
        })

    // While state.loader is true, the loader is shown over the whole Scaffold.
    CustomLoaderComponent(
        showLoader = state.value.loader,
    ) {
        // The title string id comes from getTitle, using the service type and role currently held
        // by DeliveryManager.
        Scaffold(backgroundColor = color_F6F6F6,
            topBar = {
                TopAppBar(
                    title = {
                        Text(
                            stringResource(
                                getTitle(
                                    DeliveryManager.instance.licenseService,
                                    DeliveryManager.instance.role
                                )
                            )
                        )
                    },
                    navigationIcon = {
                        IconButton(onClick = { navigateBack(navController, viewModel) }) {
                            Icon(Icons.Filled.ArrowBack, contentDescription = null)
                        }
                    },
                    actions = {
                        IconButton(onClick = { webViewSheetShownAsState = true }) {
                            Icon(Icons.Filled.Info, contentDescription = null)
                        }
                    }
                )
            },
            content = { pad ->
                MainRenewReplaceDriverLicenseContent(state.value, viewModel, navController)
            },
        )
    }
}

/**
 * Shared by the system back handler and the top bar arrow, so both behave the same.
 */
internal fun navigateBack(
    navController: NavController, model: MainRenewDriverViewModel
) {
    //check the delivery state if user pressed on payment than on back press the confirmation bottom sheet will populate
    if (DeliveryManager.instance.currentServiceStep == LicenseServiceStep.Payment.step) {
        // On the Payment step, back does not leave the screen; it asks the view model to show its
        // info sheet, which is the cancel-journey sheet rendered in the content composable.
        model.showInfoSheet()
    }
    else {
        // Resets the delivery manager before leaving, so the next service starts from a fresh
        // state.
        model.initDeliveryManager()
        // popUpTo the same destination with inclusive = true removes the existing service details
        // entry, so navigating there does not stack a second copy on the back stack.
        navController.navigate(ServicesDirection.serviceDetails.destination) {
            popUpTo(ServicesDirection.serviceDetails.destination) { inclusive = true }
        }
    }
}

/**
 * Hosts every bottom sheet for the flow and the step body; sheet visibility is taken from
 * RenewReplaceDriverState on each recomposition.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
internal fun MainRenewReplaceDriverLicenseContent(
    state: RenewReplaceDriverState,
    model: MainRenewDriverViewModel,
    navController: NavController
) {
    // One PagerState is shared by the tab row and the pager in DriverGuestTabBodyComponent, so a
    // tab change moves the pager.
    val pagerState = rememberPagerState()
    val tabItems = state.guestTabItemsList
    // The same scroll state backs the ConstraintLayout below and the scrollToZero callback handed
    // to step bodies.
    val verticalScrollState: ScrollState = rememberScrollState()
    val coroutineScope = rememberCoroutineScope()
    var webViewSheetShownAsState by rememberSaveable { mutableStateOf(false) }
    val shape = RoundedCornerShape(
        topStart = 20.dp, topEnd = 20.dp, bottomEnd = 0.dp, bottomStart = 0.dp
    )
    // This flag drives the error sheet below. It is reassigned from state on every recomposition,
    // so the sheet is open exactly while apiError is non-null; an empty apiError still opens it,
    // with the generic try-again text instead of the message.
    webViewSheetShownAsState = state.apiError != null
    //***violation sheet
    var violationSheetVisible by rememberSaveable { mutableStateOf(false) }
    // As with the error flag, a local write such as violationSheetVisible = false lasts only until
    // the next recomposition copies showViolationSheet back in.
    violationSheetVisible = state.showViolationSheet
    var openPhoneNumberSheet by rememberSaveable { mutableStateOf(false) }
    // The phone number sheet follows showOtpSheet in the same way.
    openPhoneNumberSheet = state.showOtpSheet
    // Swiping is turned off for the Info sheet type, so that sheet closes only through its button.
    ModalSheet(openSheet = violationSheetVisible,
        onDismissRequest = {
        },
        swipeEnabled = state.vldlBottomSheetType != BottomSheetType.Info,
        containerColor = pure_white_color,
        shape = shape,
        sheetElevation = 0.dp,
        sheetContent = {
            Box(modifier = Modifier.padding(bottom = 25.dp)) {
                // This sheet shows violation data from DriverManager or the cancel-journey info
                // message, depending on vldlBottomSheetType; the button hides it and resets the
                // delivery manager.
                VLDLModalSheet(
                    type = state.vldlBottomSheetType,
                    infoMessage = stringResource(CommonTextR.string.license_cancel_journey_text),
                    violationData = DriverManager.getInstance().violationBottomSheetData,
                    role = DeliveryManager.instance.role,
                    serviceType = DeliveryManager.instance.licenseService,
                    onButtonClicked = {
                        violationSheetVisible = false
                        model.initDeliveryManager()
                    },
                    commonEvent = { model.handleCommonEvents(it) },
                    linkTrafficFileEventKey = ServicesEvents.LinkTrafficFile.name
                )
            }
        }
    )
    //**error sheet**
    ModalSheet(openSheet = webViewSheetShownAsState,
        onDismissRequest = {
        },
        swipeEnabled = true,
        containerColor = pure_white_color,
        shape = shape,
        sheetContent = {
            HideSoftKeyboardKeyboard()
            AlertErrorMessage(
                isError = true,
                titleAlert = stringResource(id = CommonTextR.string.common_something_wrong),
                messageAlert = if (!state.apiError.isNullOrEmpty()) state.apiError ?: "" else stringResource(
                    id = CommonTextR.string.common_try_again_message
                )
            )
        })
    // hiltViewModel returns one instance per class for the current ViewModelStoreOwner, so these
    // OTP sheets and the identity tab screens in GuestDriverTabsContent work on the same
    // IdentityVerificationsViewModel.
    val identityVerificationsViewModel = hiltViewModel<IdentityVerificationsViewModel>()
    // Events raised by the phone and OTP sheets are forwarded to the main view model; the phone
    // sheet opens from showOtpSheet and the code sheet from showOtpVerificationSheet.
    IdentityVerificationRequiredOtpSheets(
        identityVerificationsViewModel = identityVerificationsViewModel,
        onEventsFromIdentityVerificationFlow = { event -> model.handleEvents(event) },
        showPhoneVerificationSheet = openPhoneNumberSheet,
        showOtpVerificationSheet = state.showOtpVerificationSheet,
        onDismissSheet = { }
    )

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A next-step title of 0 means no resource, and it is mapped to an empty string because
        // stringResource cannot resolve id 0.
        RtaOneStepsProgressBar(modifier = Modifier
            .padding(start = 14.dp, top = 22.dp, end = 14.dp)
            .fillMaxWidth(),
            numberOfSteps = state.numberOfSteps,
            currentStep = state.currentLicenceServiceStep,
            nextStepTitle = if (state.licenseServiceNextStepString != 0) stringResource(
                state.licenseServiceNextStepString
            ) else "")
        // The top box and the step body live inside one vertically scrolling, top-rounded white
        // container, so scrollToZero brings both back into view.
        ConstraintLayout(Modifier
            .padding(top = 24.dp)
            .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
            .fillMaxSize()
            .background(color_white)
            .verticalScroll(verticalScrollState)) {
            // The body is chained under the top box, so a taller info box pushes the step body
            // down.
            val (topBox, body) = createRefs()
            TopBoxDriverElement(modifier = Modifier.constrainAs(topBox) {
                top.linkTo(parent.top)
            }, state = state)
            CurrentDriverStateBody(modifier = Modifier.constrainAs(body) {
                top.linkTo(topBox.bottom)
            },
                tabItems = tabItems,
                pagerState = pagerState,
                state = state,
                viewModel = model,
                scrollToZero = { scrollToZero(verticalScrollState, coroutineScope) },
                navController = navController
            )
        }

    }
}

/**
 * scrollTo is a suspend call, so it is launched in the composition's scope. Step bodies call this
 * after a proceed action, and the next step then opens at the top.
 */
fun scrollToZero(
    verticalScrollState: ScrollState, coroutineScope: CoroutineScope
) {
    coroutineScope.launch {
        verticalScrollState.scrollTo(0)
    }
}

/**
 * Delivery method step: the replace reason picker (only for Replace), the title texts, the
 * delivery method picker, and then the body for the chosen method.
 */
@Composable
private fun LoggedInDeliveryMethodDropdownComponent(
    state: RenewReplaceDriverState, model: MainRenewDriverViewModel, function: () -> Unit,
    modifier: Modifier
) {
    var openStringSheet by rememberSaveable { mutableStateOf(false) }
    val localeFocus = LocalFocusManager.current
    val shape = RoundedCornerShape(
        topStart = 20.dp, topEnd = 20.dp, bottomEnd = 0.dp, bottomStart = 0.dp
    )
    val config = LocalConfiguration.current
    // The picker sheet takes 40 percent of the screen height; for example, an 800 dp screen gives
    // a 320 dp sheet.
    val screenHeight = (config.screenHeightDp * 0.4F).toInt().dp

//***string sheet***
    ModalSheet(openSheet = openStringSheet,
        onDismissRequest = {
            if (!it) openStringSheet = false
        },
        containerColor = pure_white_color,
        shape = shape,
        sheetElevation = 0.dp,
        sheetContent = {
            val stringList: List<String> =
                state.loggedInDropDownList.map { stringResource(id = it) }
            localeFocus.clearFocus()
            Box(
                modifier = Modifier
                    .height(screenHeight)
                    .fillMaxWidth()
            ) {
                // The chosen label is sent as a common event under the SELECTED_DELIVERY_METHOD
                // key, and the sheet closes; the trailing lambda closes it on dismiss.
                StringListBottomSheet(
                    stringResource(R.string.select_delivery_method_text), stringList,
                    {
                        model.handleCommonEvents(it)
                        openStringSheet = false
                    },
                    BottomSheetEventKeys.SELECTED_DELIVERY_METHOD.name
                ) {
                    openStringSheet = false
                }
            }
        })

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ReplaceServiceDropdown(state = state, model = model)
        DeliveryMethodTitle()
        // Shows an empty string when no method is selected or the method has no title.
        val selectedDeliveryMethodString = state.defaultSelectedDeliveryMethod?.title?.let {
            stringResource(it)
        }.orEmpty()
        val selectedItem = SelectPickerData(
            cornerRadius = 16,
            containerStartPaddingModifier = 16,
            containerEndPaddingModifier = 16,
            backgroundColor = color_white,
            textData = SelectPickerDataTextData(
                selectedDeliveryMethodString,
                textStyle = RtaOneTheme.typography.bodyRegular.copy(fontSize = 13.sp)
            ),
        )
        SelectListComponent(
            stringResource(R.string.delivery_method_text),
            true,
            CommonBottomSheetScreen.TitleBottomSheet,
            {
                // Taps are ignored while the loader is showing, so the list cannot open during a
                // request.
                if (!state.loader) {
                    openStringSheet = true
                }
            },
            selectedItem
        )
//***component visible*****
        LoggedInCurrentBody(state, model, function)
    }
}

/**
 * Renders the action area for the selected delivery method. Each proceed path calls
 * handleProcessAction with its method and then function, which is the scroll-to-top callback.
 */
@Composable
private fun LoggedInCurrentBody(
    state: RenewReplaceDriverState, model: MainRenewDriverViewModel, function: () -> Unit
) {
    val configuration = LocalConfiguration.current
    val context = LocalContext.current
    // This factor sets the courier button's top padding: 20 percent of the screen height for
    // Replace and 35 percent otherwise. On an 800 dp screen, that gives 160 dp versus 280 dp.
    val multiplyValue = if (DeliveryManager.instance.licenseService == LicenceServiceType.Replace) 0.2F else 0.35F
    val boxHeight =
        (configuration.screenHeightDp.times(multiplyValue)).toInt()
            .dp
    // If no method is selected, or the method is not one of these three, nothing is drawn.
    when (state.defaultSelectedDeliveryMethod) {
        LicenseServiceTabMethodType.Kiosk -> {
            //***kiosk***
            KioskMethodScreen(role = DeliveryManager.instance.role,
                onProceedClicked = {
                    if (!state.loader) {
                        model.handleProcessAction(LicenseServiceTabMethodType.Kiosk)
                        function()
                    }
                },
                isButtonEnabled = state.kioskButtonEnabled
            )
        }
        // The Courier method shows a single full-width button, labelled with the login cancel
        // text, that is enabled by the same kioskButtonEnabled flag as the kiosk.
        LicenseServiceTabMethodType.Courier -> {
            //***cancel view***
            TextButton(onClick = {
                if (!state.loader) {
                    model.handleProcessAction(LicenseServiceTabMethodType.Courier)
                    function()
                }
            },
                enabled = state.kioskButtonEnabled,
                modifier = Modifier
                    .padding(start = 19.dp, top = boxHeight, end = 19.dp, bottom = 31.dp)
                    .fillMaxWidth()
                    .height(48.dp),
                shape = RoundedCornerShape(6.dp),
                colors = ButtonDefaults.buttonColors(pure_blue_color)) {
                Text(
                    stringResource(R.string.login_cancel_text), style = RtaOneTheme.typography.subTitle
                )
            }
        }
        LicenseServiceTabMethodType.DigitalCard -> {
            //***digital card*****
            val role = DeliveryManager.instance.role
            // The digital card screen gets its own Hilt view model, scoped to the current
            // ViewModelStoreOwner.
            val digitalCardViewModel: DigitalCardViewModel = hiltViewModel()
            DigitalCardMethodScreen(
                role = role,
                viewModel = digitalCardViewModel
            ) {
                if (!state.loader) {
                    model.handleProcessAction(LicenseServiceTabMethodType.DigitalCard)
                    function()
                }
            }
        }
        else -> {}
    }
}

/**
 * Chooses the body for state.currentServiceStep; VehicleList and any other step draw nothing.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun CurrentDriverStateBody(
    modifier: Modifier = Modifier,
    tabItems: List<LicenseServiceTabMethodType>,
    pagerState: PagerState,
    state: RenewReplaceDriverState,
    viewModel: MainRenewDriverViewModel,
    scrollToZero: () -> Unit,
    navController: NavController,
) {
    //***component visible*****
    when (state.currentServiceStep) {
        LicenseServiceStep.VehicleList -> { }//no need for license services
        LicenseServiceStep.DeliveryMethod -> {
            // scrollToZero is passed on as the callback that each delivery method runs after
            // proceeding.
            LoggedInDeliveryMethodDropdownComponent(state, viewModel, scrollToZero, modifier)
        }
        LicenseServiceStep.IdentityVerification -> {//we will have the guest tab bar
            // tabItems here is state.guestTabItemsList, so the emptiness check inside looks at the
            // same list that feeds the tabs.
            DriverGuestTabBodyComponent(
                tabItems, pagerState, viewModel, modifier, scrollToZero, state, navController
            )
        }
        LicenseServiceStep.Payment -> {
            //payment fees component
            PaymentSummaryBodyComponent(modifier,
                LicenceServiceSpecifications(
                    role = DeliveryManager.instance.role,
                    type = DeliveryManager.instance.licenseService
                ),
                viewModel,
                onProceedClicked = {
                    if (!state.loader) {
                        // Proceeding from payment asks the view model to advance the step, as the
                        // driver role, and then scrolls to the top.
                        updateCurrentState({ viewModel.handleEvents(it) }, scrollToZero)
                    }
                })
        }
        else -> {}
    }
}

@OptIn(ExperimentalPagerApi::class)
@Composable
fun DriverGuestTabBodyComponent(
    tabItems: List<LicenseServiceTabMethodType>,
    pagerState: PagerState,
    viewModel: MainRenewDriverViewModel,
    modifier: Modifier = Modifier,
    scrollToZero: () -> Unit,
    state: RenewReplaceDriverState,
    navController: NavController,
) {
    // Nothing is drawn until the guest tab list is filled. This also keeps HorizontalPager from
    // getting a zero count while tabs[page] is read.
    if (state.guestTabItemsList.isNotEmpty()) {
        // The tab row and the pager sit in one column and move together through the shared
        // pagerState.
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            //**the guest screen tabs elements
            GuestTabsDriverElements(tabItems, pagerState, state)
            //**the guest screen tabs content
            GuestDriverTabsContent(
                tabItems,
                pagerState,
                viewModel,
                scrollToZero,
                navController
            )
        }
    }

}

/**
 * The info box's text depends on the current role and the current service step.
 */
@Composable
fun TopBoxDriverElement(
    modifier: Modifier = Modifier,
    state: RenewReplaceDriverState,
) {
    //***top box info component
    LicenseDeliveryMethodInfoBox(
        modifier = modifier,
        role = DeliveryManager.instance.role,
        currentStep = state.currentServiceStep
    )
}

/**
 * The modifier argument is applied to both Text children, not to the Column, so any caller
 * modifier is repeated on each text.
 */
@Composable
fun DeliveryMethodTitle(
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Renew starts the title 16 dp from the top and other services start it 40 dp down; for
        // Replace, the reason picker sits directly above it.
        val paddingTop =
            if (DeliveryManager.instance.licenseService == LicenceServiceType.Renew) 16.dp else 40.dp
        Text(text = stringResource(R.string.select_delivery_method_text),
            modifier = modifier.padding(
                start = 16.dp,
                top = paddingTop,
                end = 0.dp,
                bottom = 0.dp
            ),
            textAlign = TextAlign.Start,
            style = RtaOneTheme.typography.subTitleBold.copy(
                fontSize = 14.sp, lineHeight = 16.8.sp
            ))
        Text(text = stringResource(R.string.select_delivery_method_description_text),
            modifier = modifier.padding(
                start = 16.dp, top = 16.dp, end = 16.dp
            ),
            textAlign = TextAlign.Start,
            style = RtaOneTheme.typography.subTitleBold.copy(
                color = color_53565A, fontSize = 12.sp, lineHeight = 14.4.sp
            ))
    }
}

/**
 * Renders only for Replace: a reason label, a picker showing the selected reason, and the sheet
 * that lists the reasons.
 */
@Composable
private fun ReplaceServiceDropdown(
    state: RenewReplaceDriverState, model: MainRenewDriverViewModel
) {
    //***string sheet***
    var openStringSheet by rememberSaveable { mutableStateOf(false) }
    val localeFocus = LocalFocusManager.current
    val shape = RoundedCornerShape(
        topStart = 20.dp, topEnd = 20.dp, bottomEnd = 0.dp, bottomStart = 0.dp
    )
    val config = LocalConfiguration.current
    // The reason sheet takes 35 percent of the screen height; for example, an 800 dp screen gives
    // 280 dp.
    val screenHeight = (config.screenHeightDp * 0.35F).toInt().dp
    if (DeliveryManager.instance.licenseService == LicenceServiceType.Replace) {
        ModalSheet(openSheet = openStringSheet,
            onDismissRequest = {
                if (!it) openStringSheet = false
            },
            containerColor = pure_white_color,
            shape = shape,
            sheetElevation = 0.dp,
            sheetContent = {
                localeFocus.clearFocus()
                Box(
                    modifier = Modifier
                        .height(screenHeight)
                        .fillMaxWidth()
                ) {
                    // Labels are built in the order of replaceReasonList, so the index of a chosen
                    // label matches its entry in that list.
                    val stringList: List<String> =
                        state.replaceReasonList.map { stringResource(id = it.title) }
                    StringListBottomSheet(
                        stringResource(R.string.replace_select_reason_text),
                        stringList, {
                            // The chosen reason goes out under the SELECTED_REPLACE_REASON key,
                            // and the sheet closes.
                            model.handleCommonEvents(it)
                            openStringSheet = false
                        },
                        BottomSheetEventKeys.SELECTED_REPLACE_REASON.name
                    ) {
                        openStringSheet = false
                    }
                }
            })
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(text = stringResource(R.string.replace_select_reason_text),
                modifier = Modifier.padding(
                    start = 16.dp, top = 16.dp, end = 0.dp, bottom = 8.dp
                ),
                textAlign = TextAlign.Start,
                style = RtaOneTheme.typography.headingTwoRegular.copy(
                    color = color_53565A, fontSize = 14.sp, lineHeight = 16.8.sp
                ))
            // Shows state.selectedReplaceReason exactly as the view model holds it.
            val selectedItem = SelectPickerData(
                cornerRadius = 16,
                containerStartPaddingModifier = 16,
                containerEndPaddingModifier = 16,
                backgroundColor = color_white,
                textData = SelectPickerDataTextData(
                    state.selectedReplaceReason,
                    textStyle = RtaOneTheme.typography.bodyRegular.copy(
                        fontSize = 13.sp,
                    )
                ),
            )
            SelectListComponent(
                stringResource(CommonTextR.string.common_select_text),
                true,
                CommonBottomSheetScreen.TitleBottomSheet,
                {
                    // The loader check keeps the reason sheet shut while a request is running.
                    if (!state.loader) {
                        openStringSheet = true
                    }
                },
                selectedItem
            )
        }
    }
}

/**
 * One pager page per identity method; user swiping is off, so pages change only through the tab
 * row that shares pagerState.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun GuestDriverTabsContent(
    tabs: List<LicenseServiceTabMethodType>,
    pagerState: PagerState,
    viewModel: MainRenewDriverViewModel,
    scrollToZero: () -> Unit,
    navController: NavController,
) {
    // Built once per composition and passed to each page so that their events reach the main view
    // model.
    val events: (VLDLEvents) -> Unit = { viewModel.handleEvents(it) }
    //The tab content
    HorizontalPager(count = tabs.size, state = pagerState, userScrollEnabled = false) { page ->
        val identityVerificationType = tabs[page]
        // A tab with no matching verification method leaves its page empty, because the lambda
        // returns before drawing anything.
        val identityVerificationMethodType: IdentityVerificationDateTab =
            identityVerificationType.getIdentityVerificationMethodType() ?: return@HorizontalPager
        Box(
            Modifier.background(color_white)
        ) {
            when (identityVerificationType) {
                // These three methods share the ID-plus-date screen and differ only in methodTab.
                LicenseServiceTabMethodType.TRAFFIC_FILE,
                LicenseServiceTabMethodType.DRIVER_LICENCE,
                LicenseServiceTabMethodType.EMIRATES_ID -> {
                    val identityVerificationsViewModel =
                        hiltViewModel<IdentityVerificationsViewModel>()
                    IdentityWithDateIdScreen(
                        viewModel = identityVerificationsViewModel,
                        onProceedClicked = {
                            scrollToZero()
                        },
                        methodTab = identityVerificationMethodType,
                        tabId = pagerState.currentPage,
                        events = events
                    )
                }
                LicenseServiceTabMethodType.PLATE -> {
                    // Resolves to the same IdentityVerificationsViewModel instance as the OTP
                    // sheets, so the plate flow and those sheets see the same verification state.
                    val identityVerificationsViewModel =
                        hiltViewModel<IdentityVerificationsViewModel>()
                    NumberPlateScreen(viewModel = identityVerificationsViewModel,
                        onProceedClicked = {
                            scrollToZero()
                        },
                        identityVerificationType = identityVerificationMethodType,
                        events = events,
                        navController = navController
                    )
                }
                else -> {
                    //do nothing
                }
            }
        }
    }
}

/**
 * Sends the advance-step event before scrolling, so the new step's body is the one shown at the
 * top.
 */
fun updateCurrentState(events: (VLDLEvents) -> Unit, scrollToZero: () -> Unit) {
    events(VLDLEvents.UpdateLicenceCurrentStep(isDriverRole = true))
    scrollToZero()
}

@OptIn(ExperimentalPagerApi::class)
@Composable
fun GuestTabsDriverElements(
    tabsElements: List<LicenseServiceTabMethodType>,
    pagerState: PagerState,
    state: RenewReplaceDriverState,
) {
    // Tab labels follow the list order, so tab i maps to page i of the pager; tabs are disabled
    // while the loader shows.
    val tabsStringArrayData = tabsElements.map { stringResource(id = it.title) }
    RtaScrollableTabs(tabsStringArrayData,
        pagerState,
        Color.White,
        Modifier
            .padding(top = 10.dp)
            .fillMaxWidth(),
        0,
        isTabEnabled = !state.loader)
}

/**
 * Looks up the header title by service type and then by role.
 */
internal fun getTitle(type: LicenceServiceType, role: LicenceServiceRole): Int {

    // The map is rebuilt on each call; mapOf keeps insertion order, and the fallback below depends
    // on that order.
    val titleMap: Map<LicenceServiceType, Map<LicenceServiceRole, Int>> = mapOf(
        LicenceServiceType.Renew to mapOf(
            LicenceServiceRole.Driver to R.string.renew_driver_header_title,
            LicenceServiceRole.Vehicle to R.string.renew_vehicle_header_title,
        ), LicenceServiceType.Replace to mapOf(
            LicenceServiceRole.Driver to R.string.replace_driver_header_title,
            LicenceServiceRole.Vehicle to R.string.replace_vehicle_header_title,
        )
    )
    // Any pair not listed falls back to the first inner map's first value. For example, Replace
    // with Vehicle gives replace_vehicle_header_title, while an unlisted pair gives
    // renew_driver_header_title.
    return titleMap[type]?.get(role) ?: titleMap.values.firstNotNullOf { it.values.first() }
}
