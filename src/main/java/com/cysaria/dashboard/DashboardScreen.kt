/*
 * Renders the home dashboard and hosts every bottom sheet it can open. DashboardScreen collects
 * the view model's state, hands it the nav controller once, and keeps one saveable visibility flag
 * per sheet; the content and the sheets both read and write those flags. Under a loader and
 * pull-to-refresh it shows the logged-in content or GuestUserContent, chosen by the state's user
 * type. Flags raised by the view model reach the sheets through OpenSheetThroughState calls, each
 * paired with a reset call on the view model. ForYourActionScreen puts street, smart and
 * multi-story tickets in one row, and WhatsNewContent and PartnerLocationsContent build the news
 * and partner sections.
 */
package com.cysaria.dashboard

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.bottomsheet.OpenSheetThroughState
import com.cysaria.common.cache.UserType
import com.cysaria.common.cards.MostPopularServiceLazyRow
import com.cysaria.common.cards.NavigateToGoogleMapSheet
import com.cysaria.common.cards.ReportAndChannelLazyRow
import com.cysaria.common.components.DashboardTitleComponent
import com.cysaria.common.components.GenericErrorSheetDataClass
import com.cysaria.common.components.GenericErrorSheetWithActions
import com.cysaria.common.components.GenericSearchBar
import com.cysaria.common.components.alertdialog.TitledAlertDialog
import com.cysaria.common.components.customloader.CustomLoaderComponent
import com.cysaria.common.components.data.SearchBarData
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.dao.ActiveTicketMultiStoryResponse
import com.cysaria.common.dao.ActiveTicketResponse
import com.cysaria.common.dao.dummyActiveTicket
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.DashboardModuleEventKeys
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.HideSoftKeyboardKeyboard
import com.cysaria.common.utils.checkParkingExpired
import com.cysaria.dashboard.common.ExtendParkingBottomSheet
import com.cysaria.dashboard.common.MultiStoryActionCard
import com.cysaria.dashboard.data.getNewsDataList

/**
 * The home dashboard (MainActivity's start after the splash): the logged-in content with its
 * tickets, cards, services, news, reports, partner locations and channels, or the guest content;
 * pull to refresh reloads it; the parking and smart-parking sheets open from the cards or from the
 * state flags that the view model raises.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DashboardScreen(viewModel: DashboardViewModel, navController: NavController) {
    // Held as a State and read as uiState.value inside the lambdas below, so a callback sees the
    // state at the time it runs rather than the state when it was composed.
    val uiState = viewModel.uiState.collectAsState()

    // Keyed on Unit, so the controller is handed over once for the life of this composition; a
    // later navController instance would not reach the view model.
    LaunchedEffect(Unit) {
        viewModel.setController(navController)
    }

    // rememberSaveable keeps these flags across configuration changes, so an open sheet reopens
    // after rotation. openDialog below uses plain remember and is lost instead.
    val isExtendParkingSheetVisible = rememberSaveable(init = ExtendParkingSheetVisibleState)
    val isExternalAppSheetVisible = rememberSaveable(init = ExternalAppSheetVisibleState)
    val isErrorSheetVisible = rememberSaveable(init = ErrorSheetVisibleState)
    val isVisiblePublicHolidaySheet = rememberSaveable(init = PublicHolidaySheetVisibleState)
    val isVisibleAutoRenewConfirmationSheet =
        rememberSaveable(init = AutoRenewConfirmationSheetVisibleState)
    val isShowSmartParkingResDetails = rememberSaveable(init = SmartParkingResDetailsVisibleState)
    val isShowSprCancelResSheet = rememberSaveable(init = SprCancelResSheetVisibleState)
    val isShowSuccessFullyCancelSprSheet =
        rememberSaveable(init = SuccessFullyCancelSprSheetVisibleState)
    val isShowSmartParkingCheckedInSheet =
        rememberSaveable(init = SmartParkingCheckedInSheetVisibleState)
    val isShowSmartParkingCheckedOutSheet =
        rememberSaveable(init = SmartParkingCheckedOutSheetVisibleState)
    val isShowSmartParkingCheckedOutConfirmationSheet =
        rememberSaveable(init = SmartParkingCheckedOutConfirmationSheetVisibleState)
    val isShowMultiStoryDetailSheet = rememberSaveable(init = MultiStoryDetailSheetVisibleState)
    // The "coming soon" notice of the services row.
    val openDialog = remember { mutableStateOf(false) }

    // Only the top corners are rounded. Every sheet in this screen shares this shape.
    val shape = RoundedCornerShape(20.dp, 20.dp, 0.dp, 0.dp)
    val context = LocalContext.current
    // The same state object goes to PullToRefreshBox and to LoggedInUserRefreshContent, so both
    // work on one gesture.
    val refreshState = rememberPullToRefreshState()

    // The coming-soon dialog shows while the flag is true and clears it on dismiss. The flag is
    // handed to the services rows of both the logged-in and guest content.
    if (openDialog.value) {
        TitledAlertDialog(
            title = stringResource(com.cysaria.common.R.string.common_coming_soon),
            onDismiss = { openDialog.value = false }
        )
    }

    // Built once per composition and shared by the ticket cards and the extend-parking sheet, so
    // both open the same auto-renew confirmation sheet.
    val openAutoRenewSheet = OpenAutoRenewConfirmationSheetAction(isVisibleAutoRenewConfirmationSheet)
    CustomLoaderComponent(showLoader = uiState.value.loader) {
        // isRefreshing is fixed to false, so this screen never holds the pull indicator in a
        // refreshing state. A pull only calls refreshData, and any visible loading comes from the
        // loader wrapper.
        PullToRefreshBox(
            isRefreshing = false,
            onRefresh = { viewModel.refreshData() },
            state = refreshState
        ) {
            // The user type is compared as a string to the enum's name. Any other value, including
            // null, falls through to the guest content.
            if (uiState.value.usertType == UserType.LOGGED_IN.name) {
                // The action is built and then invoked at once. Check-in and reserve both select
                // the ticket and open the reservation-details sheet. Checkout selects it and opens
                // the confirmation sheet. A multi-story checkout navigates straight to the summary
                // without a sheet.
                LoggedInUserRefreshContent(
                    refreshState = refreshState,
                    state = uiState.value,
                    viewModel = viewModel,
                    extendTicketAction = { isExtendParkingSheetVisible.value = true },
                    openNavigationSheet = {
                        uiState.value.selectedActiveTicket?.let {
                            // Runs only when a ticket is selected, so with no selection a tap on
                            // the navigation control does nothing. The built action gets the
                            // common handler and a callback that opens the navigation-app sheet.
                            ForYourActionScreenOpenNavigation(
                                it,
                                viewModel::handleCommonEventListener
                            ) { isExternalAppSheetVisible.value = true }()
                        }
                    },
                    openDialog = openDialog,
                    openAutoRenewSheet = openAutoRenewSheet,
                    onClickCheckIn = { ticket ->
                        viewModel.selectedSmartParkingActiveTicket(ticket)
                        isShowSmartParkingResDetails.value = true
                    },
                    onClickCheckOut = { ticket ->
                        viewModel.selectedSmartParkingActiveTicket(ticket)
                        isShowSmartParkingCheckedOutConfirmationSheet.value = true
                    },
                    onReserveSpr = { ticket ->
                        viewModel.selectedSmartParkingActiveTicket(ticket)
                        isShowSmartParkingResDetails.value = true
                    },
                    onClickCheckOutMsp = { ticket -> viewModel.navigateToParkingSummary(ticket) }
                )()
            } else {
                GuestUserContent(viewModel, openDialog)
            }
        }
    }

    // The sheet body depends on the selected ticket. If the sheet is visible while nothing is
    // selected, it renders empty.
    ModalSheet(
        isSheetVisible = isExtendParkingSheetVisible.value,
        onVisibilityChange = { isExtendParkingSheetVisible.value = it },
        shape = shape,
        containerColor = pure_white_color
    ) {
        // Called at the top of this sheet's content, as in the next three sheets. The auto-renew
        // sheet does not call it.
        HideSoftKeyboardKeyboard()
        uiState.value.selectedActiveTicket?.let { ticket ->
            ExtendParkingBottomSheet(
                difference = uiState.value.differenceTime,
                ticketInfo = ticket,
                events = viewModel::handleCommonEventListener,
                extendHour = uiState.value.activeTicketExtendHour,
                onDismiss = CloseExtendParkingSheetAction(isExtendParkingSheetVisible),
                openAutoRenewSheet = openAutoRenewSheet
            )
        }
    }

    ModalSheet(
        isSheetVisible = isExternalAppSheetVisible.value,
        onVisibilityChange = { isExternalAppSheetVisible.value = it },
        shape = shape,
        containerColor = pure_white_color
    ) {
        HideSoftKeyboardKeyboard()
        // OpenNavigationAction receives the State itself rather than its value, so it reads the
        // current selection when the user picks an app.
        NavigateToGoogleMapSheet(
            OpenPlayStoreAction(context),
            OpenNavigationAction(context, uiState),
            com.cysaria.common.R.string.parking_select_nav_app
        )
    }

    // Shows the API error text from the state. Dismiss, left and right actions all just close the
    // sheet, and no action key is set for the listener.
    ModalSheet(
        isSheetVisible = isErrorSheetVisible.value,
        onVisibilityChange = { isErrorSheetVisible.value = it },
        shape = shape,
        containerColor = pure_white_color
    ) {
        HideSoftKeyboardKeyboard()
        GenericErrorSheetWithActions(
            GenericErrorSheetDataClass(
                title = stringResource(com.cysaria.common.R.string.common_something_wrong),
                descriptionMessage = uiState.value.errorApi,
                events = ErrorSheetEventListener(viewModel),
                onDismiss = { isErrorSheetVisible.value = false },
                onLeftActionClick = { isErrorSheetVisible.value = false },
                onRightActionClick = { isErrorSheetVisible.value = false }
            )
        )
    }

    // The description is the fixed text, one space, then afterHolidayParkingStartTime. The Yes key
    // goes to the event listener and has no local close handler here. No and dismiss only close
    // the sheet.
    ModalSheet(
        isSheetVisible = isVisiblePublicHolidaySheet.value,
        onVisibilityChange = { isVisiblePublicHolidaySheet.value = it },
        shape = shape,
        containerColor = pure_white_color
    ) {
        HideSoftKeyboardKeyboard()
        GenericErrorSheetWithActions(
            GenericErrorSheetDataClass(
                title = stringResource(R.string.Parking_free_today_title),
                descriptionMessage = stringResource(R.string.Parking_free_today_desc) + " " +
                        uiState.value.afterHolidayParkingStartTime,
                resIcon = com.cysaria.common.R.drawable.holiday_bottomsheet_icon,
                leftActionKey = DashboardModuleEventKeys.PublicHolidayYesClick.name,
                events = PublicHolidaySheetEventListener(viewModel),
                leftActionTitle = stringResource(com.cysaria.common.R.string.common_yes),
                rightActionTitle = stringResource(com.cysaria.common.R.string.common_no),
                onRightActionClick = { isVisiblePublicHolidaySheet.value = false },
                onDismiss = { isVisiblePublicHolidaySheet.value = false }
            )
        )
    }

    // Confirm sends ConfirmDisableAutoRenew through AutoRenewConfirmationSheetEventListener, which
    // forwards it to handleCommonEventListener. Confirm, cancel and dismiss each get their own
    // action object on the same visibility flag.
    ModalSheet(
        isSheetVisible = isVisibleAutoRenewConfirmationSheet.value,
        onVisibilityChange = { isVisibleAutoRenewConfirmationSheet.value = it },
        shape = shape,
        containerColor = pure_white_color
    ) {
        GenericErrorSheetWithActions(
            GenericErrorSheetDataClass(
                title = stringResource(R.string.Parking_enable_auto_renewal_off),
                descriptionMessage = stringResource(R.string.Parking_enable_auto_renewal_desc_off),
                resIcon = com.cysaria.common.R.drawable.holiday_bottomsheet_icon,
                leftActionKey = DashboardModuleEventKeys.ConfirmDisableAutoRenew.name,
                events = AutoRenewConfirmationSheetEventListener(viewModel),
                leftActionTitle = stringResource(com.cysaria.common.R.string.common_confirm),
                rightActionTitle = stringResource(com.cysaria.common.R.string.common_cancel),
                onLeftActionClick = DismissAutoRenewSheetOnConfirm(isVisibleAutoRenewConfirmationSheet),
                onRightActionClick = DismissAutoRenewSheetOnCancel(isVisibleAutoRenewConfirmationSheet),
                onDismiss = DismissAutoRenewSheetOnDismiss(isVisibleAutoRenewConfirmationSheet)
            )
        )
    }

    // The view model raises isRemoteErrorSheetVisible. The local opener shows the sheet, and
    // resetRemoteErrorState is handed over as the paired reset.
    OpenSheetThroughState(
        { isErrorSheetVisible.value = true },
        uiState.value.isRemoteErrorSheetVisible,
        { viewModel.resetRemoteErrorState() }
    )
    OpenSheetThroughState(
        { isVisiblePublicHolidaySheet.value = true },
        uiState.value.isVisiblePublicHolidaySheet,
        { viewModel.resetPublicHolidaySheetState() }
    )

    // With no selection, the sheet is given dummyActiveTicket so it always has a ticket to show.
    // Check-in closes this sheet before calling smartParkingCheckIn on the view model.
    parkingReservedDetails(
        isShowSmartParkingResDetails.value,
        { isShowSmartParkingResDetails.value = it },
        shape,
        uiState.value.selectedActiveTicket ?: dummyActiveTicket,
        uiState.value,
        {
            isShowSmartParkingResDetails.value = false
            viewModel.smartParkingCheckIn()
        },
        {
            // Closing the details before opening the cancel sheet means the two are never both set
            // within this handler.
            isShowSmartParkingResDetails.value = false
            isShowSprCancelResSheet.value = true
        }
    )

    // The dummy fallback is only for display. The confirm action calls smartParkingCheckOut with
    // true only when a real ticket is selected, so confirming with no selection just closes the
    // sheet.
    showConfirmationCancelSprSheet(
        isShowSprCancelResSheet.value,
        { isShowSprCancelResSheet.value = it },
        shape,
        uiState.value.selectedActiveTicket ?: dummyActiveTicket,
        onConfirmAction = {
            isShowSprCancelResSheet.value = false
            uiState.value.selectedActiveTicket?.let { viewModel.smartParkingCheckOut(it, true) }
        },
        onCancel = { isShowSprCancelResSheet.value = false }
    )

    // Result sheet after a successful check-in. It is opened by the showSuccessfullyCheckInSpr
    // pairing further down.
    showCheckedInSheet(
        isShowSmartParkingCheckedInSheet.value,
        { isShowSmartParkingCheckedInSheet.value = it },
        shape,
        uiState.value.selectedActiveTicket ?: dummyActiveTicket,
        uiState.value,
        onCancel = { isShowSmartParkingCheckedInSheet.value = false }
    )

    // Result sheet after a checkout, given the view model's checkoutResponse. It is opened by the
    // showSuccessfullyCheckoutSpr pairing below.
    showCheckedOutSheet(
        isShowSmartParkingCheckedOutSheet.value,
        { isShowSmartParkingCheckedOutSheet.value = it },
        shape,
        uiState.value.selectedActiveTicket ?: dummyActiveTicket,
        uiState.value,
        onClose = { isShowSmartParkingCheckedOutSheet.value = false },
        checkoutResponse = uiState.value.checkoutResponse
    )

    // The checkout call uses the ticket the sheet passes back rather than reading the selection
    // again.
    showCheckoutConfirmation(
        isShowSmartParkingCheckedOutConfirmationSheet.value,
        { isShowSmartParkingCheckedOutConfirmationSheet.value = it },
        shape,
        uiState.value.selectedActiveTicket ?: dummyActiveTicket,
        onClose = { isShowSmartParkingCheckedOutConfirmationSheet.value = false },
        onClickCheckOut = { ticket ->
            isShowSmartParkingCheckedOutConfirmationSheet.value = false
            viewModel.smartParkingCheckOut(ticket)
        }
    )

    // Confirms a cancelled reservation. It is opened through isVisibleCancelledSprSheet below.
    showSuccessFullyCancelSprSheet(
        isShowSuccessFullyCancelSprSheet.value,
        { isShowSuccessFullyCancelSprSheet.value = it },
        shape,
        uiState.value.selectedActiveTicket ?: dummyActiveTicket,
        { isShowSuccessFullyCancelSprSheet.value = false }
    )

    ShowMultiStoryDetailSheet(
        isShowMultiStoryDetailSheet.value,
        { isShowMultiStoryDetailSheet.value = it },
        shape,
        { isShowMultiStoryDetailSheet.value = false },
        DashboardScreenNoOpAction
    )

    // These three pairings open the checkout-result, check-in-result and cancellation sheets from
    // view-model flags, each handing over its own reset call.
    OpenSheetThroughState(
        { isShowSmartParkingCheckedOutSheet.value = true },
        uiState.value.showSuccessfullyCheckoutSpr,
        { viewModel.resetSuccessfullyCheckoutSpr() }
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
}

/**
 * The dashboard of a guest: search, the guest's services, reports (which ask for a login) and
 * channels.
 */
@Composable
private fun GuestUserContent(viewModel: DashboardViewModel, openDialog: MutableState<Boolean>) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(start = 16.dp, end = 15.dp, bottom = 25.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Any focus gained inside the search bar navigates to the search screen as a guest, so the
        // bar acts as an entry point rather than an input here.
        Box(modifier = Modifier.onFocusChanged { if (it.hasFocus) viewModel.navigateToSearchScreen(isGuestUser = true) }) {
            // searchValue is read straight from viewModel.uiState.value, not from a collected
            // state. Compose does not observe it, so the placeholder updates only when this
            // content recomposes for another reason.
            GenericSearchBar(
                data = SearchBarData(
                    containerVerticalMargin = 0,
                    borderColor = RtaOneTheme.colors.pureWhiteColor,
                    textStyle = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp),
                    placeHolderText = viewModel.uiState.value.searchValue,
                    searchbarHeight = 40
                )
            )
        }
        DashboardTitleComponent(
            containerModifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp),
            title = stringResource(id = R.string.home_services_section_title)
        )
        // The guest's service list gets the shared dialog flag, so an unavailable service can show
        // the coming-soon notice.
        MostPopularServiceLazyRow(viewModel.mostUsedServicesForGuestUser, openDialog)
        WhatsNewContent(viewModel)
        DashboardTitleComponent(
            containerModifier = Modifier
                .fillMaxWidth()
                .padding(top = 32.dp),
            title = stringResource(id = R.string.home_reports_section_title)
        )
        ReportAndChannelLazyRow(
            cardData = viewModel.reportsOrSuggestionList,
            events = viewModel::handleCommonEventListener
        )
        PartnerLocationsContent(viewModel)
        DashboardTitleComponent(
            containerModifier = Modifier
                .fillMaxWidth()
                .padding(top = 32.dp),
            title = stringResource(id = R.string.home_channels_section_title)
        )
        // The same row component as reports, with isChannels set to true. Both rows send their
        // clicks to the common handler.
        ReportAndChannelLazyRow(
            cardData = viewModel.channelsList,
            events = viewModel::handleCommonEventListener,
            isChannels = true
        )
    }
}

/**
 * "For your action": the user's parking tickets (street and smart parking) and multi-story
 * tickets, side by side. A street ticket is active until its expiry, on the server's clock
 * (differenceTime is the device's offset from it).
 */
@Composable
fun ForYourActionScreen(
    differenceTime: String?,
    itemList: List<ActiveTicketResponse>,
    viewModel: DashboardViewModel,
    extendTicketAction: () -> Unit,
    openNavigationSheet: () -> Unit,
    openDialog: MutableState<Boolean>,
    openAutoRenewSheet: () -> Unit,
    onClickCheckIn: (ActiveTicketResponse) -> Unit,
    onClickCheckOut: (ActiveTicketResponse) -> Unit,
    onReserveSpr: (ActiveTicketResponse) -> Unit,
    multiStoryActiveTicketList: List<ActiveTicketMultiStoryResponse>,
    onClickCheckOutMsp: (ActiveTicketMultiStoryResponse) -> Unit
) {
    DashboardTitleComponent(
        containerModifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp),
        title = stringResource(id = R.string.home_actions)
    )
    // Street and smart tickets come first, then multi-story tickets, each wrapped in ListItem so
    // one LazyRow can hold both kinds. With both lists empty the row is empty, but the title still
    // shows.
    val items: List<ListItem> = itemList.map { ListItem.TicketInfo(it) } +
            multiStoryActiveTicketList.map { ListItem.MspActiveTicket(it) }
    LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        items(items) { item ->
            when (item) {
                is ListItem.TicketInfo -> Card(
                    shape = RoundedCornerShape(6.dp),
                    backgroundColor = pure_white_color
                ) {
                    // A smart-parking ticket always counts as active. Any other ticket is active
                    // until checkParkingExpired reports its expiry passed, with a null
                    // differenceTime passed as an empty string. A smart ticket whose expiry is
                    // past is therefore still active. Card events go to handleDashboardEvent, not
                    // the common handler.
                    ForYourActionTicketContent(
                        item = item.data,
                        isActive = item.data.isSmartParking ||
                                !checkParkingExpired(item.data.expiryTime, differenceTime ?: ""),
                        events = viewModel::handleDashboardEvent,
                        openNavigationSheet = openNavigationSheet,
                        extendTicketAction = extendTicketAction,
                        viewModel = viewModel,
                        differenceTime = differenceTime,
                        onClickCheckIn = onClickCheckIn,
                        onClickCheckOut = onClickCheckOut,
                        onReserveSpr = onReserveSpr,
                        openAutoRenewSheet = openAutoRenewSheet
                    )()
                }

                is ListItem.MspActiveTicket -> MultiStoryActionCard(item.data, onClickCheckOutMsp)
            }
        }
    }
}

/**
 * The news carousel (getNewsDataList): each banner in the app's language; a banner that names an
 * action sends it to the view model (the first opens "suggest a route").
 */
@Composable
fun WhatsNewContent(viewModel: DashboardViewModel) {
    DashboardTitleComponent(
        containerModifier = Modifier
            .fillMaxWidth()
            .padding(top = 32.dp),
        title = stringResource(id = R.string.home_news_section_title)
    )
    // Any right-to-left layout counts as Arabic here and selects each banner's imageAr.
    val isArabic = LocalLayoutDirection.current == LayoutDirection.Rtl
    LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // getNewsDataList is called whenever this row's content recomposes.
        items(getNewsDataList()) { news ->
            Image(
                painter = painterResource(id = if (isArabic) news.imageAr else news.image),
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .width(300.dp)
                    .height(150.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .noRippleClickable {
                        // A banner with a null or empty action name does nothing on tap. Any other
                        // name is sent as a click event under that name.
                        if (!news.actionName.isNullOrEmpty()) {
                            viewModel.handleCommonEventListener(
                                CommonEvent.ComponentClickedEvent(news.actionName)
                            )
                        }
                    }
            )
        }
    }
}

/**
 * The partner-locations card: RTA centres and partners on a map (the RTA locations screen).
 */
@Composable
fun PartnerLocationsContent(viewModel: DashboardViewModel) {
    DashboardTitleComponent(
        containerModifier = Modifier
            .fillMaxWidth()
            .padding(top = 32.dp),
        title = stringResource(id = R.string.home_partners_section_title)
    )
    // The whole card, image and text, is one click target with no ripple, leading to the RTA
    // locations screen.
    Card(
        shape = RoundedCornerShape(8.dp),
        backgroundColor = pure_white_color,
        modifier = Modifier
            .fillMaxWidth()
            .noRippleClickable { viewModel.navigateToRtaLocations() }
    ) {
        Column {
            Image(
                painter = painterResource(id = R.drawable.map_img),
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(120.dp)
            )
            Text(
                text = stringResource(id = R.string.home_parters_location_desc),
                style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp),
                modifier = Modifier.padding(12.dp)
            )
        }
    }
}
