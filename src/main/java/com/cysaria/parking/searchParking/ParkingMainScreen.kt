/*
 * Builds the parking search screen: a top bar, a loader-wrapped main content area, and about
 * twenty modal bottom sheets, each driven by its own boolean flag held in this function. Data
 * flows one way from the view model's uiState, collected as Compose state, into the sheets, and
 * user actions flow back as view-model calls or handleCommonStateEvents events. Some sheets are
 * opened by local callbacks from other sheets, which usually close the current sheet first; others
 * are opened from view-model flags through OpenSheetThroughState, each paired with a view-model
 * reset call. The navigation controller must reach the view model before it reloads vehicles,
 * which the one-time launched effect ensures.
 */
package com.cysaria.parking.searchParking

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.bottomsheet.DismissSheetThroughState
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.bottomsheet.PermissionNotGrantedBottomSheet
import com.cysaria.common.bottomsheet.navigateToAppSettingScreen
import com.cysaria.common.bottomsheet.OpenSheetThroughState
import com.cysaria.common.components.GenericErrorSheetDataClass
import com.cysaria.common.components.GenericErrorSheetWithActions
import com.cysaria.common.components.LazyColumnItem
import com.cysaria.common.components.alertdialog.TitledAlertDialog
import com.cysaria.common.components.customloader.CustomLoaderComponent
import com.cysaria.common.dao.defaultSortedMultiStoryInfo
import com.cysaria.common.dao.getDummyMultiStoryResponse
import com.cysaria.common.events.SearchParkingKeys
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_1162DD
import com.cysaria.common.ui.theme.color_E8E8F4
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.HideSoftKeyboardKeyboard
import com.cysaria.navigation.ParkingDirection
import com.cysaria.parking.R
import com.cysaria.parking.common.ActiveTicketBottomSheet
import com.cysaria.parking.common.ExtendParkingBottomSheet
import com.cysaria.parking.common.NavigateToGoogleMapSheet
import com.cysaria.parking.common.ParkingTopBar
import com.cysaria.parking.common.PaymentBottomSheet
import java.util.Locale

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun SearchParkingMainScreen(
    viewModel: ParkingMainViewModel,
    navController: NavController
) {
    // collectAsState turns the view model's flow into Compose state, so the lambdas below that
    // read uiState.value see the latest state when they run, not the state from when they were
    // created.
    val uiState = viewModel.uiState.collectAsState()

    // The Unit key makes this effect run once each time the screen enters composition, not on
    // every recomposition. The controller is set before reloadVehicles so that any navigation the
    // view model does while reloading already has a controller.
    LaunchedEffect(Unit) {
        viewModel.setController(navController)
        viewModel.reloadVehicles()
    }

    // rememberSaveable keeps each sheet flag in saved instance state, so an open sheet stays open
    // across a configuration change such as rotation. Every flag starts false, so no sheet is open
    // on first entry.
    val isPermissionNotGrantedSheetVisible = rememberSaveable { mutableStateOf(false) }
    val isFeatureRequirePermissionVisible = rememberSaveable { mutableStateOf(false) }
    val isPaymentSheetVisible = rememberSaveable { mutableStateOf(false) }
    val isExternalAppSheetVisible = rememberSaveable { mutableStateOf(false) }
    val isErrorSheetVisible = rememberSaveable { mutableStateOf(false) }
    val isZoneFormatSheetVisible = rememberSaveable { mutableStateOf(false) }
    val isActiveTicketSheetVisible = rememberSaveable { mutableStateOf(false) }
    val isExtendParkingSheetVisible = rememberSaveable { mutableStateOf(false) }
    val isVisiblePublicHolidaySheet = rememberSaveable { mutableStateOf(false) }
    val isVisibleDayOfWeekSheet = rememberSaveable { mutableStateOf(false) }
    val isVisibleAutoRenewConfirmationSheet = rememberSaveable { mutableStateOf(false) }
    val showWebViewSheet = rememberSaveable { mutableStateOf(false) }

    // These flags drive the smart-parking and multi-story sheets. They are opened by callbacks
    // from the active-ticket sheet or through OpenSheetThroughState, never directly by the main
    // content, except the payment and multi-story flags, which are also handed to
    // ParkingMainScreenContent.
    val isShowSmartParkingResDetails = rememberSaveable { mutableStateOf(false) }
    val isShowSprCancelResSheet = rememberSaveable { mutableStateOf(false) }
    val isShowSuccessFullyCancelSprSheet = rememberSaveable { mutableStateOf(false) }
    val isShowSmartParkingCheckedInSheet = rememberSaveable { mutableStateOf(false) }
    val isShowSmartParkingCheckedOutSheet = rememberSaveable { mutableStateOf(false) }
    val isShowSmartParkingCheckedOutConfirmationSheet = rememberSaveable { mutableStateOf(false) }
    val isShowSmartParkingPaymentSheet = rememberSaveable { mutableStateOf(false) }
    val isShowMultiStoryDetailSheet = rememberSaveable { mutableStateOf(false) }
    // Day names for the day-of-week picker, read once per composition from the array resource and
    // shown in list order.
    val days = stringArrayResource(R.array.days_of_week)
    // Shared by every sheet: the top corners are rounded by 20 dp and the bottom corners are
    // square, because the sheets rise from the bottom edge.
    val shape = RoundedCornerShape(20.dp, 20.dp, 0.dp, 0.dp)
    // allPermissionsGranted on this state is true only when both fine and coarse location are
    // granted, so granting coarse alone still counts as not granted below.
    val locationPermissionState = rememberMultiplePermissionsState(
        listOf(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
        )
    )
    val context = LocalContext.current
    // Starts the SMS app from the payment sheet. The result callback is empty, so returning from
    // the SMS app changes no state here.
    val sendSMSLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(), onResult = {
        },
    )
    // Unlike the sheet flags this uses plain remember, so the SMS-not-available alert is lost on a
    // configuration change.
    val openDialog = remember { mutableStateOf(false) }

    // Set only when launching the SMS intent throws ActivityNotFoundException; dismissing the
    // dialog clears the flag.
    if (openDialog.value) {
        TitledAlertDialog(
            title = stringResource(R.string.alert_title),
            titleStyle = RtaOneTheme.typography.semiBoldHeading.copy(
                fontSize = 14.sp,
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            ),
            description = stringResource(R.string.alert_sms_not_available),
            descriptionStyle = RtaOneTheme.typography.bodyRegular.copy(
                fontSize = 13.sp,
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            ),
            onDismiss = { openDialog.value = false }
        )

    }

    // Lowercases the whole title and then capitalises only its first character, for example
    // PARKING MAP becomes Parking map, using the default locale.
    val topBarTitle = stringResource(R.string.parking_map_screen_title)
        .lowercase(Locale.getDefault())
        .replaceFirstChar { it.uppercase() }

    // The top bar's right icon toggles the info sheet flag, and the two middle icons call
    // toggleListViewMapView with true and false. The middle icon is drawn as selected while
    // isShowMapView is false.
    Scaffold(
        topBar = {
            ParkingTopBar(
                backgroundColor = pure_white_color,
                leftIcon = com.cysaria.common.R.drawable.ic_back,
                onNavigationUp = {
                    navController.popBackStack()
                },
                title = topBarTitle,
                selectedIconBackground = color_E8E8F4,
                isRightIconSelected = showWebViewSheet.value,
                isMiddleIconSelected = !(uiState.value.isShowMapView),
                rightIcon = R.drawable.parking_info_icon,
                rightIconAction = {
                    showWebViewSheet.value = !(showWebViewSheet.value)
                },
                middleIcon = R.drawable.map_view_icon,
                middleIconAction = {
                    viewModel.toggleListViewMapView(true)
                },
                leftOfMiddleIcon = R.drawable.list_view_map_icon,
                leftOfMiddleIconAction = {
                    viewModel.toggleListViewMapView(false)
                }
            )
        },
        bottomBar = { },
        backgroundColor = color_F6F6F6
    ) {

        // While uiState.isLoading is true the loader covers the content.
        CustomLoaderComponent(
            showLoader = uiState.value.isLoading
        ) {
            Box {
                HideSoftKeyboardKeyboard()
                // ParkingMainScreenContent returns a composable lambda, which the trailing
                // parentheses invoke at once. The MutableState flags are passed by reference, so
                // the content can open the permission, payment, external-app, multi-story and
                // other sheets by writing to them.
                ParkingMainScreenContent(
                    viewModel, locationPermissionState, isPermissionNotGrantedSheetVisible, isPaymentSheetVisible,
                    context, isExternalAppSheetVisible, isFeatureRequirePermissionVisible, uiState,
                    isShowSmartParkingPaymentSheet, isShowMultiStoryDetailSheet, isActiveTicketSheetVisible
                )()
            }

        }
    }

    // Runs on every recomposition, so granting location from the system dialog or from settings
    // closes the permission sheet on the next recomposition.
    if (locationPermissionState.allPermissionsGranted) {
        isPermissionNotGrantedSheetVisible.value = false
    }
    // This call happens during composition, so it repeats on each recomposition while the sheet
    // flag is true.
    if (isPermissionNotGrantedSheetVisible.value) {
        viewModel.resetPermissionNotGrantedSheetState()
    }

    // Contents depend on uiState.isPermissionPermanentlyDenied: the message and action label
    // switch, and the flag is passed on so the sheet can choose between rePermissionInvoke and
    // settingInvoke. All three exit callbacks clear isFeatureRequirePermissionVisible.
    ModalSheet(
        isSheetOpen = isPermissionNotGrantedSheetVisible.value,
        onDismiss = { value ->
            isPermissionNotGrantedSheetVisible.value = value
        },
        shape = shape,
        elevation = 0.dp,
        backgroundColor = pure_white_color,
        sheetContent = {
            HideSoftKeyboardKeyboard()
            // message
            val message = when (uiState.value.isPermissionPermanentlyDenied) {
                // Permanently denied means the system dialog will no longer appear, so the text
                // points the user to settings.
                true -> R.string.permanently_decline_permission_message
                // Not permanently denied means the system dialog can still be shown, so the text
                // offers to request permission again.
                false -> R.string.first_time_decline_permission_message
                else -> com.cysaria.common.R.string.common_none
            }

            // action name
            val actionName = when (uiState.value.isPermissionPermanentlyDenied) {
                // Label for the button that leads to the app's system settings screen.
                true -> R.string.open_setting_button_title
                // Label for the button that calls launchMultiplePermissionRequest again.
                false -> R.string.grant_permission_title
                else -> com.cysaria.common.R.string.common_none
            }

            PermissionNotGrantedBottomSheet(
                onDismiss = {
                    isPermissionNotGrantedSheetVisible.value = false
                    isFeatureRequirePermissionVisible.value = false
                },
                title = stringResource(id = R.string.permission_not_allowed_title),
                errorMessage = stringResource(id = message),
                actionOneText = stringResource(id = com.cysaria.common.R.string.common_cancel),
                actionTwoText = stringResource(id = actionName),
                rePermissionInvoke = {
                    isFeatureRequirePermissionVisible.value = false
                    locationPermissionState.launchMultiplePermissionRequest()
                },
                settingInvoke = navigateToAppSettingScreen(),
                isPermissionPermanentlyDenied = uiState.value.isPermissionPermanentlyDenied,
                setupToDefaultState = {
                    isFeatureRequirePermissionVisible.value = false
                }
            )
        }
    )

    // The arguments are positional, so their order must match PaymentBottomSheet's parameter list.
    // The distance is recomputed through calculateDistanceInMeters on each composition of the
    // sheet and passed as text.
    ModalSheet(
        isSheetOpen = isPaymentSheetVisible.value,
        onDismiss = { value ->
            isPaymentSheetVisible.value = value
        },
        shape = shape,
        elevation = 0.dp,
        backgroundColor = pure_white_color,
        sheetContent = {
            HideSoftKeyboardKeyboard()
            PaymentBottomSheet(
                true,
                uiState.value.zoneTimingDetails,
                uiState.value.userVehiclesList,
                { event -> viewModel.handleCommonStateEvents(event) },
                uiState.value.confirmPayButtonEnable,
                { isExternalAppSheetVisible.value = true },
                viewModel.calculateDistanceInMeters().toString(),
                uiState.value.isLoading,
                viewModel.favouriteParkingZoneList,
                uiState.value.userType,
                {
                    // The SMS intent has no recipient. If no app can handle ACTION_SENDTO, launch
                    // throws, and the alert dialog above is shown instead of crashing.
                    try {
                        sendSMSLauncher.launch(Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:")))
                    } catch (e: ActivityNotFoundException) {
                        // Only sets the flag; the dialog appears on the next recomposition.
                        openDialog.value = true
                    }
                },
                uiState.value.isShowMapView,
                uiState.value.kmlFeature,
                uiState.value.chartPredicationResponse,
                uiState.value.abbreviatedDayName,
                { isVisibleDayOfWeekSheet.value = true },
                uiState.value.isBarChartPagerScroll,
                { viewModel.resetBarChartScroll() },
                uiState.value.getLabels(viewModel)?.filterNotNull(),
                uiState.value.listOfPredicationBarItems(viewModel),
                uiState.value
            )
        }
    )

    // Two choices, each started with ACTION_VIEW. A missing handler for either intent is caught
    // and ignored, so the tap does nothing and the sheet stays open.
    ModalSheet(
        isSheetOpen = isExternalAppSheetVisible.value,
        onDismiss = { value ->
            isExternalAppSheetVisible.value = value
        },
        shape = shape,
        backgroundColor = pure_white_color,
        sheetContent = {
            HideSoftKeyboardKeyboard()
            NavigateToGoogleMapSheet(
                {
                    // "geo:0,0" with no query asks a maps app to open its default view. If no app
                    // handles it, nothing is opened.
                    try {
                        // Called directly on the Context rather than through a launcher, because
                        // no result is needed.
                        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0")))
                    } catch (e: ActivityNotFoundException) {
                    }
                },
                {
                    // Uses the device's current coordinates from uiState, so the navigation
                    // destination is the user's own position as held in state.
                    val latitude = uiState.value.currentLatitude
                    val longitude = uiState.value.currentLongitude
                    try {
                        // The google.navigation scheme is handled by Google Maps. For example,
                        // latitude 25.2 and longitude 55.3 build the URI
                        // google.navigation:q=25.2,55.3.
                        context.startActivity(
                            Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=$latitude,$longitude"))
                        )
                    } catch (e: ActivityNotFoundException) {
                    }
                }
            )
        }
    )

    // Opened through OpenSheetThroughState when uiState.isRemoteErrorSheetVisible is set. The
    // generic something-went-wrong text and the server's remoteErrorMessage are both passed, along
    // with isError.
    ModalSheet(
        isSheetOpen = isErrorSheetVisible.value,
        onDismiss = { value ->
            isErrorSheetVisible.value = value
        },
        shape = shape,
        backgroundColor = pure_white_color,
        sheetContent = {
            HideSoftKeyboardKeyboard()
            AlertErrorMessage(
                uiState.value.isError,
                stringResource(com.cysaria.common.R.string.common_something_wrong),
                uiState.value.remoteErrorMessage
            )
        }
    )

    // InvalidZoneSheetContent is passed as the content value itself, not wrapped in a lambda, so
    // this sheet does not call HideSoftKeyboardKeyboard here.
    ModalSheet(
        isSheetOpen = isZoneFormatSheetVisible.value,
        onDismiss = { value ->
            isZoneFormatSheetVisible.value = value
        },
        shape = shape,
        backgroundColor = pure_white_color,
        sheetContent = InvalidZoneSheetContent
    )

    // Acts as a hub. Most callbacks close this sheet before setting the next flag, so only one
    // sheet is shown at a time. The auto-renew callback leaves it open, so that confirmation
    // appears over it.
    ModalSheet(
        isSheetOpen = isActiveTicketSheetVisible.value,
        onDismiss = { value ->
            isActiveTicketSheetVisible.value = value
        },
        shape = shape,
        elevation = 0.dp,
        backgroundColor = pure_white_color,
        sheetContent = {
            HideSoftKeyboardKeyboard()
            ActiveTicketBottomSheet(
                uiState.value.activeTicketList,
                uiState.value,
                {
                    // ExtendParkingBottomSheet reads uiState.selectedActiveTicket; this callback
                    // does not set it.
                    isActiveTicketSheetVisible.value = false
                    isExtendParkingSheetVisible.value = true
                },
                { event -> viewModel.handleCommonStateEvents(event) },
                {
                    isActiveTicketSheetVisible.value = false
                    // The same external-app sheet is also opened from the payment and multi-story
                    // sheets.
                    isExternalAppSheetVisible.value = true
                },
                { isVisibleAutoRenewConfirmationSheet.value = true },
                { ticket ->
                    viewModel.setSelectedActiveTicket(ticket)
                    // setSelectedActiveTicket runs before the switch, so the reservation-details
                    // sheet reads the chosen ticket from uiState.selectedActiveTicket.
                    isActiveTicketSheetVisible.value = false
                    isShowSmartParkingResDetails.value = true
                },
                { ticket ->
                    viewModel.setSelectedActiveTicket(ticket)
                    isActiveTicketSheetVisible.value = false
                    // Opens the checkout confirmation, whose onClickCheckOut calls
                    // smartParkingCheckOut with the selected ticket.
                    isShowSmartParkingCheckedOutConfirmationSheet.value = true
                },
                { ticket ->
                    viewModel.setSelectedActiveTicket(ticket)
                    isActiveTicketSheetVisible.value = false
                    // Goes straight to the cancel confirmation, skipping the reservation-details
                    // sheet.
                    isShowSprCancelResSheet.value = true
                },
                { ticket ->
                    isActiveTicketSheetVisible.value = false
                    // The ticket is stored, then the multi-story detail sheet opens.
                    viewModel.updateUiState { selectedMSCPTicket = ticket }
                    // Multi-story tickets go into selectedMSCPTicket, not selectedActiveTicket, so
                    // the smart-parking sheets keep their own selection.
                    isShowMultiStoryDetailSheet.value = true
                }
            )
        }
    )

    // Extension choices are built from parkingListItems. The sheet's actions are sent as events
    // through handleCommonStateEvents, and it has no local close callback.
    ModalSheet(
        isSheetOpen = isExtendParkingSheetVisible.value,
        onDismiss = { value ->
            isExtendParkingSheetVisible.value = value
        },
        shape = shape,
        elevation = 0.dp,
        backgroundColor = pure_white_color,
        sheetContent = {
            HideSoftKeyboardKeyboard()
            ExtendParkingBottomSheet(
                uiState.value.selectedActiveTicket,
                uiState.value.parkingListItems,
                { event -> viewModel.handleCommonStateEvents(event) },
                uiState.value
            )
        }
    )

    // Opened through OpenSheetThroughState from uiState.isVisiblePublicHolidaySheet. The
    // description appends afterHolidayParkingStartTime after a single space.
    ModalSheet(
        isSheetOpen = isVisiblePublicHolidaySheet.value,
        onDismiss = { value ->
            isVisiblePublicHolidaySheet.value = value
        },
        shape = shape,
        elevation = 0.dp,
        backgroundColor = pure_white_color,
        sheetContent = {
            HideSoftKeyboardKeyboard()
            val afterHolidayParkingStartTime = uiState.value.afterHolidayParkingStartTime
            val toGenericErrorSheetDataClass = GenericErrorSheetDataClass(
                title = stringResource(R.string.Parking_free_today_title),
                descriptionMessage = stringResource(R.string.Parking_free_today_desc) + " " + afterHolidayParkingStartTime,
                resIcon = R.drawable.holiday_bottomsheet_icon,
                leftActionKey = SearchParkingKeys.PublicHolidayYesClick.name,
                events = { event -> viewModel.handleCommonStateEvents(event) },
                leftActionTitle = stringResource(com.cysaria.common.R.string.common_yes),
                rightActionTitle = stringResource(com.cysaria.common.R.string.common_no),
                sheetTitleTextStyle = RtaOneTheme.typography.semiBoldHeading.copy(
                    color = color_1162DD,
                    fontSize = 12.sp
                ),
                sheetDescriptionTextStyle = RtaOneTheme.typography.bodyRegular.copy(
                    color = pure_black_color,
                    fontSize = 12.sp
                ),
                onRightActionClick = { isVisiblePublicHolidaySheet.value = false }
            )
            GenericErrorSheetWithActions(toGenericErrorSheetDataClass)
        }
    )

    // Opened from the payment sheet's day selector. Choosing a day closes this sheet locally and
    // sends the OnSelectWeekDay key as an event, which the view model handles.
    ModalSheet(
        isSheetOpen = isVisibleDayOfWeekSheet.value,
        onDismiss = { value ->
            isVisibleDayOfWeekSheet.value = value
        },
        shape = shape,
        elevation = 0.dp,
        backgroundColor = pure_white_color,
        sheetContent = {
            HideSoftKeyboardKeyboard()
            LazyColumnItem(
                days.toList(),
                { isVisibleDayOfWeekSheet.value = false },
                { event -> viewModel.handleCommonStateEvents(event) },
                SearchParkingKeys.OnSelectWeekDay.name
            )
        }
    )

    // Confirm sends ConfirmDisableAutoRenew through the shared event handler; cancel and dismiss
    // only clear the local flag.
    ModalSheet(
        isSheetOpen = isVisibleAutoRenewConfirmationSheet.value,
        onDismiss = { value ->
            isVisibleAutoRenewConfirmationSheet.value = value
        },
        shape = shape,
        elevation = 0.dp,
        backgroundColor = pure_white_color,
        sheetContent = {
            val toGenericErrorSheetDataClass = GenericErrorSheetDataClass(
                title = stringResource(R.string.Parking_enable_auto_renewal_off),
                descriptionMessage = stringResource(R.string.Parking_enable_auto_renewal_desc_off),
                resIcon = R.drawable.holiday_bottomsheet_icon,
                leftActionKey = SearchParkingKeys.ConfirmDisableAutoRenew.name,
                events = { event -> viewModel.handleCommonStateEvents(event) },
                leftActionTitle = stringResource(com.cysaria.common.R.string.common_confirm),
                rightActionTitle = stringResource(com.cysaria.common.R.string.common_cancel),
                sheetTitleTextStyle = RtaOneTheme.typography.semiBoldHeading.copy(
                    color = color_1162DD,
                    fontSize = 12.sp
                ),
                sheetDescriptionTextStyle = RtaOneTheme.typography.bodyRegular.copy(
                    color = pure_black_color,
                    fontSize = 12.sp
                ),
                onRightActionClick = { isVisibleAutoRenewConfirmationSheet.value = false },
                onDismiss = { isVisibleAutoRenewConfirmationSheet.value = false }
            )
            GenericErrorSheetWithActions(toGenericErrorSheetDataClass)
        }
    )

    // The right top-bar icon toggles this flag, and its selected state mirrors it. onDismiss acts
    // only on false, so a true value reported by the sheet never reopens it.
    ModalSheet(
        isSheetOpen = showWebViewSheet.value,
        onDismiss = { value ->
            if (!value) {
                showWebViewSheet.value = false
            }
        },
        isRoundedShape = true,
        shape = shape,
        elevation = 0.dp,
        backgroundColor = pure_white_color,
        sheetContent = {
            HideSoftKeyboardKeyboard()
        }
    )

    // This is the reverse of the OpenSheetThroughState calls: when the view model sets
    // dismissPaymentSheet, the payment sheet flag is cleared, and resetPaymentSheetState is the
    // reset passed with it.
    DismissSheetThroughState(
        { isPaymentSheetVisible.value = false },
        uiState.value.dismissPaymentSheet,
        { viewModel.resetPaymentSheetState() }
    )
    // The two remote error flags share one reset call.
    OpenSheetThroughState(
        { isErrorSheetVisible.value = true },
        uiState.value.isRemoteErrorSheetVisible,
        { viewModel.resetRemoteErrorState() }
    )
    OpenSheetThroughState(
        { isZoneFormatSheetVisible.value = true },
        uiState.value.isZoneFormatErrorSheetVisible,
        { viewModel.resetRemoteErrorState() }
    )
    // Without this bridge the holiday sheet could not open, since no local callback sets its flag.
    OpenSheetThroughState(
        { isVisiblePublicHolidaySheet.value = true },
        uiState.value.isVisiblePublicHolidaySheet,
        { viewModel.resetPublicHolidaySheetState() }
    )

    // The first callback closes the details and starts smartParkingCheckIn; the second closes them
    // and opens the cancel confirmation, which reads the same selectedActiveTicket.
    parkingReservedDetails(
        isShowSmartParkingResDetails.value,
        { value -> isShowSmartParkingResDetails.value = value },
        shape,
        uiState.value.selectedActiveTicket,
        uiState.value,
        {
            // The sheet closes before the check-in call. The success sheet opens later through
            // showSuccessfullyCheckInSpr.
            isShowSmartParkingResDetails.value = false
            viewModel.smartParkingCheckIn()
        },
        {
            isShowSmartParkingResDetails.value = false
            isShowSprCancelResSheet.value = true
        }
    )

    // Confirming cancellation calls smartParkingCheckOut with the selected ticket and true. The
    // plain checkout in showCheckoutConfirmation passes only the ticket.
    showConfirmationCancelSprSheet(
        isShowSprCancelResSheet.value,
        { value -> isShowSprCancelResSheet.value = value },
        shape,
        uiState.value.selectedActiveTicket,
        onConfirmAction = {
            isShowSprCancelResSheet.value = false
            viewModel.smartParkingCheckOut(uiState.value.selectedActiveTicket, true)
        },
        onCancel = { isShowSprCancelResSheet.value = false }
    )

    // Shown only through the showSuccessfullyCheckInSpr bridge below; it displays the selected
    // ticket.
    showCheckedInSheet(
        isShowSmartParkingCheckedInSheet.value,
        { value -> isShowSmartParkingCheckedInSheet.value = value },
        shape,
        uiState.value.selectedActiveTicket,
        onCancel = { isShowSmartParkingCheckedInSheet.value = false }
    )

    // Shows the selected ticket with uiState.checkoutResponse, and opens through the
    // showSuccessfullyCheckoutSpr bridge.
    showCheckedOutSheet(
        isShowSmartParkingCheckedOutSheet.value,
        { value -> isShowSmartParkingCheckedOutSheet.value = value },
        shape,
        uiState.value.selectedActiveTicket,
        onClose = { isShowSmartParkingCheckedOutSheet.value = false },
        checkoutResponse = uiState.value.checkoutResponse
    )

    // Receives the ticket in onClickCheckOut and closes before calling smartParkingCheckOut.
    showCheckoutConfirmation(
        isShowSmartParkingCheckedOutConfirmationSheet.value,
        { value -> isShowSmartParkingCheckedOutConfirmationSheet.value = value },
        shape,
        uiState.value.selectedActiveTicket,
        onClose = { isShowSmartParkingCheckedOutConfirmationSheet.value = false },
        onClickCheckOut = { ticket ->
            isShowSmartParkingCheckedOutConfirmationSheet.value = false
            viewModel.smartParkingCheckOut(ticket)
        }
    )

    // A null selectedPaymentOption is passed as an empty string and null coordinates as 0.0,
    // because this sheet takes non-null values. The recharge callback navigates away without
    // closing the sheet.
    showSmartParkingReservationPaymentSheet(
        isShowSmartParkingPaymentSheet.value,
        { value -> isShowSmartParkingPaymentSheet.value = value },
        shape,
        uiState.value.userVehiclesList,
        viewModel::handleCommonStateEvents,
        uiState.value.paymentOptionData,
        uiState.value.selectedPaymentOption ?: "",
        { },
        {
            // Closing first keeps the payment sheet from staying open while
            // smartParkingReservation runs.
            isShowSmartParkingPaymentSheet.value = false
            viewModel.smartParkingReservation()
        },
        uiState.value.selectedZoneCodeOfSpr,
        uiState.value.smartParkingZonesList,
        uiState.value.currentLatitude ?: 0.0,
        uiState.value.currentLongitude ?: 0.0,
        { zoneCode -> viewModel.changeFavoriteStatusSpr(zoneCode) },
        { navController.navigate(ParkingDirection.parkingRecharge.destination) }
    )

    // Each bridge below pairs a view-model flag with a local setter and its own reset call.
    OpenSheetThroughState(
        { isShowSmartParkingPaymentSheet.value = true },
        uiState.value.showSmartParkingPaymentSheet,
        { viewModel.resetSmartParkingReservationPaymentSheetState() }
    )
    OpenSheetThroughState(
        { isShowSmartParkingCheckedOutSheet.value = true },
        uiState.value.showSuccessfullyCheckoutSpr,
        { viewModel.resetSuccessfullyCheckoutSpr() }
    )
    // The checkout confirmation can open both from this flag and from the active-ticket sheet
    // callback.
    OpenSheetThroughState(
        { isShowSmartParkingCheckedOutConfirmationSheet.value = true },
        uiState.value.showCheckoutConfirmationSpr,
        { viewModel.resetCheckoutConfirmationSpr() }
    )
    OpenSheetThroughState(
        { isShowSmartParkingCheckedInSheet.value = true },
        uiState.value.showSuccessfullyCheckInSpr,
        { viewModel.resetCheckInConfirmationSpr() }
    )
    OpenSheetThroughState(
        { isShowSuccessFullyCancelSprSheet.value = true },
        uiState.value.isVisibleCancelledSprSheet,
        { viewModel.resetCancelledSprTicketStatus() }
    )

    // Opened only through isVisibleCancelledSprSheet; its close callback clears the local flag.
    showSuccessFullyCancelSprSheet(
        isShowSuccessFullyCancelSprSheet.value,
        { value -> isShowSuccessFullyCancelSprSheet.value = value },
        shape,
        uiState.value.selectedActiveTicket,
        { isShowSuccessFullyCancelSprSheet.value = false }
    )

    // multiStoryParkingHelper is nullable, so each helper action uses a safe call and does nothing
    // when it is null. When no zone is selected, defaultSortedMultiStoryInfo fills the details.
    ShowMultiStoryDetailSheet(
        isShowMultiStoryDetailSheet.value,
        { value -> isShowMultiStoryDetailSheet.value = value },
        shape,
        { isShowMultiStoryDetailSheet.value = false },
        { viewModel.multiStoryParkingHelper?.navigateToPaymentSummary() },
        uiState.value.selectedMSCPTicket,
        uiState.value.selectedMultiStoryZone?.toSortedMultiStoryInfo() ?: defaultSortedMultiStoryInfo,
        uiState.value.currentLatitude,
        uiState.value.currentLongitude,
        uiState.value.paymentOptionData,
        // active ticket of the currently selected multi-story zone, if any
        uiState.value.multiStoryActiveTicketList.firstOrNull {
            // Takes the first active ticket whose zoneId equals the selected zone's. If none
            // matches, getDummyMultiStoryResponse is passed instead, so the sheet always receives
            // a non-null ticket.
            it.zoneId == uiState.value.selectedMultiStoryZone?.zoneId
        } ?: getDummyMultiStoryResponse(),
        uiState.value.autoPaymentDeductionEnabledMSCP,
        { enabled -> viewModel.multiStoryParkingHelper?.toggleAutoPayment(enabled) },
        {
            // Closes the sheet before navigating, so it is not still open when the user comes
            // back.
            isShowMultiStoryDetailSheet.value = false
            viewModel.multiStoryParkingHelper?.navigateToParkingTopUp()
        },
        {
            isShowMultiStoryDetailSheet.value = false
            viewModel.multiStoryParkingHelper?.navigateToManageVehicle()
        },
        {
            // The detail sheet stays open here while the external-app sheet opens above it, unlike
            // the top-up and vehicle actions, which close it.
            viewModel.multiStoryParkingHelper?.onClickedDirection()
            isExternalAppSheetVisible.value = true
        }
    )
}
