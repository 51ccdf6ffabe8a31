/*
 * Renders the "more" dashboard. It shows a list of service cards built from the view model's
 * state, one modal bottom sheet whose quick-action menu depends on the tapped card, and three
 * separate modal sheets for confirmation, success and failure. State flows from
 * MoreDashboardViewModel.uiState down into MoreDashboardContent and ServiceCard. Taps go back up
 * either as CommonEvent values passed to handleCommonEventListener or as direct navigate* calls on
 * the view model. The success and failure sheets open from the confirmation sheet's callbacks, or
 * from state.isShowSuccessBottomSheet through ShowDynamicSheet, which then asks the view model to
 * reset that flag.
 */
package com.cysaria.dashboard.moredashbord

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.*
import androidx.compose.runtime.*
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.cysaria.common.R
import com.cysaria.common.cards.AnimatedShimmer
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.alertdialog.TitledAlertDialog
import com.cysaria.common.components.backhandler.BackPressHandler
import com.cysaria.common.components.customloader.CustomLoaderComponent
import com.cysaria.common.components.data.ButtonData
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.ui.theme.*
import com.cysaria.common.utils.formatDate
import com.cysaria.common.utils.isDateExpired
import com.cysaria.dashboard.data.MoreDashboardService
import com.cysaria.dashboard.data.MoreServiceType
import com.cysaria.navigation.DashboardDirection
import kotlinx.coroutines.launch

/**
 * Hosts the screen and owns every piece of sheet state: the three visibility flags, the modal
 * sheet state and which quick-action sheet is current. The child composables receive only
 * callbacks that flip these values, so the sheets open and close from here.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun MoreDashboardScreen(viewModel: MoreDashboardViewModel, navController: NavController) {
    val state by viewModel.uiState.collectAsState()

    // The effect is keyed only on isUserLoggedIn, so it restarts only when that flag changes, and
    // initInterfaceData runs on each restart. initUserType additionally needs the login flag,
    // trafficFileNumber and services to be non-null in the state read by the composition that
    // launched the effect. The effect does not rerun when only trafficFileNumber or services
    // change.
    LaunchedEffect(state.isUserLoggedIn) {
        viewModel.initInterfaceData(navController)
        if (state.isUserLoggedIn != null && state.trafficFileNumber != null && state.services != null) {
            viewModel.initUserType()
        }
    }

    val visible = rememberSaveable { mutableStateOf(true) }
    // The three sheet flags use rememberSaveable, so an open confirmation, success or failure
    // sheet stays open across configuration changes and activity recreation.
    var confirmationSheetVisible by rememberSaveable { mutableStateOf(false) }
    var successSheetVisible by rememberSaveable { mutableStateOf(false) }
    var failureSheetVisible by rememberSaveable { mutableStateOf(false) }
    // Only the top two corners are rounded, by 20dp. The same shape is shared by the quick-action
    // sheet and all three ModalSheet instances.
    val roundedCornerShape = RoundedCornerShape(20.dp, 20.dp, 0.dp, 0.dp)
    val coroutineScope = rememberCoroutineScope()
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    // Uses plain remember rather than rememberSaveable, so the chosen quick-action sheet is
    // forgotten on recreation. With null, the sheet box renders nothing.
    var currentBottomSheet by remember { mutableStateOf<MoreDashboardBottomSheet?>(null) }
    // Hides first and clears the current sheet only after hide() returns. hide() suspends until
    // the animation ends, so the menu stays drawn while the sheet slides away.
    val closeSheet: () -> Unit = {
        coroutineScope.launch {
            sheetState.hide()
            currentBottomSheet = null
        }
    }

    val focusManager = LocalFocusManager.current
    // Does nothing if the sheet is already visible, so a second tap during display cannot swap its
    // content. It clears focus to drop any keyboard before showing. currentBottomSheet is assigned
    // only after show() returns.
    val openSheet: (MoreDashboardBottomSheet) -> Unit = {
        coroutineScope.launch {
            if (!sheetState.isVisible) {
                focusManager.clearFocus()
                sheetState.show()
                currentBottomSheet = it
            }
        }
    }

    // Passed into MoreDashboardBottomSheetContent as a MutableState so code inside the sheet can
    // raise this dialog. The dismiss callback is the only place here that lowers it.
    val openComingSoonDialog = remember { mutableStateOf(false) }
    if (openComingSoonDialog.value) {
        TitledAlertDialog(title = stringResource(id = R.string.common_coming_soon), onDismiss = { openComingSoonDialog.value = false })
    }

    // Back is intercepted and always navigates to the dashboard root rather than popping this
    // screen from the back stack.
    BackPressHandler {
        navigateBack(navController)
    }

    // The sheet content depends on currentBottomSheet, while the screen body below it is the sheet
    // layout's main content.
    ModalBottomSheetLayout(
        sheetContent = {
            Box(modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
                contentAlignment = Alignment.TopStart) {
                currentBottomSheet?.let {
                    MoreDashboardBottomSheetContent(
                        it,
                        viewModel,
                        closeSheet,
                        openComingSoonDialog,
                        { confirmationSheetVisible = true }
                    )
                }
            }
        },
        sheetState = sheetState,
        sheetShape = roundedCornerShape
    ) {
        // While state.loader is true, CustomLoaderComponent is given the loader flag together with
        // the whole screen body.
        CustomLoaderComponent(
            showLoader = state.loader,
            content = {
                MoreDashboardContent(
                    navController,
                    state,
                    viewModel,
                    open = { openSheet(it) }
                )
            }
        )
    }


    // The confirmation sheet gets three callbacks: close itself, open the success sheet and open
    // the failure sheet. This is how a confirmed action leads to one of the result sheets.
    ModalSheet(
        visible = confirmationSheetVisible,
        setVisible = { confirmationSheetVisible = it },
        shape = roundedCornerShape,
        bottomPadding = 0.dp,
        bottomSheetBgColor = pure_white_color,
        content = {
            ConfirmationBottomSheet(
                viewModel,
                { confirmationSheetVisible = false },
                { successSheetVisible = true },
                { failureSheetVisible = true })
        })

    // The success sheet closes only through its own callback or through ModalSheet's setVisible.
    // It leaves cancelable at ModalSheet's default.
    ModalSheet(
        visible = successSheetVisible,
        setVisible = { successSheetVisible = it },
        shape = roundedCornerShape,
        bottomPadding = 0.dp,
        bottomSheetBgColor = pure_white_color,
        content = {
            SuccessBottomSheet(
                viewModel = viewModel,
                { successSheetVisible = false },
            )
        })

    // Only the failure sheet passes cancelable = true explicitly. The other two ModalSheet calls
    // keep the default.
    ModalSheet(
        visible = failureSheetVisible,
        setVisible = { failureSheetVisible = it },
        cancelable = true,
        shape = roundedCornerShape,
        bottomPadding = 0.dp,
        bottomSheetBgColor = pure_white_color,
        content = {
            FailureBottomSheet(
                viewModel = viewModel,
                { failureSheetVisible = false },
            )
        }
    )

    // Called on every recomposition with the current flag, so a result set by the view model opens
    // the matching sheet without any user tap.
    ShowDynamicSheet(
        openErrorSheet = { failureSheetVisible = true },
        openSuccessSheet = { successSheetVisible = true },
        state.isShowSuccessBottomSheet,
        viewModel
    )
}

/**
 * Navigates to the dashboard root instead of popping the back stack. launchSingleTop keeps a
 * second copy of the root from being pushed if it is already on top. restoreState brings back that
 * destination's saved state when one exists.
 */
fun navigateBack(navController: NavController) {
    navController.navigate(DashboardDirection.root.destination) {
        launchSingleTop = true
        restoreState = true
    }
}

/**
 * Calls its callbacks directly in the composable body, not inside an effect. Every composition
 * that sees true or false opens the matching sheet again until resetBottomSheetState changes the
 * flag. For example, true opens the success sheet, and null leaves both result sheets alone.
 */
@Composable
fun ShowDynamicSheet(
    openErrorSheet: () -> Unit = {},
    openSuccessSheet: () -> Unit = {},
    isVisible: Boolean? = null,
    viewModel: MoreDashboardViewModel
) {
    when (isVisible) {
        true -> {
            openSuccessSheet() // Open success bottom sheet
            viewModel.resetBottomSheetState() // Reset the state after showing the sheet
        }

        false -> {
            openErrorSheet() // Open error bottom sheet
            viewModel.resetBottomSheetState() // Reset the state after showing the sheet
        }

        else -> { /* isVisible is null, do nothing */
        }
    }

}

/**
 * Maps the chosen sheet kind to its content. The parking, vehicle-license and plates kinds share
 * QuickActionBottomSheetContent with different action lists and titles. Only the parking list
 * receives the view model's event handler. The toll kind shows DeLinkAccountBottomSheet, whose
 * third callback raises the confirmation ModalSheet in MoreDashboardScreen.
 */
@Composable
fun MoreDashboardBottomSheetContent(
    currentScreen: MoreDashboardBottomSheet,
    viewModel: MoreDashboardViewModel,
    closeSheet: () -> Unit,
    openComingSoonDialog: MutableState<Boolean>,
    openConfirmationDeLinkSheet: () -> Unit
) {
    // Any other subtype of MoreDashboardBottomSheet falls to the empty else branch and leaves the
    // sheet blank.
    when (currentScreen) {
        is MoreDashboardBottomSheet.ParkingQuickActionBottomSheet -> {
            QuickActionBottomSheetContent(
                viewModel,
                closeSheet,
                actions = getParkingActionList(closeSheet, viewModel, viewModel::handleCommonEventListener),
                title = stringResource(id = R.string.parking_quick_links)
            )
        }

        is MoreDashboardBottomSheet.VehicleLicenseActionBottomSheet -> {
            QuickActionBottomSheetContent(
                viewModel,
                closeSheet,
                actions = getVehicleLicenseActionList(closeSheet, viewModel),
                title = stringResource(id = com.cysaria.dashboard.R.string.vehicle_license_quick_link_title)
            )
        }

        is MoreDashboardBottomSheet.PlatesQuickActionBottomSheet -> {
            QuickActionBottomSheetContent(
                viewModel,
                closeSheet,
                actions = getPlatesActionList(closeSheet, viewModel),
                title = stringResource(id = R.string.more_dashboard_plate_quick_link_title)
            )
        }

        is MoreDashboardBottomSheet.TollQuickActionSheet -> {
            DeLinkAccountBottomSheet(viewModel, closeSheet, openConfirmationDeLinkSheet)
        }

        else -> { // No action required
        }
    }
}


/**
 * Draws one service card. isError is true when the view model listed this service type in
 * errorActionTypeList. That one flag turns the description red, swaps the button text to the retry
 * string and makes the button send "RETRY" instead of the type name.
 */
@Composable
fun ServiceCard(
    service: MoreDashboardService,
    events: (CommonEvent) -> Unit,
    openBottomSheet: () -> Unit,
    openSheet: (MoreDashboardBottomSheet) -> Unit,
    state: MoreDashboardState
) {
    val context = LocalContext.current
    val isError: Boolean = state.errorActionTypeList.contains(service.type)
    Card(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp, top = 8.dp)
            .fillMaxWidth()
            .noRippleClickable {
                // A tap anywhere on the card sends a ComponentClickedEvent for SALIK, PARKING,
                // LICENSE, VEHICLE, FINE, NOL, MADI_REPORTS and PLATES, using the same text as the
                // constant's name. Any type not matched by a branch falls to else and the tap does
                // nothing.
                when (service.type) {
                    MoreServiceType.SALIK -> {
                        events(
                            CommonEvent.ComponentClickedEvent("SALIK")
                        )
                    }

                    MoreServiceType.PARKING -> {
                        events(CommonEvent.ComponentClickedEvent("PARKING"))
                    }

                    MoreServiceType.LICENSE -> {
                        events(CommonEvent.ComponentClickedEvent("LICENSE"))
                    }

                    MoreServiceType.VEHICLE -> {
                        events(CommonEvent.ComponentClickedEvent("VEHICLE"))
                    }

                    MoreServiceType.VEHICLE_RENEW -> {
                        CommonEvent.ComponentClickedEvent("VEHICLE_RENEW")
                    }

                    MoreServiceType.LICENSE_RENEW -> {
                        CommonEvent.ComponentClickedEvent("LICENSE_RENEW")
                    }

                    MoreServiceType.FINE -> {
                        events(CommonEvent.ComponentClickedEvent("FINE"))
                    }

                    MoreServiceType.NOL -> {
                        events(CommonEvent.ComponentClickedEvent("NOL"))
                    }

                    MoreServiceType.MADI_REPORTS -> {
                        events(CommonEvent.ComponentClickedEvent("MADI_REPORTS"))
                    }

                    MoreServiceType.PLATES -> {
                        events(CommonEvent.ComponentClickedEvent("PLATES"))
                    }

                    else -> {}
                }
            }
    ) {
        // The left row takes 0.77 of the width for icon and texts. The right column holds the menu
        // icon and action button at their natural size.
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Center) {
            Row(
                modifier = Modifier
                    .padding(12.dp, 16.dp, 16.dp, 16.dp)
                    .weight(0.77f),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {

                Image(painter = painterResource(id = service.icon), contentDescription = null)

                Column(modifier = Modifier.padding(12.dp, 0.dp, 0.dp, 0.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    Text(
                        text = stringResource(id = service.title),
                        color = RtaOneTheme.colors.pureBlackColor,
                        style = RtaOneTheme.typography.body1Bold.copy(fontSize = 14.sp),
                        lineHeight = 17.sp
                    )
                    Spacer(modifier = Modifier.height(4.dp))

                    GetBalanceIdText(service)
                    GetBalanceValueText(service)
                    // The expiry line needs a non-empty expiryDate and loaded data. A null or
                    // empty date hides the whole line, label included.
                    if (service.expiryDate.isNullOrEmpty().not() && service.isDataLoaded) {
                        GetExpiryDateText(service)
                    }

                    // This null check is what guards the !! on service.description inside
                    // GetDescriptionText.
                    if (service.description != null && service.isDataLoaded) {
                        GetDescriptionText(service, isError, state.reportDescriptionCount)
                    }
                }
            }
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.End) {
                // The three-dots menu appears only after data has loaded, and only for PARKING,
                // VEHICLE, PLATES and SALIK.
                if (service.isDataLoaded) {
                    when (service.type) {
                        MoreServiceType.PARKING,
                        MoreServiceType.VEHICLE,
                        MoreServiceType.PLATES,
                        MoreServiceType.SALIK -> {
                            Icon(
                                painter = painterResource(id = R.drawable.three_dots_icon),
                                contentDescription = null,
                                modifier = Modifier
                                    .padding(top = 16.dp, end = 16.dp)
                                    .noRippleClickable {
                                        // SALIK, VEHICLE and PLATES open their sheet only when
                                        // showDeLink is true. For example, a VEHICLE card with
                                        // showDeLink false ignores the tap. PARKING has no branch
                                        // of its own, so it reaches else and always opens the
                                        // parking sheet.
                                        when (service.type) {
                                            MoreServiceType.SALIK -> if (service.showDeLink && service.isDataLoaded) openSheet(MoreDashboardBottomSheet.TollQuickActionSheet)
                                            MoreServiceType.VEHICLE -> if (service.showDeLink && service.isDataLoaded) openSheet(MoreDashboardBottomSheet.VehicleLicenseActionBottomSheet)
                                            MoreServiceType.PLATES -> if (service.showDeLink && service.isDataLoaded) openSheet(MoreDashboardBottomSheet.PlatesQuickActionBottomSheet)
                                            else -> openSheet(MoreDashboardBottomSheet.ParkingQuickActionBottomSheet)
                                        }
                                    },
                                tint = color_53565A
                            )
                        }

                        else -> {}
                    }

                }

                // The button shows only when the service asks for it and its data has loaded. If
                // not in error and buttonText is null, getButtonText returns null and the button
                // gets an empty title.
                if (service.isButtonVisible && service.isDataLoaded) {
                    RtaOneTextButton(
                        toServiceButton(
                            getButtonText(isError, service.buttonText) ?: "",
                            RtaOneTheme.colors.pureBlueColor,
                            {
                                events(CommonEvent.ComponentClickedEvent(if (isError) "RETRY" else service.type.name))
                            }
                        )
                    )
                }
            }
        }
    }
}

/**
 * Error wins over the service's own text. Otherwise the nullable resource id is resolved, and null
 * is passed straight back so the caller chooses the fallback.
 */
@Composable
fun getButtonText(isError: Boolean, isShowSheet: Int?): String? {
    return if (isError) {
        stringResource(id = R.string.common_retry)
    } else {
        isShowSheet?.let {
            stringResource(
                id = it
            )
        }
    }
}

/**
 * When reportCount is non-empty, it is prefixed to the description with one space: reportCount "3"
 * gives "3 " followed by the description text. The default empty string shows the description
 * alone.
 */
@Composable
private fun GetDescriptionText(service: MoreDashboardService, isError: Boolean, reportCount: String = "") {
    val textColor = if (isError) pure_red_color else color_75787B
    Text(
        text = if (reportCount.isNotEmpty()) reportCount + " " + stringResource(id = service.description!!) else stringResource(id = service.description!!),
        modifier = Modifier.padding(top = 8.dp),
        color = textColor,
        fontSize = 12.sp,
        lineHeight = 15.sp,
        style = RtaOneTheme.typography.headingTwoRegular
    )
}

/**
 * Builds "expires" plus the date in two spans: the label in grey normal weight, then the date in
 * bold. The date is red when isDateExpired reports it as past and dark otherwise.
 */
@Composable
private fun GetExpiryDateText(service: MoreDashboardService) {
    val isExpired = isDateExpired(service.expiryDate)
    Text(
        text = buildAnnotatedString {
            withStyle(
                style = SpanStyle(
                    color = color_53565A,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = rtaOneTypography
                )
            ) {
                append(stringResource(id = R.string.common_expires_text))
            }
            append(" ")
            withStyle(
                style = SpanStyle(
                    color = if (isExpired) pure_red_color else color_000B22,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = rtaOneTypography
                )
            ) {
                service.expiryDate?.let {
                    if (it.isNotEmpty()) {
                        // The stored date is expected as yyyy-MM-dd and is shown as dd.MM.yyyy.
                        // How other formats are handled is left to formatDate.
                        append(formatDate(it, "yyyy-MM-dd", "dd.MM.yyyy"))
                    }
                }
            }
        },
        modifier = Modifier.padding(top = 8.dp),
        lineHeight = 12.sp,
        textAlign = TextAlign.Start,
        style = RtaOneTheme.typography.body1Bold
    )
}

/**
 * FINE hides its balance when the value is exactly the string "0", so no zero amount is shown. The
 * comparison is textual, so "0.00" would still be displayed. Other types only need a non-null
 * value and loaded data.
 */
@Composable
private fun GetBalanceValueText(service: MoreDashboardService) {
    when (service.type) {
        MoreServiceType.FINE -> {
            if (service.balanceValue != null && service.balanceValue != "0" && service.isDataLoaded) {
                BalanceValue(service)
            }

        }

        else -> {
            if (service.balanceValue != null && service.isDataLoaded) {
                BalanceValue(service)
            }
        }
    }
}

/**
 * Shows the currency label from common_aed in 12sp grey, then the balance in 16sp bold black. The
 * outer style applies only where the spans do not override it.
 */
@Composable
private fun BalanceValue(service: MoreDashboardService) {
    Text(
        text = buildAnnotatedString {
            withStyle(
                style = SpanStyle(
                    color = color_53565A,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                )
            ) {
                append(stringResource(id = R.string.common_aed))
            }
            append(" ")
            withStyle(
                style = SpanStyle(
                    color = pure_black_color,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
            ) {
                service.balanceValue?.let {
                    append(it)
                }
            }
        },
        modifier = Modifier.padding(top = 8.dp),
        color = color_53565A,
        lineHeight = 15.sp,
        style = RtaOneTheme.typography.headingTwoRegular.copy(fontSize = 12.sp)
    )
}

/**
 * Chooses the identifier line by type. VEHICLE uses its idTitle string as the label. LICENSE and
 * SALIK resolve the balanceTitle resource instead. Both need the value and loaded data. PLATES is
 * drawn with no loaded check, and every other type draws nothing.
 */
@Composable
private fun GetBalanceIdText(service: MoreDashboardService) {
    when (service.type) {

        MoreServiceType.VEHICLE -> {
            if (service.idTitle != null && service.idValue != null && service.isDataLoaded) {
                val title = service.idTitle
                val value = service.idValue
                Text(text = buildAnnotatedString {
                    withStyle(
                        style = SpanStyle(
                            color = color_53565A, fontSize = 12.sp, fontWeight = FontWeight.Normal,
                        )
                    ) {
                        append(title)
                    }
                    append(" | ")
                    withStyle(
                        style = SpanStyle(
                            color = color_53565A,
                            fontWeight = FontWeight.Bold,
                        )
                    ) {
                        if (value != null) {
                            append(value)
                        }
                    }
                }, color = color_53565A, lineHeight = 15.sp, style = RtaOneTheme.typography.headingTwoRegular.copy(fontSize = 12.sp))
            }
        }

        MoreServiceType.LICENSE,
        MoreServiceType.SALIK -> {
            if (service.balanceTitle != null && service.idValue != null && service.isDataLoaded) {
                val value = service.idValue
                Text(text = buildAnnotatedString {
                    withStyle(
                        style = SpanStyle(
                            color = color_53565A, fontSize = 12.sp, fontWeight = FontWeight.Normal,
                        )
                    ) {
                        append(stringResource(id = service.balanceTitle!!))
                    }
                    append(" | ")
                    withStyle(
                        style = SpanStyle(
                            color = color_53565A,
                            fontWeight = FontWeight.Bold,
                        )
                    ) {
                        if (value != null) {
                            append(value)
                        }
                    }
                }, color = color_53565A, lineHeight = 15.sp, style = RtaOneTheme.typography.headingTwoRegular.copy(fontSize = 12.sp))
            }
        }

        // The PLATES line shows even before data loads, falling back to a count of zero. It is
        // followed by a 14dp spacer that no other type adds.
        MoreServiceType.PLATES -> {
            Text(text = buildAnnotatedString {
                withStyle(
                    style = SpanStyle(
                        color = color_53565A, fontSize = 12.sp, fontWeight = FontWeight.Normal,
                    )
                ) {
                    append(stringResource(id = R.string.plates_service_common_plates_description))
                }
                append("  ")
                withStyle(
                    style = SpanStyle(
                        color = color_53565A,
                        fontWeight = FontWeight.Bold,
                    )
                ) {
                    // idValue is parsed as an integer and padded to two digits: "7" becomes "07",
                    // while null or non-numeric text becomes "00", and "123" stays "123".
                    append(String.format("%02d", service.idValue?.toIntOrNull() ?: 0))
                }
            }, color = color_53565A, lineHeight = 15.sp, style = RtaOneTheme.typography.headingTwoRegular.copy(fontSize = 12.sp))
            Spacer(modifier = Modifier.height(14.dp))
        }

        else -> {}
    }
}

/**
 * Wraps the title, colour and click into a ButtonData for a 78 by 30 button. Border, text and
 * content use the given colour on a white background, with 12 horizontal and 6 vertical padding.
 */
@Composable
fun toServiceButton(
    title: String,
    color: Color,
    onClick: () -> Unit
) = ButtonData(
    buttonText = title,
    startPadding = 12,
    endPadding = 12,
    topPadding = 6,
    bottomPadding = 6,
    borderStroke = 1,
    borderStrokeColor = color,
    backgroundColor = RtaOneTheme.colors.pureWhiteColor,
    contentColor = color,
    customWidth = 78,
    customHeight = 30,
    viewSize = "wrap",
    textStyle = RtaOneTheme.typography.bodyRegular.copy(
        color = color
    ),
    action = { onClick() }
)

/**
 * Lays out the quick-action sheet from top to bottom: a drag-handle divider, a grey header with
 * the title, the action rows, then a "more services" row. That last row closes the sheet before
 * calling navigateToListServices.
 */
@Composable
fun QuickActionBottomSheetContent(
    viewModel: MoreDashboardViewModel,
    closeSheet: () -> Unit,
    title: String,
    actions: List<ActionItem>
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        CenteredDivider()

        Spacer(modifier = Modifier.height(10.dp))

        HeaderSection(title, color_F6F6F6)

        Spacer(modifier = Modifier.height(15.dp))

        ActionList(actions, closeSheet)

        MoreServicesRow {
            closeSheet()
            viewModel.navigateToListServices()
        }
    }
}

/**
 * Draws a short 32 by 3 dp bar centred across the width, like a sheet's drag handle.
 */
@Composable
private fun CenteredDivider() {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Divider(
            modifier = Modifier
                .height(3.dp)
                .width(32.dp),
            color = RtaOneTheme.colors.grayColor70
        )
    }
}

/**
 * The first two actions close the sheet and then navigate. The permit action only sends a
 * "ParkingPermitClick" event through the passed handler and leaves the sheet open itself.
 */
@Composable
private fun getParkingActionList(
    closeSheet: () -> Unit,
    viewModel: MoreDashboardViewModel,
    events: (CommonEvent) -> Unit = {}

): List<ActionItem> {
    return listOf(
        ActionItem(
            iconRes = R.drawable.parking_manage_vehicle_icon,
            textRes = R.string.parking_manage_veh
        ) {
            closeSheet()
            viewModel.navigateToManageVehicleScreen()
        },
        ActionItem(
            iconRes = R.drawable.parking_public_pay_fee_icon,
            textRes = R.string.parking_map_screen_title
        ) {
            closeSheet()
            viewModel.navigateToPayParkingFee()
        },
        ActionItem(
            iconRes = R.drawable.parking_permit_quick_action_icon,
            textRes = R.string.parking_seasonal_permit
        ) {
            events(CommonEvent.ComponentClickedEvent("ParkingPermitClick"))
        }
    )
}

/**
 * Each of the three plate actions closes the sheet before calling its navigation method on the
 * view model.
 */
@Composable
private fun getPlatesActionList(
    closeSheet: () -> Unit,
    viewModel: MoreDashboardViewModel,
    events: (CommonEvent) -> Unit = {}
): List<ActionItem> {
    return listOf(
        ActionItem(
            iconRes = R.drawable.parking_manage_vehicle_icon,
            textRes = R.string.more_dashboard_manage_plate
        ) {
            closeSheet()
            viewModel.navigateToManagePlateScreen()
        },
        ActionItem(
            iconRes = R.drawable.plate_transfer_icon,
            textRes = R.string.more_dashboard_plate_number_transfer
        ) {
            closeSheet()
            viewModel.navigateToTransferPlate()
        },
        ActionItem(
            iconRes = R.drawable.plate_quick_link_icon,
            textRes = R.string.more_dashboard_plate_number_purchase
        ) {
            closeSheet()
            viewModel.navigateToPurchasePlate()
        }
    )
}

/**
 * Holds a single action, which closes the sheet and opens the vehicle license management screen.
 */
@Composable
private fun getVehicleLicenseActionList(
    closeSheet: () -> Unit,
    viewModel: MoreDashboardViewModel,
    events: (CommonEvent) -> Unit = {}
): List<ActionItem> {
    return listOf(
        ActionItem(
            iconRes = R.drawable.parking_manage_vehicle_icon,
            textRes = R.string.manage_vehicles_title
        ) {
            closeSheet()
            viewModel.navigateToManageVehicleLicenseScreen()
        }
    )
}

/**
 * A 50dp bar with only its top corners rounded by 6dp, and the title inset 12dp from the start.
 */
@Composable
private fun HeaderSection(title: String, backgroundColor: Color) {
    Box(
        modifier = Modifier
            .padding(horizontal = 4.dp, vertical = 4.dp)
            .height(50.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(6.dp, 6.dp, 0.dp, 0.dp))
            .background(backgroundColor),
        contentAlignment = Alignment.CenterStart
    ) {
        Text(
            text = title,
            modifier = Modifier.padding(start = 12.dp),
            style = RtaOneTheme.typography.semiBoldHeading.copy(fontSize = 14.sp)
        )
    }
}

/**
 * A row tap only runs item.onClick, so each ActionItem must close the sheet itself if needed.
 * Dividers go between rows only: three items get dividers after index 0 and 1, none after the
 * last.
 */
@Composable
private fun ActionList(actions: List<ActionItem>, closeSheet: () -> Unit) {
    actions.forEachIndexed { index, item ->
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 12.dp)
                .noRippleClickable {
                    item.onClick()
                },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Icon(
                painter = painterResource(id = item.iconRes),
                contentDescription = null,
                modifier = Modifier.wrapContentSize(),
                tint = Color.Unspecified
            )
            Text(
                text = stringResource(id = item.textRes),
                modifier = Modifier.padding(start = 12.dp),
                style = RtaOneTheme.typography.bodyRegular.copy(
                    color = RtaOneTheme.colors.pureBlackColor,
                    fontSize = 14.sp
                )
            )
        }
        // lastIndex is -1 for an empty list, but forEachIndexed never runs then, so no divider is
        // drawn.
        if (index < actions.lastIndex) {
            Divider(
                modifier = Modifier
                    .height(1.dp)
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp),
                color = color_EEEEEE
            )
        }
    }
}

/**
 * The weighted spacer pushes the label and arrow to the end of the row, while the whole row stays
 * clickable.
 */
@Composable
private fun MoreServicesRow(onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, top = 20.dp)
            .noRippleClickable { onClick() },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = stringResource(id = R.string.parking_more_services),
            style = RtaOneTheme.typography.subTitleBold.copy(
                fontSize = 14.sp
            ),
            color = RtaOneTheme.colors.pureBlueColor,
        )
        Icon(
            painter = painterResource(id = R.drawable.ic_arrow_right),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 8.dp)
                .wrapContentSize(),
            tint = Color.Unspecified
        )
    }
}

/**
 * Returns true while a card should still shimmer. For FINE, VEHICLE and LICENSE: not loaded with
 * trafficFile null gives true; not loaded with trafficFile "" gives false. Any other or null type
 * shimmers exactly while isDataLoaded is false.
 */
private fun getShowAnimationValue(
    actionType: MoreServiceType?,
    isDataLoaded: Boolean,
    isLinkedToTrafficFile: String?
): Boolean {
    return when (actionType) {
        MoreServiceType.FINE,
        MoreServiceType.VEHICLE,
        MoreServiceType.LICENSE -> {
            // No animation once data is loaded or when the traffic file value is empty
            !((isLinkedToTrafficFile != null && isLinkedToTrafficFile == "") || isDataLoaded)
        }

        else -> !isDataLoaded
    }
}

/**
 * The screen's body: the top bar, the customize button, one card per visible service (shimmering until its data has loaded), and the link
 * to all services. The card's own button and menu send their events to the view model and open the sheets.
 */
@Composable
private fun MoreDashboardContent(
    navController: NavController,
    state: MoreDashboardState,
    viewModel: MoreDashboardViewModel,
    open: (MoreDashboardBottomSheet) -> Unit
) {
    Column(modifier = Modifier.fillMaxSize()) {
        DashboardTopBar(navController)()
        TextButton(NavigateToCustomiseDashboard(navController), Modifier.align(Alignment.End), content = `ComposableSingletons$MoreDashboardScreenKt`.lambda_1)
        LazyColumn(modifier = Modifier.weight(1f)) {
            // A null services list is treated as empty and hidden services are filtered out. With
            // no visible services, the list holds only the trailing row.
            items(state.services.orEmpty().filter { it.isVisible }) { service ->
                AnimatedShimmer(visible = getShowAnimationValue(service.type, service.isDataLoaded, state.trafficFileNumber)) {
                    // Every card gets the same open callback, and openBottomSheet is fixed to the
                    // toll sheet.
                    ServiceCard(
                        service = service,
                        events = viewModel::handleCommonEventListener,
                        openBottomSheet = { open(MoreDashboardBottomSheet.TollQuickActionSheet) },
                        openSheet = open,
                        state = state
                    )
                }
            }
            // The trailing row navigates straight to the service list and has no sheet to close.
            item {
                MoreServicesRow { viewModel.navigateToListServices() }
            }
        }
    }
}
