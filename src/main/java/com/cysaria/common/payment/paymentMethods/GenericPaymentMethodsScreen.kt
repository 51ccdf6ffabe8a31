/*
 * Builds a payment-method picker in Compose that is generic over the response type of the payment
 * request. The public entry point gives the caller's PaymentMethodsUiState to a
 * GenericPaymentMethodsViewModel, collects the view model's uiState and passes it, with plain
 * callbacks, to a private overload that has no view model, which is also the one the previews
 * call. That overload draws everything from the single state value: a top bar with back handling,
 * an optional amount card, a scrolling list of methods, Cancel and Pay buttons, a full-screen
 * loader and an optional error sheet. A tap on the positive button asks the view model to call the
 * payment API with the caller's request factory. A success response is then handed to
 * onSuccessResponseState through the screen's coroutine scope.
 */
package com.cysaria.common.payment.paymentMethods

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.GeneralErrorBottomSheet
import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.common.components.backhandler.BackPressHandler
import com.cysaria.common.components.buttons.BottomActionsColumnLayout
import com.cysaria.common.components.customloader.AppLoaderLayout
import com.cysaria.common.components.data.PaymentMethod
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.payment.common.component.PayAmountTextView
import com.cysaria.common.ui.theme.COLOR_BACKGROUND_GRAY
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.app_ui_color_05
import com.cysaria.common.ui.theme.blue_color_10
import com.cysaria.common.utils.LaunchedEffectOneTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Response is the payload type of the caller's request flow and what onSuccessResponseState
 * receives. controller is read only by the default onNavigateUp, so with neither a controller nor
 * an onNavigateUp the back action does nothing.
 */
@Composable
fun <Response> GenericPaymentMethodsScreen(
    model: GenericPaymentMethodsViewModel = hiltViewModel(),
    paymentMethodsUiState: PaymentMethodsUiState,
    controller: NavController? = null,
    onNavigateUp: () -> Unit = { controller?.navigateUp() },
    createSendForPaymentRequest: () -> Flow<NetworkResult<Response>>,
    amountLayoutContent: (@Composable () -> Unit)? = null,
    onSuccessResponseState: (Response) -> Unit,
    useInternalErrorSheet: Boolean = true,
) {
    // The screen draws model.uiState, not this parameter, so the caller's state reaches the UI
    // only through this update, keyed on that state object.
    LaunchedEffectOneTime(paymentMethodsUiState) {
        model.updatePaymentMethodsUiState(paymentMethodsUiState)
    }
    val state by model.uiState.collectAsState()
    // This scope is bound to the composition, so a launch made after the screen has left the
    // composition is cancelled rather than run.
    val coroutineScope = rememberCoroutineScope()
    GenericPaymentMethodsScreen(
        state = state,
        amountLayoutContent = amountLayoutContent,
        onResetIsShowErrorBottomSheet = {
            model.resetIsShowErrorBottomSheet()
        },
        onClickBackButton = onNavigateUp,
        onClickPositiveButton = {
            model.callSendToPaymentApi(
                createSendForPaymentRequest,
            ) { response ->
                // Deliver the result in the composition's scope
                coroutineScope.launch {
                    onSuccessResponseState(response)
                }
            }
        },
        onPaymentMethodSelected = {
            model.onPaymentMethodSelected(it)
        },
        useInternalErrorSheet = useInternalErrorSheet,
    )
}

/**
 * Stateless overload: every input comes in as state or a lambda, so previews can render it without
 * Hilt or a view model.
 */
@Composable
private fun GenericPaymentMethodsScreen(
    state: PaymentMethodsUiState,
    amountLayoutContent: (@Composable () -> Unit)? = null,
    onResetIsShowErrorBottomSheet: () -> Unit,
    onClickBackButton: () -> Unit,
    onClickPositiveButton: () -> Unit,
    onPaymentMethodSelected: (PaymentMethod) -> Unit,
    useInternalErrorSheet: Boolean = true,
) {
    // The system back gesture and the top bar's back icon call the same callback, so both leave
    // the screen the same way.
    ManageBackPress(onBackPressed = onClickBackButton)
    Scaffold(
        topBar = {
            TopAppBar(onClickBackButton = onClickBackButton)
        },
    ) { innerPadding ->
        MainContentScreen(
            modifier = Modifier.padding(innerPadding),
            state = state,
            amountLayoutContent = amountLayoutContent,
            onResetIsShowErrorBottomSheet = onResetIsShowErrorBottomSheet,
            onClickBackButton = onClickBackButton,
            onClickPositiveButton = onClickPositiveButton,
            onPaymentMethodSelected = onPaymentMethodSelected,
            useInternalErrorSheet = useInternalErrorSheet,
        )
    }
}

@Composable
private fun ManageBackPress(onBackPressed: () -> Unit) {
    BackPressHandler(onBackPressed = onBackPressed)
}

@Composable
private fun TopAppBar(onClickBackButton: () -> Unit) {
    RTATopAppbarWithLeftIcon(
        title = stringResource(R.string.payment_text),
        onNavigationUp = onClickBackButton,
    )
}

@Composable
private fun MainContentScreen(
    modifier: Modifier,
    state: PaymentMethodsUiState,
    amountLayoutContent: (@Composable () -> Unit)?,
    onResetIsShowErrorBottomSheet: () -> Unit,
    onClickBackButton: () -> Unit,
    onClickPositiveButton: () -> Unit,
    onPaymentMethodSelected: (PaymentMethod) -> Unit,
    useInternalErrorSheet: Boolean = true,
) {
    // Box draws its children in order, so the loader and the error sheet come after the content
    // and sit above it.
    Box(
        modifier =
        modifier
            .fillMaxSize()
            .background(color = COLOR_BACKGROUND_GRAY),
        contentAlignment = Alignment.TopStart,
    ) {
        ContentLayout(
            state = state,
            amountLayoutContent = amountLayoutContent,
            onClickNegativeButton = onClickBackButton,
            onClickPositiveButton = onClickPositiveButton,
            onPaymentMethodSelected = onPaymentMethodSelected,
        )
        // state.showLoader alone decides whether the full-screen loader covers the content.
        AppLoaderLayout(isFullScreen = true, showLoader = state.showLoader)
        // With useInternalErrorSheet false, errors in state get no sheet from this screen and are
        // left to the caller to present.
        if (useInternalErrorSheet) {
            ManageErrorBottomSheet(
                state.isShowErrorBottomSheet,
                state.errorEntity,
                onResetIsShowErrorBottomSheet,
            )
        }
    }
}

@Composable
private fun ManageErrorBottomSheet(
    isShowErrorBottomSheet: Boolean,
    errorEntity: ErrorEntity?,
    onResetIsShowErrorBottomSheet: () -> Unit,
) {
    // The title is the error's message, or null when errorEntity is null; clicking outside the
    // sheet calls the reset callback, which clears the show flag in the view model.
    GeneralErrorBottomSheet(
        isShowBottomSheet = isShowErrorBottomSheet,
        title = errorEntity?.errorMessage,
        onClickOut = onResetIsShowErrorBottomSheet,
    )
}

@Composable
private fun ContentLayout(
    state: PaymentMethodsUiState,
    amountLayoutContent: (@Composable () -> Unit)?,
    onClickNegativeButton: () -> Unit,
    onClickPositiveButton: () -> Unit,
    onPaymentMethodSelected: (PaymentMethod) -> Unit,
) {
    Column(
        modifier =
        Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        TotalAmountToPayCardView(
            state = state,
            amountLayoutContent = amountLayoutContent,
        )
        // this@Column lets the list use ColumnScope.weight, and filterNotNull drops null entries,
        // so a list of [null, DUBAI_PAY] shows one card.
        PaymentMethodsLayout(
            this@Column,
            state.paymentMethods.filterNotNull(),
            state.selectedPaymentMethod,
            onPaymentMethodSelected = onPaymentMethodSelected,
        )
        BottomActionsLayout(state, onClickNegativeButton, onClickPositiveButton)
    }
}

@Composable
private fun TotalAmountToPayCardView(
    state: PaymentMethodsUiState,
    amountLayoutContent: (@Composable () -> Unit)?,
) {
    // Nothing to show without an amount or custom amount content
    if (state.totalAmount == null && amountLayoutContent == null) {
        return
    }
    Column(
        modifier =
        Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .clip(RoundedCornerShape(6.dp))
            .background(blue_color_10)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Custom content wins when both are present: with totalAmount 120.4 and a non-null
        // amountLayoutContent, only the custom content is drawn and the amount is not shown.
        when {
            amountLayoutContent != null -> amountLayoutContent()

            else -> {
                Text(
                    text = stringResource(R.string.common_total_amount_topay),
                    style = RtaOneTheme.typography.caption1Regular,
                )
                // This branch runs only when amountLayoutContent is null, and the early return
                // then means totalAmount was non-null when it was checked.
                PayAmountTextView(
                    style = RtaOneTheme.typography.title2Bold,
                    amount = state.totalAmount,
                )
            }
        }
    }
}

@Composable
private fun PaymentMethodsLayout(
    scope: ColumnScope,
    list: List<PaymentMethod>,
    method: PaymentMethod?,
    onPaymentMethodSelected: (PaymentMethod) -> Unit,
) {
    // weight(1f) gives the list the height left over after the amount card and the buttons, so
    // only the list scrolls and the buttons stay in view.
    LazyColumn(
        modifier =
        with(scope) {
            Modifier
                .weight(1f)
        }.padding(horizontal = 16.dp, vertical = 0.dp),
    ) {
        // The header is the first lazy item, so it scrolls away together with the cards.
        item {
            Text(
                modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(vertical = 16.dp),
                textAlign = TextAlign.Start,
                text = "Select the payment method",
                color = app_ui_color_05,
                style = RtaOneTheme.typography.callout1Semibold,
            )
        }
        // A card counts as selected when it equals the state's selected method; when that is null,
        // no card is marked.
        itemsIndexed(
            items = list,
        ) { index, item ->
            PaymentMethodItemCardView(
                onSelected = {
                    onPaymentMethodSelected(item)
                },
                isSelected = method == item,
                paymentMethod = item,
            )

            // 8dp goes after each card and 16dp after the last one: with three methods, indices 0
            // and 1 get 8dp and index 2 gets 16dp.
            if (index == list.size.minus(1)) {
                Spacer(modifier = Modifier.height(16.dp))
            } else {
                Spacer(modifier = Modifier.height(8.dp))
            }
        }
    }
}

@Composable
private fun BottomActionsLayout(
    state: PaymentMethodsUiState,
    onClickNegativeButton: () -> Unit,
    onClickPositiveButton: () -> Unit,
) {
    // remember keyed on state rebuilds both derived values whenever a new state object arrives;
    // the Pay button stays disabled until a method is selected.
    val isPositiveButtonEnabled by remember(state) {
        derivedStateOf { state.selectedPaymentMethod != null }
    }
    val customPositiveButtonText by remember(state) {
        derivedStateOf { state.customPositiveButtonText }
    }
    // A null customPositiveButtonText falls back to the shared Pay label.
    BottomActionsColumnLayout(
        isPositiveButtonEnabled = isPositiveButtonEnabled,
        positiveButtonTitle = customPositiveButtonText ?: stringResource(R.string.common_button_pay),
        negativeButtonTitle = stringResource(R.string.common_cancel),
        onClickNegativeButton = onClickNegativeButton,
        onClickPositiveButton = onClickPositiveButton,
    )
}

@Preview(showSystemUi = true)
@Composable
private fun GenericPaymentMethodsScreen_Preview1() {
    GenericPaymentMethodsScreen(
        state = PaymentMethodsUiState(),
        onResetIsShowErrorBottomSheet = {},
        onClickBackButton = {},
        onClickPositiveButton = {},
        onPaymentMethodSelected = {},
    )
}

@Preview(showSystemUi = true)
@Composable
private fun GenericPaymentMethodsScreen_Preview2() {
    // Renders the amount path with a total of 120.4 and no custom amount content.
    GenericPaymentMethodsScreen(
        state =
        PaymentMethodsUiState(
            totalAmount = 120.4,
        ),
        onResetIsShowErrorBottomSheet = {},
        onClickBackButton = {},
        onClickPositiveButton = {},
        onPaymentMethodSelected = {},
    )
}
