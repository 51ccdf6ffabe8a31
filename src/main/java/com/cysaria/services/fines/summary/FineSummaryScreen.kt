/*
 * Shows the fine-payment summary: the invoice's line items and total in a card, a confirm-pay
 * button, and a bottom sheet for API errors. FineSummaryScreen passes the NavController and
 * arguments to the view model once, collects its uiState, and wraps ScreenContent in a modal
 * bottom sheet layout behind a loader. Button clicks go back to the view model as CommonEvent
 * values through onEvent. A non-empty errorApi opens the error sheet, and hiding that sheet calls
 * resetErrorState.
 */
package com.cysaria.services.fines.summary

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.customloader.CustomLoaderComponent
import com.cysaria.common.components.data.ButtonData
import com.cysaria.common.dao.ServicesFinePaymentArguments
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.FinePaymentSummaryEventKeys
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_EDEEEE
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.services.R
import com.cysaria.services.fines.main.KeyStringValueItem

import kotlinx.coroutines.launch

@Composable
fun FineSummaryScreen(
    viewModel: FineSummaryViewModel,
    navController: NavController,
    argument: ServicesFinePaymentArguments
) {
    // The flag is held with remember, so setController runs once while the screen stays in
    // composition. The effect restarts when the flag becomes true, but the check makes that second
    // run do nothing.
    val isInitialized = remember { mutableStateOf(false) }
    LaunchedEffect(isInitialized.value) {
        if (!isInitialized.value) {
            viewModel.setController(navController, argument)
            isInitialized.value = true
        }
    }

    val bottomSheetState =
        rememberModalBottomSheetState(
            ModalBottomSheetValue.Hidden
        )

    val viewState by viewModel.uiState.collectAsState()
    val coroutineScope = rememberCoroutineScope()
    // Records which sheet the layout should draw. While it is null, sheetContent draws nothing.
    val currentBottomSheet: MutableState<FineSummaryBottomSheet?> =
        remember { mutableStateOf(null) }

    // hide and show suspend, so both run in the remembered coroutine scope rather than in the
    // callers' scope.
    val closeSheet: () -> Unit = {
        coroutineScope.launch {
            bottomSheetState.hide()
        }
    }
    // The sheet is set before show() so its content is already in place when the sheet starts to
    // appear.
    val openSheet: (FineSummaryBottomSheet) -> Unit = { bottomSheet ->
        coroutineScope.launch {
            currentBottomSheet.value = bottomSheet
            bottomSheetState.show()
        }
    }

    // The error sheet is requested once per error rather than on each recomposition; the error is
    // reset only after the sheet has been hidden, so its message stays readable while shown.
    LaunchedEffect(viewState.errorApi) {
        if (viewState.errorApi.isNotEmpty()){
            openSheet(FineSummaryBottomSheet.ErrorBottomSheet)
        }
    }
    // This runs whenever visibility changes. The type check means only hiding the error sheet
    // clears the error.
    LaunchedEffect(bottomSheetState.isVisible) {
        if (!bottomSheetState.isVisible && currentBottomSheet.value is FineSummaryBottomSheet.ErrorBottomSheet) {
            viewModel.resetErrorState()
        }
    }


    // Only the top corners are rounded, so the sheet sits flush against the bottom edge.
    val shape = RoundedCornerShape(
        topStart = 20.dp,
        topEnd = 20.dp,
        bottomEnd = 0.dp,
        bottomStart = 0.dp
    )

    ModalBottomSheetLayout(
        sheetContent = {
            Box(Modifier.wrapContentSize(), contentAlignment = Alignment.TopStart) {
                currentBottomSheet.value?.let {
                    FineSummarySheetContent(it, { closeSheet() }, viewModel, viewState)
                }
            }
        },
        sheetState = bottomSheetState,
        sheetShape = shape,
    ) {
        // The loader covers the content while isLoading is true. Events from the content go
        // straight to viewModel.onEvent.
        CustomLoaderComponent(isLoading = viewState.isLoading) {
            ScreenContent(events = { viewModel.onEvent(it) }, state = viewState)
        }

    }

}

@Composable
fun FineSummarySheetContent(
    currentScreen: FineSummaryBottomSheet,
    closeSheet: () -> Unit,
    viewModel: FineSummaryViewModel,
    viewState: FineSummaryState
) {
    // Chooses the sheet body from the requested sheet type.
    when (currentScreen) {
        is FineSummaryBottomSheet.ErrorBottomSheet -> {
            val heading = stringResource(id = com.cysaria.common.R.string.common_something_wrong)
            // The error text is read from the current state, which resetErrorState clears only
            // once this sheet has been hidden.
            AlertErrorMessage(true, heading, viewState.errorApi ?: "")
        }
    }
}



@Composable
internal fun ScreenContent(
    events: (CommonEvent) -> Unit = {},
    state: FineSummaryState
) {
    Column(Modifier.fillMaxSize().padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        // Both inner columns are weighted, so they split the height between them. With 0.8 and
        // 0.1, the list takes 8/9 of it and the button column takes 1/9.
        Column(modifier = Modifier.padding(top = 24.dp).weight(0.8f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
            // The rows are rebuilt on every recomposition: one row per payment item, pairing its
            // description with its amount due, and then the total.
            val listKeyValue = mutableListOf<KeyStringValueItem>()
            state.payFineCreateInvoiceResponse.paymentItemDetails?.forEach {
                listKeyValue.add(KeyStringValueItem(it.description.toString(),it.amountDue.toString()))
            }
            // The total row is added only when both invoiceSummary and totalAmountDue are present,
            // and it always comes after the item rows.
            state.payFineCreateInvoiceResponse.invoiceSummary?.totalAmountDue?.let {
                listKeyValue.add(KeyStringValueItem(stringResource(id = R.string.fines_total_pay),it.toString()))
            }
            // When there are no items and no total, the card is not drawn.
            if(listKeyValue.isNotEmpty()) {
                KeyValueListDetail(listKeyValue,
                    isLastItem = true,
                    backgroundContainer = pure_white_color)
            }
        }
        Column(modifier = Modifier.weight(0.1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
            Spacer(modifier = Modifier.height(16.dp))
            RtaOneTextButton(
                buttonData = toConfirmPayButton(events, state)
            )
        }
    }
}

@Composable
fun toConfirmPayButton(
    events: (CommonEvent) -> Unit = {},
    viewState: FineSummaryState
): ButtonData {
    // buttonState enables the button only when nothing is loading and at least one payment item
    // exists. For example, an invoice with items but isLoading true gives a disabled button.
    return ButtonData(
        title = stringResource(id = R.string.fines_confirm_pay),
        titleTextColor = RtaOneTheme.colors.pureWhiteColor,
        titleStyle = RtaOneTheme.typography.bodyRegular,
        bgColor = RtaOneTheme.colors.pureBlueColor,
        borderColor = RtaOneTheme.colors.pureBlueColor,
        buttonState = !viewState.isLoading && !viewState.payFineCreateInvoiceResponse.paymentItemDetails.isNullOrEmpty(),
        radius = 6,
        onClick = remember(events) { {
            // The enum constant's name is the component key, and the view model decides what
            // happens on confirm. The lambda is remembered against events, so the same click
            // handler is kept until events changes.
            events(CommonEvent.ComponentClickedEvent(FinePaymentSummaryEventKeys.ConfirmPayOnClicked.name))
        } }
    )
}

/**
 * Draws the rows as a lazy list inside a card with rounded corners. By default the card uses
 * color_EDEEEE and has no border; ScreenContent overrides the colour with white.
 */
@Composable
private fun KeyValueListDetail(
    keyValueList: List<KeyStringValueItem>,
    isLastItem: Boolean = true,
    backgroundContainer: Color = color_EDEEEE,
    borderStroke: BorderStroke? = null
) {
    Column(
        modifier =
        Modifier
            .fillMaxWidth()
            .wrapContentHeight()
        ,
         verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start

    ) {

        Card(
                modifier = Modifier.padding(start = 0.dp, end = 0.dp).fillMaxWidth()
                    .wrapContentHeight(),
                shape = RoundedCornerShape(size = 6.dp),
                backgroundColor = backgroundContainer,
                contentColor = RtaOneTheme.colors.pureWhiteColor,
                border = borderStroke,
        ) {
            LazyColumn {
                // isLastItem is passed through unchanged to keyValueListItems, which draws the
                // rows.
                keyValueListItems(keyValueList, isLastItem)
            }
        }


    }
}
