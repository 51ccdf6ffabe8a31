/*
 * Builds the screen for topping up a parking account and sends every user action back to the view
 * model. The entry composable collects the view model's uiState, hands it the NavController once,
 * and wraps ScreenContent in a scaffold whose back icon pops the back stack. ScreenContent shows
 * the account number and balance, then a card with preset amounts and a free amount field, then a
 * pay button. Each input reaches handleCommonEventStates as a CommonEvent tagged with an
 * event-name key. The state object drives the field text, border colour, error visibility and
 * whether paying is enabled.
 */
package com.cysaria.parking.recharge

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController

import com.cysaria.common.components.CustomTextField
import com.cysaria.common.components.InfoComponent
import com.cysaria.common.components.PriceComponent
import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.data.ButtonData
import com.cysaria.common.components.data.Margin
import com.cysaria.common.components.data.Padding
import com.cysaria.common.components.data.RechargeAmountData
import com.cysaria.common.components.data.edittextdata.CustomEditTextInputData
import com.cysaria.common.components.data.edittextdata.EditTextData
import com.cysaria.common.components.data.edittextdata.ErrorProperties
import com.cysaria.common.components.data.edittextdata.LabelProperties
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.PaymentSummaryKeys
import com.cysaria.common.events.ServicesSalikRechargeEvents
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_E71425
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.color_A7A9A9
import com.cysaria.parking.data.KeyValueItem
import com.cysaria.parking.searchParking.KeyValueListDetail

import kotlin.collections.emptyList
import kotlin.collections.listOf

import com.cysaria.common.R as CommonR
import com.cysaria.parking.R

@Composable
fun TopUpParkingAccountScreen(
    viewModel: TopUpParkingAccountViewModel, navController: NavController
) {
    // collectAsState makes the screen recompose each time the view model publishes a new state.
    val state by viewModel.uiState.collectAsState()
    // This flag is held with remember, not rememberSaveable, so a fresh composition of the screen
    // starts it at false again and calls setController once more.
    var isInitialized by remember { mutableStateOf(false) }
    // Setting the flag to true restarts this effect because it is the key, but the guard then
    // skips the body, so setController runs once per composition.
    LaunchedEffect(isInitialized) {
        if (!isInitialized) {
            viewModel.setController(navController)
            isInitialized = true
        }
    }
    Scaffold(topBar = {
        RTATopAppbarWithLeftIcon(
            title = stringResource(id = R.string.top_up_parking_screen_title),
            leftIcon = CommonR.drawable.ic_back
        ) {
            // Back navigation pops the stack directly and does not pass through the view model's
            // event handler.
            navController.popBackStack()
        }
    }, backgroundColor = color_F6F6F6
    ) {
        ScreenContent(state, viewModel)
    }
}

/**
 * Lays out the account summary, the amount card and the pay button in one vertically scrolling
 * column, and passes both state and the view model down as the event sink.
 */
@Composable
private fun ScreenContent(state: TopUpParkingAccountState, model: TopUpParkingAccountViewModel) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp, vertical = 20.dp)
            .verticalScroll(rememberScrollState())

    ) {
        //accountDetailsComponent
        Column(modifier = Modifier.fillMaxWidth()) {
            // The balance row needs the currency text from resources, so it is resolved here
            // inside composition and handed to accountDetailsDetails.
            KeyValueListDetail(
                accountDetailsDetails(stringResource(id = CommonR.string.common_aed), state),
                true, pure_white_color
            )
            Spacer(modifier = Modifier.height(16.dp))

            // The field config is rebuilt from state on every recomposition. The preset list and
            // the field both report through the same handler, and picks from the list are tagged
            // with the SelectedAmountFromList key.
            OnlinePaymentContainer(toCustomTextField(RtaOneTheme.typography.bodyRegular.copy(fontSize = 13.sp), state),
                state.rechargeList,
                ServicesSalikRechargeEvents.SelectedAmountFromList.name,
                model::handleCommonEventStates
                )
        }
        Spacer(modifier = Modifier.height(50.dp))
        Column(modifier = Modifier.fillMaxWidth())
        {
            // A tap sends a ComponentClickedEvent carrying the PayClicked key, and the button
            // follows state.isPayEnabled.
            RtaOneTextButton(
                payButton(
                    model::handleCommonEventStates,
                    PaymentSummaryKeys.PayClicked.name,
                    stringResource(R.string.parking_pay_now_btn),
                    state.isPayEnabled
                )
            )
            Spacer(modifier = Modifier.height(30.dp))
        }
    }

}

/**
 * Every parameter has a default, so a call with no arguments draws an empty grid and a field whose
 * events go to a no-op handler.
 */
@Composable
fun OnlinePaymentContainer(textField: CustomEditTextInputData = CustomEditTextInputData(),
                           items: List<RechargeAmountData> = emptyList(),
                           onEventKey: String = "", events: (CommonEvent) -> Unit = {}) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        shape = RoundedCornerShape(6.dp),
        backgroundColor = RtaOneTheme.colors.pureWhiteColor,
        contentColor = RtaOneTheme.colors.pureWhiteColor
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentSize()
                .background(pure_white_color)
                .padding(
                    start = 16.dp,
                    top = 16.dp,
                    end = 16.dp,
                    bottom = 20.dp
                )
        ) {
            Text(
                text = stringResource(id = CommonR.string.common_recharge_ammount_title),
                color = RtaOneTheme.colors.pureBlackColor,
                style = RtaOneTheme.typography.semiBoldHeading.copy(fontSize = 14.sp)
            )
            // The fixed 100dp height is needed because a lazy grid cannot be measured with
            // unbounded height inside the parent's verticalScroll. Presets that overflow this box
            // scroll inside it.
            Box(modifier = Modifier
                .fillMaxWidth()
                .height(100.dp)) {
                // Five fixed columns means, for example, that seven amounts fill one row of five
                // and a second row of two. Each PriceComponent receives the same key and event
                // sink.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(5),
                    content = {
                        items(items) { item ->
                             PriceComponent(item, onEventKey, events)
                        }
                    },
                    contentPadding = PaddingValues(
                        vertical = 8.dp,
                        horizontal = 0.dp
                    )
                )
            }

            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = stringResource(id = CommonR.string.common_or),
                color = RtaOneTheme.colors.pureBlackColor,
                style = RtaOneTheme.typography.semiBoldHeading.copy(fontSize = 14.sp)
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = stringResource(id = R.string.top_up_parking_input_label),
                color = RtaOneTheme.colors.grayColor100,
                style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp)
            )
            Spacer(modifier = Modifier.height(8.dp))
            // The text field shares the events sink with the preset grid, so the handler tells the
            // two sources apart only by the event keys they carry.
            CustomTextField(textField, false, events)
            Spacer(modifier = Modifier.height(16.dp))
            InfoComponent(infoId = R.string.top_up_info_text)
        }
    }
}

/**
 * Maps state onto the amount field's config. The text, border colour and error visibility all come
 * from state, so the field shows whatever the view model last emitted.
 */
@Composable
fun toCustomTextField(
    editTextStyle: TextStyle, state: TopUpParkingAccountState
) = CustomEditTextInputData(
    false,
    errorVisible = state.isValidAmount ?: false,
    labelProperties = LabelProperties(text = "username_hint "),
    errorProperties = ErrorProperties(
        text = stringResource(id = R.string.top_up_parking_input_label),
        textColor = color_E71425,
        textStyle = RtaOneTheme.typography.bodyRegular.copy(fontSize = 11.sp)
    ),
    editText = EditTextData(
        placeholderText = stringResource(id = CommonR.string.common_aed),
        containerColor = color_A7A9A9,
        borderStokeColor = state.amountFieldBorderColor,
        keyboardType = KeyboardType.Email,
        cornerRadius = 6,
        value = state.amountText,
        textStyle = editTextStyle,
        onEventKey = ServicesSalikRechargeEvents.OnlineRechargeFieldAmount.name,
        onEventFocusedKey = ServicesSalikRechargeEvents.OnlineRechargeFieldFocused.name,
        onClearValue = ServicesSalikRechargeEvents.OnlineRechargeFieldClear.name,
        iconPadding = Padding(12, 0, 13, 13),
        textPadding = Padding(0, 12, 0, 0),
        margin = Margin(0, 0, 0, 0),
        keyboardOption = KeyboardOptions(
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Done
        )
    ),
    Margin(start = 0, end = 0)
)

/**
 * Builds the pay button's config. The text and the enabled flag come from the caller, and the
 * colours, corners and padding are fixed here.
 */
@Composable
private fun payButton(
    function: (CommonEvent) -> Unit ={},
    onEventKey: String,
    text: String,
    enabled: Boolean
): ButtonData = ButtonData(
    buttonText = text,
    btnFontSize = 13,
    roundedCorner = 6,
    backgroundColor = pure_blue_color,
    topPaddingModifier = 0,
    bottomPaddingModifier = 0,
    startPaddingModifier = 16,
    endPaddingModifier = 16,
    enabled = enabled,
    customWidth = -1,
    customHeight = -1,
    viewSize = "match",
    startPadding = 0,
    topPadding = 0,
    endPadding = 0,
    textStyle = RtaOneTheme.typography.bodyRegular.copy(color = pure_white_color),
    action = remember(function, onEventKey) {
        {
            function(CommonEvent.ComponentClickedEvent(onEventKey))
        }
    }
)

/**
 * Produces the two summary rows: account number from state.phoneNumber and balance joined with the
 * currency text. For example, a currency string "AED" and a balance of 50 give "AED 50".
 */
private fun accountDetailsDetails(aed: String,state: TopUpParkingAccountState) = listOf(
    KeyValueItem(CommonR.string.common_account_number, state.phoneNumber),
    KeyValueItem(CommonR.string.common_balance, "$aed ${state.balance}")
)
