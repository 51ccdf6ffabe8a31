/*
 * Shows the transaction history for one service tab, using a Hilt view model, a filter icon row, a
 * paged list and a filter bottom sheet. TransactionHistoryScreen picks the view model for the tab
 * and starts its data load. It links load-more paging to the list state and passes the collected
 * UI state down through ScreenContent into MainScreenContent. Private helpers below build each
 * row's date, status text and color from a TransactionService. A local flag controls the filter
 * sheet, and the sheet writes the chosen filter back to the view model.
 */
package com.cysaria.transaction_history.otherTabs

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavController

import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.components.screen.CommonScreenCallbacks
import com.cysaria.common.ui.theme.color_4FAE5E
import com.cysaria.common.ui.theme.color_E8E8F4
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.common.utils.UiUtils
import com.cysaria.common.utils.formatDate
import com.cysaria.transaction_history.R
import com.cysaria.transaction_history.TransactionHistoryTabItem
import com.cysaria.transaction_history.common.TransactionCommonScreen
import com.cysaria.transaction_history.dao.PaymentTypeFilterEnum
import com.cysaria.transaction_history.dao.TransactionService
import com.cysaria.transaction_history.dao.TransactionStatusFilterEnum
import com.cysaria.transaction_history.dao.TransactionsHistoriesResponse
import com.cysaria.transaction_history.dao.transactionsHistoriesResponseTestData
import com.cysaria.transaction_history.otherTabs.filter.TransactionFilterBottomSheet
import com.cysaria.transaction_history.otherTabs.filter.TransactionFilterScreenExtra
import com.cysaria.transaction_history.salik.TransactionHistoryItem

import java.util.Locale

@Composable
fun TransactionHistoryScreen(
    tabItem: TransactionHistoryTabItem,
    navController: NavController
) {
    // Only VehicleLicense and DriverLicense get their own view models; every other tab value,
    // including any new one, is served by the fines view model.
    val model: BaseTransactionHistoryViewModel =
        when (tabItem) {
            TransactionHistoryTabItem.VehicleLicense -> hiltViewModel<VehiclesLicenseTransactionHistoryViewModel>()
            TransactionHistoryTabItem.DriverLicense -> hiltViewModel<DrivingLicenseTransactionHistoryViewModel>()
            else -> hiltViewModel<FinesTransactionHistoryViewModel>()
        }
    // collectAsState recomposes this screen each time the view model's uiState flow emits, so
    // list, filter and error state always come from the latest emission.
    val uiState by model.uiState.collectAsState()

    // The object is not remembered, so it is built again on every recomposition. Back pops the
    // navigation stack, and error reset is delegated to the view model.
    val screenCallbacks =
        object : ScreenCallbacks {
            override val onClickBackButton: () -> Unit = { navController.popBackStack() }
            override val onResetIsShowErrorBottomSheet = model::resetIsShowErrorBottomSheet
        }

    // The effect is keyed only on the service name, while initData receives the whole tab item.
    LaunchedEffectOneTime(key1 = tabItem.serviceName) {
        model.initData(tabItem)
    }

    // Kept with remember rather than rememberSaveable, so an open filter sheet is closed again
    // after a configuration change.
    var showFilter by remember { mutableStateOf(false) }

    // Pagination
    val state = rememberLazyListState()
    // The same list state is handed to the LazyColumn below; paging depends on both sharing it,
    // and each next page is requested for the current tab.
    UiUtils.HandleLoadMoreLogic(state) {
        model.loadNextPage(tabItem)
    }

    ScreenContent(
        uiState = uiState,
        serviceIcon = tabItem.serviceIcon,
        listState = state,
        callbacks = screenCallbacks,
        onFilterClicked = { showFilter = true }
    )

    // The sheet is composed only while the flag is true, so isVisible is always true here.
    // Dismissing or applying clears the flag, which removes the sheet.
    if (showFilter) {
        // The current filter and sub-service list are read from uiState, so the sheet opens with
        // the filter already applied; the sub-service list fills carPlateNumberList.
        TransactionFilterBottomSheet(
            isVisible = showFilter,
            extra =
                TransactionFilterScreenExtra(
                    selectedTransaction = tabItem,
                    selectedFilter = uiState.transactionFilter,
                    carPlateNumberList = uiState.transactionSubServiceList
                ),
            onDismiss = { showFilter = false },
            onFilterApply = {
                model.updateSelectedTransactionsFilter(
                    selectedTransaction = tabItem,
                    selectedFilter = it
                )
                showFilter = false
            }
        )
    }
}

@Composable
private fun ScreenContent(
    uiState: TransactionHistoryUiState,
    @DrawableRes serviceIcon: Int,
    listState: LazyListState,
    callbacks: ScreenCallbacks,
    onFilterClicked: () -> Unit = {}
) {
    // The leading true is passed by position as the first argument; the trailing lambda is the
    // content shown inside the common screen.
    TransactionCommonScreen(
        true,
        uiState = uiState.commonUiState,
        onClickBackButton = callbacks.onClickBackButton,
        onResetIsShowErrorBottomSheet = callbacks.onResetIsShowErrorBottomSheet
    ) {
        MainScreenContent(
            serviceIcon = serviceIcon,
            state = listState,
            response = uiState.transactionHistoryResponse,
            onFilterClicked = onFilterClicked
        )
    }
}

@Composable
private fun MainScreenContent(
    @DrawableRes serviceIcon: Int,
    state: LazyListState,
    response: TransactionsHistoriesResponse?,
    onFilterClicked: () -> Unit
) {
    // padding() with no arguments adds zero padding.
    Column(modifier = Modifier.padding()) {
        AddFilterRowIcon(onFilterClicked)

        // weight(1f) gives this scrolling column all height left below the filter row.
        Column(modifier = Modifier
            .weight(1f)
            .verticalScroll(rememberScrollState())) {

            // A null response and an empty content list both show the empty-state card. Because
            // Column is inline, this return leaves MainScreenContent, so no LazyColumn is
            // composed.
            val content = response?.content
            if (content.isNullOrEmpty()) {
                NoTransactionHistoryAvailableCard()
                return
            }

            // fill = false lets the list stay shorter than the remaining space when it has only a
            // few rows.
            LazyColumn(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .weight(1f, fill = false),
                state = state,
                verticalArrangement = Arrangement.spacedBy(5.dp)
            ) {
                // apply makes each TransactionService the receiver, so its fields are read
                // directly; every null text field is shown as an empty string.
                items(content) { dataSet ->
                    dataSet.apply {
                        // The timestamp is reparsed from a millisecond pattern into day, short
                        // month, year and 12-hour time with AM/PM. The default Locale is passed as
                        // the timeZone argument.
                        TransactionHistoryItem(
                            dateTime =
                                formatDate(
                                    input = transactionTimeStamp ?: "",
                                    inputDateFormatPattern = "yyyy-MM-dd HH:mm:ss.SSS",
                                    outputDateFormatPattern = "dd MMM, yyyy hh:mm a",
                                    timeZone = Locale.getDefault()
                                ),
                            transactionType = serviceId ?: "",
                            transactionNumber = sptrn ?: "",
                            transactionAmount = amount ?: "",
                            transactionStatus =
                                getStatusText(
                                    status =
                                        getLocalizedTransactionStatus(
                                            transactionStatus
                                        ),
                                    paymentMethod =
                                        getLocalizedActivityType(
                                            activityType
                                        )
                                ),
                            transactionStatusColor = this.getProperColor(),
                            transactionAssetTypeIcon = serviceIcon
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun NoTransactionHistoryAvailableCard() {
    // The empty-state card hosts the base question set built for other services.
    Card(
        modifier =
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp),
        shape = RoundedCornerShape(6.dp),
        elevation =
            CardDefaults.elevatedCardElevation(
                defaultElevation = 2.dp
            ),
        colors =
            CardDefaults.cardColors(
                containerColor = color_E8E8F4
            )
    ) {
        TransactionBaseQuestionsContent(
            questions =
                TransactionBaseQuestions.createOtherServicesDataSet {
                    // TODO: Handle the action for the base Question
                }
        )
    }
}

/**
 * The match ignores case, so "SUCCESS" or "success" both draw green. Every other status, including
 * null, draws red.
 */
@Composable
private fun TransactionService.getProperColor(): Color =
    if (transactionStatus.equals(TransactionStatusFilterEnum.SUCCESS.key, ignoreCase = true)) {
        color_4FAE5E
    } else {
        Color.Red
    }

/**
 * Matching here is exact and case-sensitive, unlike getProperColor. The three known keys map to
 * localized titles, and any other value passes through unchanged.
 */
@Composable
private fun getLocalizedTransactionStatus(status: String?): String {
    var newStatus: String? =
        when (status) {
            TransactionStatusFilterEnum.SUCCESS.key ->
                stringResource(TransactionStatusFilterEnum.SUCCESS.titleResourceId)

            TransactionStatusFilterEnum.FAILED.key ->
                stringResource(TransactionStatusFilterEnum.FAILED.titleResourceId)

            TransactionStatusFilterEnum.INITIATE.key ->
                stringResource(TransactionStatusFilterEnum.INITIATE.titleResourceId)

            else -> status
        }
    // Null is turned into an empty string, which tells getStatusText to leave out the payment
    // part.
    if (newStatus == null) newStatus = ""
    return newStatus
}

/**
 * This works the same way for payment types. Despite its name, the parameter holds the activity
 * type, and only E_PAY and APPLE_PAY keys are localized.
 */
@Composable
private fun getLocalizedActivityType(status: String?): String {
    var newStatus: String? =
        when (status) {
            PaymentTypeFilterEnum.E_PAY.key ->
                stringResource(PaymentTypeFilterEnum.E_PAY.titleResourceId)

            PaymentTypeFilterEnum.APPLE_PAY.key ->
                stringResource(PaymentTypeFilterEnum.APPLE_PAY.titleResourceId)

            else -> status
        }
    if (newStatus == null) newStatus = ""
    return newStatus
}

/**
 * Example: "pending" with "wallet" gives "Pending (wallet)", and "pending" with "" gives
 * "pending". Only the first character is titlecased, and only when both parts are present. An
 * empty status yields "" even if a payment method exists.
 */
private fun getStatusText(
    status: String,
    paymentMethod: String
): String =
    if (status.isNotEmpty() && paymentMethod.isNotEmpty()) {
        "${status.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }} ($paymentMethod)"
    } else {
        // Without a payment method, the status is returned exactly as given, with no titlecasing.
        status
    }

@Composable
private fun AddFilterRowIcon(onClick: () -> Unit = {}) {
    // The icon is pushed to the end of a full-width grey strip that sits above the list.
    Row(
        modifier =
        Modifier
            .fillMaxWidth()
            .background(color_F6F6F6)
            .padding(horizontal = 16.dp)
            .padding(vertical = 10.dp),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Color.Unspecified draws the drawable in its own colors. The empty contentDescription
        // gives the icon no spoken label.
        Icon(
            modifier = Modifier.noRippleClickable { onClick() },
            painter = painterResource(R.drawable.filter_history),
            contentDescription = "",
            tint = Color.Unspecified
        )
    }
}

@Suppress("ktlint:compose:modifier-missing-check")
@Preview(name = "Screen-Test")
@Composable
private fun ScreenTest_Preview() {
    // The preview feeds fixed test data and test callbacks straight into ScreenContent, skipping
    // the view model, the data load and paging.
    val uiState =
        TransactionHistoryUiState(
            transactionHistoryResponse = transactionsHistoriesResponseTestData
        )

    ScreenContent(
        uiState = uiState,
        serviceIcon = TransactionHistoryTabItem.Fines.serviceIcon,
        listState = rememberLazyListState(),
        callbacks = CommonScreenCallbacks.getTestScreenCallbacksInstance<ScreenCallbacks>(),
        onFilterClicked = {}
    )
}
