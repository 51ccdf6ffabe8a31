/*
 * Shows the amount-entry screen for topping up a card and routes its pop-ups through one modal
 * bottom sheet. `EnterAmountScreen` collects `uiState` from `EnterAmountViewModel`, opens the
 * error, card-details or terms sheet when a state flag is set, and then calls the matching reset
 * method so the flag is consumed. `AmountMainScreen` draws the card header, the amount grid and
 * the top-up button, and sends every click to `viewModel.handleEvents` as a `CommonEvent`.
 * `EnterAmountSheetContent` picks the sheet body from a `CommonBottomSheetScreen` value.
 * `toCustomTextField` maps the amount fields of the state into a `CustomEditTextInputData`.
 */
package com.cysaria.nol.enteramount

import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ModalBottomSheetLayout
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.bottomsheet.CommonBottomSheetScreen
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.components.data.Margin
import com.cysaria.common.components.data.Padding
import com.cysaria.common.components.data.edittextdata.CustomEditTextInputData
import com.cysaria.common.components.data.edittextdata.EditTextData
import com.cysaria.common.components.data.edittextdata.ErrorProperties
import com.cysaria.common.components.data.edittextdata.LabelProperties
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.ServicesSalikRechargeEvents
import com.cysaria.common.events.TopUpNolEvents
import com.cysaria.common.manager.TopUpManager
import com.cysaria.common.manager.generateOrder
import com.cysaria.common.manager.getRandomString
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.common.ui.theme.color_E71425
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_black
import com.cysaria.common.ui.theme.color_gray_fonc
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.common.utils.color_A7A9A9
import com.cysaria.common.utils.findActivity
import com.cysaria.nol.R
import kotlinx.coroutines.launch

/**
 * Root composable for the screen: it owns the sheet state and the current sheet type, and wraps
 * the scaffold in a `ModalBottomSheetLayout` so any sheet covers the whole screen.
 */
@Composable
fun EnterAmountScreen(viewModel: EnterAmountViewModel, navController: NavController) {

    // The sheet starts hidden and is only shown through `openSheet`.
    val modalBottomSheetState = androidx.compose.material.rememberModalBottomSheetState(
        androidx.compose.material.ModalBottomSheetValue.Hidden
    )
    // `collectAsState` recomposes this function on each new state, which is what lets the flag
    // checks below react to view-model changes.
    val uiState by viewModel.uiState.collectAsState()

    val focusManager: FocusManager = LocalFocusManager.current
    val scope = rememberCoroutineScope()

    // Keyed on Unit, so the view model gets the `NavController` once each time this screen enters
    // composition, not on every recomposition.
    LaunchedEffect(Unit) {
        viewModel.setController(navController)
    }


    val configuration = LocalConfiguration.current
    val screenHeight = configuration.screenHeightDp
    // Holds which sheet body to draw. It stays null until the first sheet is opened, and while it
    // is null the sheet content is an empty box.
    val currentBottomSheet = remember { mutableStateOf<CommonBottomSheetScreen?>(null) }
    // Sets the sheet type again before hiding so the body stays in place during the hide animation
    // instead of vanishing first.
    val closeSheet: (CommonBottomSheetScreen) -> Unit = {
        scope.launch {
            currentBottomSheet.value = it
            modalBottomSheetState.hide()
        }
    }
    // Clears focus first so the keyboard closes before the sheet slides up. The sheet type is set
    // before `show()`, so the sheet animates in with its content already present.
    val openSheet: (CommonBottomSheetScreen) -> Unit = {
        scope.launch {
            focusManager.clearFocus()
            currentBottomSheet.value = it
            modalBottomSheetState.show()
        }
    }
    // Caps the sheet at 70% of the screen height; for example, 800 dp gives 560 dp.
    val bottomSheetHeight = (screenHeight * 0.7f).toInt().dp

    // Each flag is checked while composing. The paired reset call clears it so the next
    // recomposition does not launch the same sheet again; without the reset the sheet would reopen
    // on every state emission.
    if (uiState.isRemoteErrorSheetVisible == true) {
        openSheet(CommonBottomSheetScreen.ErrorBottomSheet)
        viewModel.resetErrorMessageSheet()

    }
    if (uiState.showCardDetails) {
        openSheet(CommonBottomSheetScreen.CardDetailsBottomSheet)
        viewModel.resetCardDetails()
    }
    if (uiState.showTermsConditions) {
        openSheet(CommonBottomSheetScreen.WebTermsConditionsBottomSheet)
        viewModel.resetTermsSheet()
    }

    // The box keeps the sheet at least 188 dp tall, even for a short message, and at most
    // `bottomSheetHeight`.
    ModalBottomSheetLayout(sheetContent = {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 188.dp, max = bottomSheetHeight)

        ) {
            // Nothing is drawn until a sheet type has been chosen.
            currentBottomSheet.value?.let { sheetType ->
                EnterAmountSheetContent(
                    sheetType,
                    viewModel = viewModel
                ) {
                    // The dismiss callback passes the current type back to `closeSheet`, so
                    // `currentBottomSheet` keeps that value while hiding.
                    closeSheet(sheetType)
                }

            }
        }
    },
        sheetState = modalBottomSheetState,
        sheetShape = RoundedCornerShape(
            topStart = 20.dp,
            topEnd = 20.dp,
            bottomStart = 0.dp,
            bottomEnd = 0.dp
        )
    ) {
        // Top bar gets the `NavController` directly; the body is the scrollable amount form.
        Scaffold(topBar = {
            EnterAmountTopBar(navController)
        }, backgroundColor = color_F6F6F6
        ) { paddings ->

            AmountMainScreen(viewModel, openSheet)
        }
    }

}

/**
 * Draws the form body. Its clicks reach the view model only as `CommonEvent.ComponentClickedEvent`
 * values keyed by enum names, or through `generateOrder` with the same `events` function.
 */
@Composable
fun AmountMainScreen(viewModel: EnterAmountViewModel, openSheet: (CommonBottomSheetScreen) -> Unit) {
    val uiState by viewModel.uiState.collectAsState()
    // A bound method reference, so child items and `generateOrder` call `handleEvents` on this
    // same view model.
    val events = viewModel::handleEvents

    // Built from the current state on each recomposition, so the border color and field text
    // follow `uiState`.
    val commonInputData = toCustomTextField(editTextStyle = RtaOneTheme.typography.bodyRegular.copy(fontSize = 13.sp), state = uiState)
    val mContext = LocalContext.current
    Column(
        modifier = Modifier
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 30.dp)
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
    ) {

        Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {


            Image(
                painter = painterResource(id = R.drawable.nol_card_image),
                contentDescription = "nol",
                modifier = Modifier
                    .width(328.dp)
                    .height(190.dp),
                contentScale = ContentScale.FillBounds
            )
            // Two spans in one text: the top-up label in a smaller weight, then a space, then the
            // currency and balance in a larger, bolder style.
            Text(
                buildAnnotatedString {
                    withStyle(style = SpanStyle(
                        color = color_black,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.W500
                    )
                    ) {
                        append(stringResource(id = com.cysaria.common.R.string.common_topup))
                    }
                    append(" ")
                    withStyle(style = SpanStyle(
                        color = color_black,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.W600
                    )
                    ) {
                        // The balance comes from the `TopUpManager` instance, not from `uiState`.
                        // It is divided by 100 and then formatted with two decimals by
                        // `String.format`, which uses the default locale for the decimal
                        // separator.
                        append(stringResource(id = com.cysaria.common.R.string.common_aed) + " ${String.format("%.2f", TopUpManager.instance.transitPhysicalCard?.let { it.balance / 100 })}")
                    }
                },
                color = Color.Black
            )
            // The card number is also read from `TopUpManager.instance.transitPhysicalCard`, the
            // same source the order serial number uses below.
            Text(
                text = "${stringResource(id = R.string.tag_id_title)} ${TopUpManager.instance.transitPhysicalCard?.cardNumber}",
                color = Color.Black,
                style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp)
            )
            // Sends the `TopUpCardDetailsClicked` name as the event key. The card-details sheet
            // itself opens in `EnterAmountScreen`, once `showCardDetails` is set in the state.
            TextButton(
                onClick = {
                    events(CommonEvent.ComponentClickedEvent(TopUpNolEvents.TopUpCardDetailsClicked.name))
                },
                modifier = Modifier
                    .padding(top = 24.dp)
                    .fillMaxWidth()
                    .height(48.dp),
                shape = RoundedCornerShape(6.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = color_F6F6F6,
                    disabledBackgroundColor = color_CACBCB,
                    disabledContentColor = color_gray_fonc
                ),
                border = BorderStroke(1.dp, color_171C8F)
            ) {
                Text(
                    text = stringResource(id = R.string.card_detail_title),
                    color = color_171C8F,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium
                )
            }

        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(top = 24.dp),
            verticalArrangement = Arrangement.Top

        ) {

            // The white card has a fixed 200 dp height, holding the title, the amount grid and the
            // terms link.
            Column(modifier = Modifier
                .fillMaxWidth()
                .height(200.dp)
                .heightIn(min = 200.dp)
                .clip(RoundedCornerShape(6.dp))
                .background(Color.White)) {
                Text(
                    text = stringResource(id = com.cysaria.common.R.string.common_recharge_ammount_title),
                    modifier = Modifier.padding(start = 16.dp, top = 24.dp),
                    color = RtaOneTheme.colors.pureBlackColor,
                    style = RtaOneTheme.typography.semiBoldHeading.copy(fontSize = 14.sp)
                )

                // Five fixed columns; each entry in `uiState.amountList` becomes one `AmountItem`,
                // which receives `events` to report its own selection.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(5),
                    modifier = Modifier.padding(start = 16.dp),
                    contentPadding = PaddingValues(horizontal = 0.dp, vertical = 8.dp),
                ) {
                    items(uiState.amountList) { amount ->
                        AmountItem(amount, events)
                    }
                }
                Spacer(modifier = Modifier.height(16.dp))
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 24.dp, bottom = 24.dp), contentAlignment = Alignment.BottomEnd
                ) {
                    // The terms text is a plain clickable text without a ripple. It sends the
                    // `TermsAndConditionsClicked` name, and the web terms sheet opens once
                    // `showTermsConditions` is set.
                    Text(
                        text = stringResource(id = com.cysaria.common.R.string.terms_conditions_label),
                        modifier = Modifier
                            .padding(end = 16.dp)
                            .noRippleClickable(onClick = {
                                events(CommonEvent.ComponentClickedEvent(TopUpNolEvents.TermsAndConditionsClicked.name))
                            }),
                        color = color_171C8F,
                        style = RtaOneTheme.typography.semiBoldHeading.copy(fontSize = 14.sp),
                        textDecoration = TextDecoration.Underline,
                    )
                }
            }
        }
        // `formEnterAmount` both enables the button and, further down, picks its text color, so
        // the two always agree.
        uiState.formEnterAmount.let { isFormEnabled ->
            TextButton(
                onClick = {
                    val orderId = getRandomString(12)
                    val activity = mContext.findActivity()
                    activity?.let {
                        // With no card in `TopUpManager`, the serial number falls back to an empty
                        // string rather than skipping the order.
                        val serialNumber =
                            TopUpManager.instance.transitPhysicalCard?.cardNumber ?: ""
                        // Hands the order id, serial number and `uiState.amount` to
                        // `generateOrder` along with `events`, so its results come back through
                        // `handleEvents`.
                        generateOrder(
                            events,
                            orderId,
                            serialNumber,
                            uiState.amount
                            )
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp)
                    .height(46.dp),
                enabled = isFormEnabled,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = pure_blue_color,
                    disabledBackgroundColor = color_CACBCB,
                    disabledContentColor = color_gray_fonc
                ),
                shape = RoundedCornerShape(size = 6.dp)
            ) {
                Text(
                    text = stringResource(id = com.cysaria.common.R.string.common_topup),
                    color = if (uiState.formEnterAmount) {
                        Color.White
                    } else {
                        color_gray_fonc
                    },
                    fontSize = 14.sp,
                    fontWeight = FontWeight(700),
                )
            }
        }
    }

}

/**
 * Chooses the sheet body for the given `CommonBottomSheetScreen` value. `closeSheet` is accepted
 * here, but none of the branches below pass it on.
 */
@Composable
fun EnterAmountSheetContent(currentScreen: CommonBottomSheetScreen,
                            viewModel: EnterAmountViewModel,
                            closeSheet: () -> Unit,
) {
    val uiState by viewModel.uiState.collectAsState()
    val events = viewModel::handleEvents

    when (currentScreen) {
        is CommonBottomSheetScreen.ErrorBottomSheet -> {
            // The first argument is passed as the literal `true`, and the title is the generic
            // error string.
            AlertErrorMessage(true, stringResource(id = com.cysaria.common.R.string.common_something_wrong),
                uiState.errorMsg.let {
                    // A null or empty `errorMsg` falls back to a stock failure text, so the
                    // message area is never blank.
                    if (it.isNullOrEmpty()) {
                        stringResource(com.cysaria.common.R.string.common_fail_loading_html_text)
                    } else {
                        it
                    }
                }
            )
        }
        is CommonBottomSheetScreen.CardDetailsBottomSheet -> {
            CardDetailsBottomSheet()
        }
        is CommonBottomSheetScreen.WebTermsConditionsBottomSheet -> {
            WebTermsConditionsBottomSheet()
        }

        else -> {

        }
    }

}

/**
 * Maps `EnterAmountState` into the input model: `amountText` as the value,
 * `amountFieldBorderColor` as the border and `isValidAmount` as `errorVisible`.
 */
@Composable
fun toCustomTextField(editTextStyle: TextStyle, state: EnterAmountState): CustomEditTextInputData {
   // The placeholder and the error text are both made by joining two string resources with one
   // space between them.
   return CustomEditTextInputData(
        errorVisible = state.isValidAmount,
        labelProperties = LabelProperties("username_hint "),
        errorProperties = ErrorProperties(
            stringResource(id = R.string.amount_mutliple_of) + " " + stringResource(id = R.string.amount_mutliple_10),
            textStyle = RtaOneTheme.typography.bodyRegular.copy(fontSize = 11.sp),
            textColor = color_E71425
        ),
        editText = EditTextData(placeholderText = (stringResource(id = R.string.amount_mutliple_of) + " " + stringResource(id = R.string.amount_mutliple_10)),
            placeholderColor = color_A7A9A9,
            borderStokeColor = state.amountFieldBorderColor,
            keyboardType = KeyboardType.Number,
            textStyle = editTextStyle,
            value = state.amountText,
            onEventKey = ServicesSalikRechargeEvents.OnlineRechargeFieldAmount.name,
            onEventFocusedKey = ServicesSalikRechargeEvents.OnlineRechargeFieldFocused.name,
            onClearValue = ServicesSalikRechargeEvents.OnlineRechargeFieldClear.name,
            textPadding = Padding(12,0,13,13),
            iconPadding = Padding(0, 0, 0, 0),
            keyboardOption = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done
            )
        ),
        containerMargin = Margin(16, 0, 0, 0)
    )
}
