/*
 * Renders the payment screen: a total-amount card, a selectable list of payment methods, and Pay
 * and Cancel buttons, all driven by PaymentViewModel's uiState. The view model gets the
 * NavController once on first composition. Pay calls createPayment, and option taps go to
 * onOptionSelected, whose new selection returns through uiState and redraws the list. A remote
 * error sets a saveable local flag that opens an error bottom sheet. System back, the top bar
 * arrow and Cancel all leave through navigateBack, while the amount shown is read from the
 * DeliveryManager singleton rather than from the view state.
 */
package com.cysaria.vldl.paymentscreen

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.components.backhandler.BackPressHandler
import com.cysaria.common.components.customloader.CustomLoaderComponent
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_E8E8F4
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_white
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.HideSoftKeyboardKeyboard
import com.cysaria.navigation.RenewReplaceDirections
import com.cysaria.vldl.common.PaymentOptionBox
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.utils.toFormattedCurrencyString
import com.cysaria.vldl.data.PaymentOptions
import com.cysaria.vldl.data.PaymentOptionsData
import com.cysaria.vldl.manager.DeliveryManager

@Composable
fun PaymentOptionsScreen(viewModel: PaymentViewModel, navController: NavController) {
    // collectAsState recomposes the whole screen each time uiState emits a new PaymentState.
    val viewState by viewModel.uiState.collectAsState()
    // rememberSaveable keeps the sheet's open state across configuration changes, so a rotation
    // doesn't dismiss an error the user hasn't seen.
    var isErrorSheetVisible by rememberSaveable { mutableStateOf(false) }
    val shapeBottomSheet = RoundedCornerShape(
        topStart = 20.dp,
        topEnd = 20.dp
    )
    // Keyed on Unit, so initNavController runs once when the screen enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        viewModel.initNavController(navController)
    }
    // Back doesn't pop this screen; it takes the same route as Cancel and the top bar arrow.
    BackPressHandler {
        navigateBack(navController)
    }

    // When isErrorRemote is true during composition, this sets isErrorSheetVisible and calls
    // resetErrorBottomSheet on the view model. The sheet then stays open through the local flag,
    // whatever the error flag does next.
    ShowSheet(
        {
            isErrorSheetVisible = true
        },
        viewState.isErrorRemote,
        viewModel
    )

    ModalSheet(
        isBottomSheetShown = isErrorSheetVisible,
        setShowBottomSheet = {
            isErrorSheetVisible = it
        },
        cancellable = true,
        shape = shapeBottomSheet,
        backgroundColor = pure_white_color
    ) {
        HideSoftKeyboardKeyboard()
        // The message falls back to the generic try-again text when apiError is null or empty; any
        // other value is shown as it is.
        AlertErrorMessage(
            isError = true,
            titleAlert = stringResource(id = R.string.common_something_wrong),
            messageAlert = if (viewState.apiError.isNullOrEmpty()) stringResource(
                id = R.string.common_try_again_message
            ) else viewState.apiError.orEmpty()
        )
        // Runs on every composition of the sheet content, not only when the sheet first opens.
        viewModel.resetErrorBottomSheet()
    }

    CustomLoaderComponent(showLoader = viewState.loader) {
        Scaffold(
            topBar = { TopBar(navController) },
            backgroundColor = color_F6F6F6,
            content = { padding ->
                ScreenContent(viewState, viewModel, navController)
            }
        )
    }
}

private fun navigateBack(navController: NavController) {
    // The destination is computed from currentServiceStep when this is called, so it follows
    // whatever step the singleton holds at that moment. The empty options block sets no popUpTo,
    // so the new destination is pushed on top of this screen.
    navController.navigate(
        RenewReplaceDirections.licenseDLRoute(DeliveryManager.instance.currentServiceStep).destination
    ) {
    }
}

@Composable
fun PayButton(
    viewState: PaymentState,
    viewModel: PaymentViewModel,
) {
    // The label follows the selection: card and Apple Pay get their own strings. Any other method,
    // and a null selection when nothing is chosen, falls to the generic confirm label.
    val paymentBtnTxt = when (viewState.selectedOption) {
        PaymentOptions.CreditOrDebitPay -> stringResource(R.string.recharge_summary_card_title)
        PaymentOptions.ApplePay -> stringResource(R.string.apple_pay)
        else -> stringResource(R.string.confirm_pay_btn)
    }

    // The button is always enabled and calls createPayment without checking that an option is
    // selected.
    TextButton(
        onClick = {
            viewModel.createPayment()
        },
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp),
        enabled = true,
        shape = RoundedCornerShape(6.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = color_171C8F
        )
    ) {
        Text(
            text = paymentBtnTxt,
            color = color_white,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold
        )
    }
}

@Composable
fun CancelButton(navController: NavController) {
    TextButton(
        onClick = {
            navigateBack(navController)
        },
        modifier = Modifier
            .fillMaxWidth()
            .border(
                1.dp,
                color_171C8F,
                RoundedCornerShape(6.dp)
            )
            .height(48.dp),
        enabled = true,
        shape = RoundedCornerShape(6.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = color_white
        )
    ) {
        cancelLabel()
    }
}

@Composable
fun TotalAmount() {
    // With fineAmount null, the card isn't drawn at all; an amount of 0.0 still shows it.
    if (DeliveryManager.instance.fineAmount != null) {
        Card(
            modifier = Modifier
                .padding(start = 0.dp, end = 0.dp)
                .fillMaxWidth()
                .height(69.dp),
            shape = RoundedCornerShape(6.dp),
            backgroundColor = color_E8E8F4,
            contentColor = RtaOneTheme.colors.pureWhiteColor
        ) {
            totalAmountContent()
        }
    }
}

@Composable
fun ListOfPaymentSelectionGroup(
    options: List<PaymentOptionsData>,
    selectedOption: PaymentOptions?,
    onOptionSelected: (PaymentOptions) -> Unit,
    modifier: Modifier = Modifier.wrapContentHeight()
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Selection is matched by method equality, so a null selectedOption highlights no box.
        // Every box, the last one included, is followed by an 8dp spacer.
        options.forEach { option ->
            val isSelected = option.method == selectedOption
            // The box reports its option's method, not its list index, so the caller only ever
            // sees PaymentOptions values.
            PaymentOptionBox(
                isSelected = isSelected,
                onOptionSelected = { onOptionSelected(option.method) },
                option = option.method
            )
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}

@Composable
fun ShowSheet(
    openSheet: () -> Unit = {},
    isVisible: Boolean = false,
    viewModel: PaymentViewModel
) {
    // This runs as a side effect directly in composition, not inside an effect block, so it fires
    // on each composition while isVisible is true.
    if (isVisible) {
        openSheet()
        viewModel.resetErrorBottomSheet()
    }
}

/**
 * The payment options screen's bar: its back arrow leaves the same way as system back and Cancel.
 */
@Composable
private fun TopBar(navController: NavController) {
    RTATopAppbarWithLeftIcon(
        title = stringResource(R.string.payment_text),
        onNavigationUp = { navigateBack(navController) }
    )
}

/**
 * The amount due and the options at the top; Pay and Cancel at the bottom.
 */
@Composable
private fun ScreenContent(viewState: PaymentState, viewModel: PaymentViewModel, navController: NavController) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp)
    ) {
        // The Box fills the screen, so this column sits at the top and the button column at the
        // bottom, with free space between them.
        Column(modifier = Modifier.align(Alignment.TopCenter)) {
            Spacer(modifier = Modifier.height(24.dp))
            TotalAmount()
            Spacer(modifier = Modifier.height(24.dp))
            Text(
                text = stringResource(R.string.commom_select_payment_method),
                style = RtaOneTheme.typography.body1Bold.copy(fontSize = 14.sp),
                color = pure_black_color
            )
            Spacer(modifier = Modifier.height(12.dp))
            ListOfPaymentSelectionGroup(
                options = viewState.paymentOptionData,
                selectedOption = viewState.selectedOption,
                onOptionSelected = viewModel::onOptionSelected
            )
        }
        Column(modifier = Modifier.align(Alignment.BottomCenter)) {
            PayButton(viewState, viewModel)
            Spacer(modifier = Modifier.height(8.dp))
            CancelButton(navController)
            Spacer(modifier = Modifier.height(30.dp))
        }
    }
}

@Composable
private fun cancelLabel() {
    Text(
        text = stringResource(R.string.common_cancel),
        color = color_171C8F,
        fontSize = 14.sp,
        style = RtaOneTheme.typography.body1Bold
    )
}

/**
 * Label and amount of the total-amount card; TotalAmount shows the card only when fineAmount is set.
 */
@Composable
private fun totalAmountContent() {
    Row(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.common_total_amount_topay),
            color = pure_black_color,
            style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp)
        )
        // TotalAmount already checked fineAmount for null before composing this, so the 0.0
        // fallback only keeps the expression non-null for formatting.
        Text(
            text = (DeliveryManager.instance.fineAmount ?: 0.0).toFormattedCurrencyString(),
            color = color_171C8F,
            style = RtaOneTheme.typography.body1Bold.copy(fontSize = 16.sp)
        )
    }
}
