/*
 * Builds the parking history screen: a tab bar, a filter area and, below it, the list that belongs
 * to the selected history type, with top-up, activity and multi-storey detail bottom sheets on
 * top. All data comes from ParkingHistoryViewModel.uiState, and taps on rows or tabs are passed
 * back to the view model rather than changing the screen directly. A detail sheet opens only when
 * a flag in uiState turns true: OpenErrorSheet copies that flag into a local saveable flag and
 * then calls the view model's reset. The row composables below are shared by the tab content, and
 * each one forwards its clicks and checkbox changes to the view model.
 */
package com.cysaria.transaction_history.parking

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.components.customloader.CustomLoaderComponent
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.dao.arguments.FiltersBackStackEntry
import com.cysaria.common.ui.theme.*
import com.cysaria.common.utils.HideSoftKeyboardKeyboard
import com.cysaria.common.utils.getParkingHistoryFormatDateString
import com.cysaria.transaction_history.R
import com.cysaria.transaction_history.dao.ParkingActivity
import com.cysaria.transaction_history.dao.ParkingTopup
import com.cysaria.transaction_history.parking.filter.ParkingHistoryTypeTabs

/**
 * Draws the whole screen, starting with hooking the view model to navigation once. It turns three
 * one-shot uiState flags into local sheet flags, puts the lists under a loader, and picks the list
 * body from uiState.parkingHistoryType.
 */
@Composable
fun ParkingHistoryScreen(
    viewModel: ParkingHistoryViewModel,
    navController: NavController,
    navBackStackEntry: NavBackStackEntry,
) {
    // This is kept as a State object rather than a read value, so the tab handlers and the filter
    // content that receive it read the latest value whenever they run, not a copy taken at this
    // composition.
    val uiState = viewModel.uiState.collectAsState()
    // This is a bound reference to the view model's handleEvents. The tab and filter callbacks are
    // called on it as receiver, so they all act on this same view model.
    val uiEvents = viewModel::handleEvents

    val configuration = LocalConfiguration.current
    // Lists get 70% of the screen height in dp, truncated to a whole number, so a 800 dp tall
    // screen gives 560 dp and a 731 dp screen gives 511 dp.
    val maxHeight = configuration.screenHeightDp * 0.70f
    val heightList = maxHeight.toInt().dp
    // The sheet visibility flags use rememberSaveable, so an open sheet stays open across a
    // configuration change such as rotation, even though the uiState flag that opened it may
    // already have been reset.
    var isDetailsBottomSheetVisible by rememberSaveable {
        mutableStateOf(false)
    }
    var isDetailsActivityBottomSheetVisible by rememberSaveable {
        mutableStateOf(false)
    }
    var showDetailSheetOfMSCP by rememberSaveable {
        mutableStateOf(false)
    }
    val cornerRadius = 20.dp
    val sheetShape =
        RoundedCornerShape(
            topStart = cornerRadius,
            topEnd = cornerRadius,
            bottomEnd = 0.dp,
            bottomStart = 0.dp
        )
    val context = LocalContext.current
    // initialized uses plain remember, so it goes back to false when the screen is recreated, and
    // setController then runs again with the filters saved in the back stack entry at that time.
    var initialized by remember { mutableStateOf(false) }
    // The effect is keyed on initialized. The first run, with false, does the setup and sets the
    // flag to true, which relaunches the effect. That second run finds true and does nothing, so
    // setup happens once per composition lifetime.
    LaunchedEffect(initialized) {
        if (!initialized) {
            // Reads the filter result that another destination stored under "filterBackStackKey"
            // in this entry's savedStateHandle. It is null when nothing was stored, and that null
            // is passed on to setController as is.
            val filterResult =
                navBackStackEntry.savedStateHandle.get<FiltersBackStackEntry>(
                    "filterBackStackKey",
                )
            viewModel.setController(
                navController,
                filterResult
            )
            initialized = true
        }
    }
    // Each of these three calls links one uiState flag to one local sheet flag. Top-up details use
    // isDetailsTopupClicked, activity details use isDetailActivityClicked, and multi-storey
    // details use showDetailSheetOfMSCP. All three pass resetRemoteErrorState as the reset.
    OpenErrorSheet(
        openSheet = {
            isDetailsBottomSheetVisible = true
        },
        isVisible = uiState.value.isDetailsTopupClicked,
        reset = {
            viewModel.resetRemoteErrorState()
        }
    )
    OpenErrorSheet(
        openSheet = {
            isDetailsActivityBottomSheetVisible = true
        },
        isVisible = uiState.value.isDetailActivityClicked,
        reset = {
            viewModel.resetRemoteErrorState()
        }
    )
    OpenErrorSheet(
        openSheet = {
            showDetailSheetOfMSCP = true
        },
        isVisible = uiState.value.showDetailSheetOfMSCP,
        reset = {
            viewModel.resetRemoteErrorState()
        }
    )
    // Each ModalSheet shows while its local flag is true. onBottomSheetToggle writes the sheet's
    // reported state back into that flag, so a swipe or dismiss closes the sheet and it stays
    // closed until the matching uiState flag turns true again.
    ModalSheet(
        showBottomSheet = isDetailsActivityBottomSheetVisible,
        onBottomSheetToggle = {
            isDetailsActivityBottomSheetVisible = it
        },
        isSwipeEnabled = true,
        sheetShape = sheetShape,
        sheetBackgroundColor = pure_white_color,
    ) {
        HideSoftKeyboardKeyboard()
        // When parkingActivityItem is null, an empty ParkingActivity() is shown instead, so the
        // sheet never gets a null item. The top-up sheet below falls back to ParkingTopup() in the
        // same way.
        ParkingTicketDetailsScreen(uiState.value.parkingActivityItem ?: ParkingActivity())
    }
    ModalSheet(
        showBottomSheet = showDetailSheetOfMSCP,
        onBottomSheetToggle = {
            showDetailSheetOfMSCP = it
        },
        isSwipeEnabled = true,
        sheetShape = sheetShape,
        sheetBackgroundColor = pure_white_color,
    ) {
        HideSoftKeyboardKeyboard()
        // Unlike the other two sheets, selectedMSCP is passed with no default, so
        // MultiStoryTicketDetailsScreen receives whatever the state holds.
        MultiStoryTicketDetailsScreen(uiState.value.selectedMSCP)
    }
    ModalSheet(
        showBottomSheet = isDetailsBottomSheetVisible,
        onBottomSheetToggle = {
            isDetailsBottomSheetVisible = it
        },
        isSwipeEnabled = true,
        sheetShape = sheetShape,
        sheetBackgroundColor = pure_white_color,
    ) {
        HideSoftKeyboardKeyboard()
        ParkingTopupDetailsScreen(uiState.value.parkingItem ?: ParkingTopup())
    }
    // The loader wraps the tabs, filters and lists, and uiState.loading decides whether it shows.
    // The detail sheets are declared outside it.
    CustomLoaderComponent(
        modifier =
            Modifier.background(Color.Transparent),
        showLoader = uiState.value.loading,
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            Box(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .background(Color.White)
            ) {
                // The activity and top-up tabs go through the handleEvents receiver with the
                // uiState holder. The multi-storey tab calls a top-level handler with the view
                // model. parkingHistoryType decides which tab is marked as selected.
                ParkingHistoryTypeTabs(
                    onClickActivity = { uiEvents.onFirstTypeClick(uiState) },
                    onClickTopUp = { uiEvents.onSecondTypeClick(uiState) },
                    onClickMultiStory = { onThirdTypeClick(viewModel) },
                    parkingHistoryType = uiState.value.parkingHistoryType
                )
            }
            // The visibility here is fixed to true, so the filter content is always composed above
            // the list, whichever tab is active.
            AnimatedVisibility(true) {
                parkingFiltersContent(
                    state = uiState,
                    actions = uiEvents,
                    viewModel = viewModel,
                    context = context,
                )
            }
            Column {
                // Only the branch for the current type is composed, so changing tabs removes the
                // old list from composition. Any other value of parkingHistoryType shows tabs and
                // filters with no list below.
                when (uiState.value.parkingHistoryType) {
                    ParkingHistoryTypes.TopUp -> {
                        AnimatedVisibility(
                            true,
                        ) {
                            topUpTabContent(
                                viewModel = viewModel,
                                heightList = heightList
                            )
                        }
                    }

                    ParkingHistoryTypes.Activity -> {
                        AnimatedVisibility(
                            true,
                        ) {
                            activityTabContent(
                                viewModel = viewModel,
                                heightList = heightList
                            )
                        }
                    }

                    ParkingHistoryTypes.MultiStory -> {
                        AnimatedVisibility(
                            true,
                        ) {
                            multiStoryTabContent(
                                heightList = heightList, uiState, viewModel
                            )
                        }
                    }

                    else -> Unit
                }
            }
        }
    }
}

/**
 * Shows a formatted message next to the plate text in bold on one row. Both texts turn off font
 * padding so their 10 dp top offsets line up.
 */
@Composable
fun ShowPlateInformation(
    days: Int,
    plateInformation: String
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The message is the info_vehicle_history_title resource with days filled into its format
        // specifier. Because String.format uses the default locale, the number follows the
        // device's digit format.
        val message =
            String.format(
                stringResource(
                    com.cysaria.transaction_history.R.string.info_vehicle_history_title
                ),
                days
            )

        Text(
            modifier =
                Modifier.padding(top = 10.dp),
            text = message,
            fontSize = 12.sp,
            style =
                RtaOneTheme.typography.headingTwoRegular
                    .copy(
                        platformStyle = PlatformTextStyle(includeFontPadding = false)
                    )
        )
        Text(
            modifier =
                Modifier.padding(start = 5.dp, top = 10.dp),
            text = plateInformation,
            fontSize = 12.sp,
            style =
                RtaOneTheme.typography.body1Bold
                    .copy(
                        platformStyle = PlatformTextStyle(includeFontPadding = false)
                    )
        )
    }
}

/**
 * Shows the top-up history as a lazy list with one ParkingTopupItem per entry. When the list is
 * empty it shows a tinted card with the empty-transactions message instead, so a blank area is
 * never left.
 */
@Composable
fun ParkingTransactionList(
    topupHistoryList: List<ParkingTopup>,
    viewModel: ParkingHistoryViewModel
) {
    if (topupHistoryList.isNotEmpty()) {
        LazyColumn(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
        ) {
            items(topupHistoryList) { item ->
                ParkingTopupItem(item, viewModel)
            }
        }
    } else {
        // The empty-state card is padded on the top and sides only, which keeps it inset from the
        // screen edges under the filters.
        Card(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp),
            shape = RoundedCornerShape(6.dp),
            backgroundColor = color_E8E8F4
        ) {
            emptyTransactionsContent()
        }
    }
}

/**
 * This works like ParkingTransactionList but for activity entries: one ParkingActivityItem per
 * element, or a card with emptyActivityContent when the list is empty.
 */
@Composable
fun ParkingActivityTransactionList(
    topupHistoryList: List<ParkingActivity>,
    viewModel: ParkingHistoryViewModel
) {
    if (topupHistoryList.isNotEmpty()) {
        LazyColumn(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
        ) {
            items(topupHistoryList) { item ->
                ParkingActivityItem(item, viewModel)
            }
        }
    } else {
        Card(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp),
            shape = RoundedCornerShape(6.dp),
            backgroundColor = color_E8E8F4
        ) {
            emptyActivityContent()
        }
    }
}

/**
 * Draws one top-up row in a card 78 dp high: the date, then a row with a selection checkbox, the
 * service icon, a title with the transaction id, and on the right the amount and a status line in
 * a colour that depends on the status.
 */
@Composable
fun ParkingTopupItem(
    item: ParkingTopup,
    viewModel: ParkingHistoryViewModel
) {
    val events = viewModel::handleEvents
    // Tapping anywhere on the card only tells the view model which item was chosen. The screen
    // opens the top-up sheet later, and only if uiState then reports isDetailsTopupClicked.
    Card(
        modifier =
            Modifier
                .fillMaxWidth()
                .height(78.dp)
                .padding(bottom = 2.dp)
                .noRippleClickable {
                    viewModel.showParkingDetails(item)
                }
    ) {
        Column(
            modifier =
                Modifier
                    .padding(horizontal = 16.dp)
        ) {
            Column(
                modifier =
                    Modifier.padding(top = 12.dp)
            ) {
                Text(
                    modifier =
                        Modifier.align(Alignment.Start),
                    text = getParkingHistoryFormatDateString(item.transactionDate ?: ""),
                    fontSize = 12.sp,
                    style =
                        RtaOneTheme.typography.bodyRegular
                            .copy(
                                color = color_87898B,
                                platformStyle = PlatformTextStyle(includeFontPadding = false)
                            )
                )
            }
            Row(
                modifier =
                    Modifier.padding(top = 8.dp)
            ) {
                Column(
                    modifier =
                        Modifier.align(Alignment.CenterVertically)
                ) {
                    // The checkbox has no local state. It shows item.isSelected, so the tick
                    // changes only when the list is redrawn with an item whose isSelected has
                    // changed after topupSelectionChanged runs.
                    Checkbox(
                        checked = item.isSelected,
                        onCheckedChange = {
                            topupSelectionChanged(viewModel, item)
                        },
                        modifier =
                            Modifier
                                .absoluteOffset(x = 0.dp, y = 0.dp)
                                .padding(start = 0.dp)
                                .size(18.dp),
                        colors =
                            CheckboxDefaults.colors(
                                checkedColor = Color(0xFF7477BC),
                                uncheckedColor = Color(0xFFD3D4D4),
                                checkmarkColor = Color.White
                            )
                    )
                }
                Spacer(modifier = Modifier.width(12.dp))
                Image(
                    painter = painterResource(com.cysaria.common.R.drawable.parking_service_icon),
                    contentDescription = null
                )
                Spacer(modifier = Modifier.width(8.dp))
                Column {
                    Text(
                        modifier =
                            Modifier.align(Alignment.Start),
                        text = stringResource(id = R.string.topup_fees),
                        fontSize = 12.sp,
                        style =
                            RtaOneTheme.typography.bodyRegular
                                .copy(
                                    color = color_53565A,
                                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                                )
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        modifier =
                            Modifier.align(Alignment.Start),
                        text = item.transactionId ?: "",
                        fontSize = 12.sp,
                        style =
                            RtaOneTheme.typography.bodyRegular
                                .copy(
                                    color = Color.Black,
                                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                                )
                    )
                }
                // This spacer is the only weighted child in the row, so it takes all the width
                // that is left and pushes the amount column to the right edge whatever weight
                // value it has.
                Spacer(modifier = Modifier.weight(0.25f))
                Column(
                    modifier =
                        Modifier.padding(end = 0.dp)
                ) {
                    // Amount arrives in fils; shown in dirhams with the fils kept
                    val amount = item.amount?.toBigDecimalOrNull()?.movePointLeft(2)?.toPlainString() ?: "0"
                    // The branches are checked in order and the first match wins. "Paid" and
                    // "Failed" match case-sensitively, so a status of "failed" gets color_black. A
                    // status that contains both "Paid" and "pending" gets the paid colour.
                    val colorStatus =
                        when {
                            item.status.contains("Paid") -> color_4FAE5E
                            item.status.contains("pending", ignoreCase = true) -> color_FD7022
                            item.status.contains("Failed") -> color_E71425
                            else -> color_black
                        }
                    // The amount is the text from common_aed, a space and the converted value. For
                    // example, amount "12345" shows 123.45, "100" shows 1.00, "5" shows 0.05, and
                    // a null or non-numeric amount shows 0.
                    Text(
                        modifier =
                            Modifier.align(Alignment.End),
                        text = stringResource(id = com.cysaria.common.R.string.common_aed) + " " + amount,
                        fontSize = 12.sp,
                        style =
                            RtaOneTheme.typography.body1Bold
                                .copy(
                                    color = color_53565A,
                                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                                )
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        modifier =
                            Modifier.align(Alignment.Start),
                        text =
                            when {
                                // The label uses the same order as the colour check, so the text
                                // always matches the colour. A paid status shows the paid_by_title
                                // text, " :  " and item.type. Any status that matches none of the
                                // checks gets an empty label in black.
                                item.status.contains("Paid") ->
                                    stringResource(id = R.string.paid_by_title) +
                                        " :  " +
                                        item.type

                                // As in the colour check above, this match ignores case, so a
                                // status of "PENDING" gets both the pending colour and the pending
                                // label.
                                item.status.contains("pending", ignoreCase = true) -> "pending"
                                item.status.contains("Failed") -> "Failed"
                                else -> ""
                            },
                        fontSize = 12.sp,
                        style =
                            RtaOneTheme.typography.bodyRegular
                                .copy(
                                    color = colorStatus,
                                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                                )
                    )
                }
            }
        }
    }
}

/**
 * Draws one activity row with the same 78 dp layout as a top-up row. It shows createdDate, the
 * zone under the parking-fees title, and on the right the charged amount over the channel
 * description. Tapping the card goes to showParkingActivityDetails, and the checkbox goes to
 * activitySelectionChanged.
 */
@Composable
fun ParkingActivityItem(
    item: ParkingActivity,
    viewModel: ParkingHistoryViewModel
) {
    Card(
        modifier =
            Modifier
                .fillMaxWidth()
                .height(78.dp)
                .padding(bottom = 2.dp)
                .noRippleClickable {
                    viewModel.showParkingActivityDetails(item)
                }
    ) {
        Column(
            modifier =
                Modifier
                    .padding(horizontal = 16.dp)
        ) {
            Column(
                modifier =
                    Modifier.padding(top = 12.dp)
            ) {
                Text(
                    modifier =
                        Modifier.align(Alignment.Start),
                    text = getParkingHistoryFormatDateString(item.createdDate ?: ""),
                    fontSize = 12.sp,
                    style =
                        RtaOneTheme.typography.bodyRegular
                            .copy(
                                color = color_87898B,
                                platformStyle = PlatformTextStyle(includeFontPadding = false)
                            )
                )
            }
            Row(
                modifier =
                    Modifier.padding(top = 8.dp)
            ) {
                Column(
                    modifier =
                        Modifier.align(Alignment.CenterVertically)
                ) {
                    Checkbox(
                        checked = item.isSelected,
                        onCheckedChange = {
                            activitySelectionChanged(viewModel, item)
                        },
                        modifier =
                            Modifier
                                .absoluteOffset(x = 0.dp, y = 0.dp)
                                .padding(start = 0.dp)
                                .size(18.dp),
                        colors =
                            CheckboxDefaults.colors(
                                checkedColor = Color(0xFF7477BC),
                                uncheckedColor = Color(0xFFD3D4D4),
                                checkmarkColor = Color.White
                            )
                    )
                }
                Spacer(modifier = Modifier.width(12.dp))
                Image(
                    painter = painterResource(com.cysaria.common.R.drawable.parking_service_icon),
                    contentDescription = null
                )
                Spacer(modifier = Modifier.width(8.dp))
                Column {
                    Text(
                        modifier =
                            Modifier.align(Alignment.Start),
                        text = stringResource(id = R.string.parking_fees),
                        fontSize = 12.sp,
                        style =
                            RtaOneTheme.typography.bodyRegular
                                .copy(
                                    color = color_53565A,
                                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                                )
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        modifier =
                            Modifier.align(Alignment.Start),
                        text = item.zone ?: "",
                        fontSize = 12.sp,
                        style =
                            RtaOneTheme.typography.bodyRegular
                                .copy(
                                    color = Color.Black,
                                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                                )
                    )
                }
                Spacer(modifier = Modifier.weight(0.25f))
                Column(
                    modifier =
                        Modifier.padding(end = 0.dp)
                ) {
                    // amountCharged is added to the currency text exactly as it is, with none of
                    // the fils conversion used for top-ups. Both texts in this column align to the
                    // start, while the top-up row aligns its amount to the end.
                    Text(
                        modifier =
                            Modifier.align(Alignment.Start),
                        text = stringResource(id = com.cysaria.common.R.string.common_aed) + " " + item.amountCharged,
                        fontSize = 12.sp,
                        style =
                            RtaOneTheme.typography.body1Bold
                                .copy(
                                    color = color_53565A,
                                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                                )
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    // The channel description is always black, and a null value shows an empty
                    // line. Activity rows have no status colouring.
                    Text(
                        modifier =
                            Modifier.align(Alignment.Start),
                        text = item.channelDescription ?: "",
                        fontSize = 12.sp,
                        style =
                            RtaOneTheme.typography.bodyRegular
                                .copy(
                                    color = Color.Black,
                                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                                )
                    )
                }
            }
        }
    }
}

/**
 * Turns a one-shot visibility request into an action taken during composition. When isVisible is
 * true it calls openSheet and then reset, in that order. A null or false value does nothing. If
 * the source flag stayed true, every recomposition would call openSheet again, so a sheet the user
 * had closed would reopen.
 */
@Composable
fun OpenErrorSheet(
    openSheet: () -> Unit = {},
    isVisible: Boolean?,
    reset: () -> Unit = {}
) {
    // The explicit comparison with true makes a null isVisible count as not visible.
    if (isVisible == true) {
        openSheet()
        reset()
    }
}
